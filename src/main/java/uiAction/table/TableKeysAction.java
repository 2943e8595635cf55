/*
 * Binds key strokes on a table to callbacks through TableKeys, and runs a callback only while some
 * row is selected.
 */
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JTable;

public class TableKeysAction {

    private final JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void runOnKey(int keyCode, OnTableKey action) {
        runOnKey(keyCode, 0, action);
    }

    public void runOnKey(int keyCode, int modifiers, OnTableKey action) {
        // The binding name joins key code and modifiers as "runOnKey_<code>_<modifiers>", so
        // distinct key combinations get distinct names.
        new TableKeys(table).setKey(keyCode, modifiers, "runOnKey_" + keyCode + "_" + modifiers).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() >= 0) action.run();
            }
        });
    }

    public void setENTER(OnTableKey action) {
        runOnKey(KeyEvent.VK_ENTER, action);
    }
}
