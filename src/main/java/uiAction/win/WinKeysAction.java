/*
 * Installs frame-wide shortcuts through WinKeys: the Down arrow moves focus to a table's first
 * row, F3 moves it to a search field, and F5 runs a given callback.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

public class WinKeysAction {

    private final JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setFocusOnTable(JTable table) {
        // Bound on the root pane, so Down acts from anywhere in the frame unless the focused
        // component handles Down itself.
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "FOCUS_TABLE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An empty table is skipped, since setRowSelectionInterval(0, 0) throws when no
                // row exists.
                if (table.getRowCount() > 0) {
                    table.requestFocusInWindow();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        });
    }

    public void setFocusOnSearch(JTextField field) {
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "FOCUS_SEARCH").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                field.requestFocusInWindow();
            }
        });
    }

    public void setF5(OnWinKey action) {
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }
}
