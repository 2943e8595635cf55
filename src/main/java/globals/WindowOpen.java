/*
 * Opens an internal frame on a desktop pane through WindowOpener.openDown, passing the desktop
 * first.
 */
package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import uiAction.win.WindowOpener;

public class WindowOpen {

    public void open(JInternalFrame frame, JDesktopPane desktop) {
        new WindowOpener().openDown(desktop, frame);
    }
}
