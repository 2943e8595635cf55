/*
 * Opens internal frames on a desktop pane. prepare makes the frame closable, resizable and
 * iconifiable, packs it if it has no size, adds it to the desktop once and binds Escape to close
 * it. place clamps a position inside the desktop, and show makes the frame visible, front-most and
 * selected. Open centres the frame, and OpenDown cascades it. The no-argument constructor leaves
 * the desktop null, so an instance built that way needs openDown, which sets it.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowOpener {

    /**
     * Pixel offset of a cascaded frame from the frame it opens from.
     */
    private static final int CASCADE = 30;

    private JInternalFrame parent;
    private JDesktopPane desktop;

    public WindowOpener() {
    }

    public WindowOpener(JInternalFrame parent) {
        this.parent = parent;
        this.desktop = parent.getDesktopPane();
    }

    public WindowOpener(JDesktopPane desktop) {
        this.desktop = desktop;
    }

    public void Open(JInternalFrame frame) {
        prepare(frame);
        // For example, a 900x650 frame on a 1000x700 desktop lands at 50,25.
        place(frame, (desktop.getWidth() - frame.getWidth()) / 2, (desktop.getHeight() - frame.getHeight()) / 2);
        show(frame);
    }

    public void OpenDown(JInternalFrame frame) {
        prepare(frame);
        // With no parent, the frame cascades from the desktop's selected frame. The frame itself
        // is excluded, so reopening the selected frame puts it at 0,0.
        JInternalFrame from = parent != null ? parent : desktop.getSelectedFrame();
        if (from != null && from != frame) {
            place(frame, from.getX() + CASCADE, from.getY() + CASCADE);
        } else {
            place(frame, 0, 0);
        }
        show(frame);
    }

    public void openDown(JDesktopPane desktop, JInternalFrame frame) {
        this.desktop = desktop;
        OpenDown(frame);
    }

    private void prepare(JInternalFrame frame) {
        frame.setClosable(true);
        frame.setResizable(true);
        frame.setIconifiable(true);
        if (frame.getWidth() == 0 || frame.getHeight() == 0) frame.pack();
        // Adding only when the frame is not already a child lets an open frame be opened again.
        if (frame.getParent() != desktop) desktop.add(frame);
        new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESC_CLOSE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.doDefaultCloseAction();
            }
        });
    }

    // keep the frame inside the desktop; a frame larger than the desktop goes to 0,0
    private void place(JInternalFrame frame, int x, int y) {
        x = Math.max(0, Math.min(x, desktop.getWidth() - frame.getWidth()));
        y = Math.max(0, Math.min(y, desktop.getHeight() - frame.getHeight()));
        frame.setLocation(x, y);
    }

    private void show(JInternalFrame frame) {
        frame.setVisible(true);
        frame.moveToFront();
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }
}
