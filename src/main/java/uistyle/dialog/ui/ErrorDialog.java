package uistyle.dialog.ui;

import java.awt.Component;
import java.util.concurrent.Future;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class ErrorDialog {

    // shows what failed over the window, or the desktop, without blocking it
    public static void show(Component parent, Throwable e) {
        e.printStackTrace();
        Throwable cause = e;
        // This walks to the root cause, past the ExecutionException that failed() gets from get().
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        // a database error goes on with the whole statement: its first words are enough
        String text = String.valueOf(cause.getMessage() != null ? cause.getMessage() : cause).split("\n|; SQL statement")[0];
        if (parent instanceof JDesktopPane || parent instanceof JInternalFrame && ((JInternalFrame) parent).getDesktopPane() != null) {
            new JOptionPane(text, JOptionPane.ERROR_MESSAGE).createInternalFrame(parent, "Error").setVisible(true);
        }
    }

    // for a SwingWorker's done(): true when its background step threw, which is then shown
    public static boolean failed(Future<?> task, Component parent) {
        try {
            // This is called from done(), so the task has finished and get() returns at once. A
            // cancelled task throws too and counts as failed.
            task.get();
            return false;
        } catch (Exception e) {
            show(parent, e);
            return true;
        }
    }
}
