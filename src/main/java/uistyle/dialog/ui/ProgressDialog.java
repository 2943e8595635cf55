/*
 * Keeps one shared wait dialog with an indeterminate bar, built lazily and undecorated. showDialog
 * and hideDialog queue their work on the event thread, so callers need not be on it, and both
 * return at once in a headless environment. The dialog is created on first show and reused
 * afterwards.
 */
package uistyle.dialog.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressDialog {

    private static final ProgressDialog INSTANCE = new ProgressDialog();

    private Window owner;
    private JDialog dialog;

    // one dialog for the program; a caller may ask before its frame is on screen, so the owner only places it
    public static synchronized ProgressDialog getInstance(Window owner) {
        if (owner != null) {
            INSTANCE.owner = owner;
        }
        return INSTANCE;
    }

    public void showDialog() {
        // A JDialog cannot be created without a display, so both methods return at once in that
        // case.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            if (dialog == null) {
                dialog = createDialog();
            }
            dialog.setLocationRelativeTo(owner);
            dialog.setVisible(true);
        });
    }

    public void hideDialog() {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            // Both methods queue in call order, so a hide asked for right after a show runs after
            // it. A hide before any show finds no dialog.
            if (dialog != null) {
                dialog.setVisible(false);
            }
        });
    }

    private JDialog createDialog() {
        // Modeless, so showing it returns at once and other windows stay usable.
        JDialog d = new JDialog(null, Dialog.ModalityType.MODELESS);
        d.setUndecorated(true);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 16, 12, 16)));
        panel.add(new JLabel("Please wait..."), BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        d.setContentPane(panel);
        d.pack();
        return d;
    }
}
