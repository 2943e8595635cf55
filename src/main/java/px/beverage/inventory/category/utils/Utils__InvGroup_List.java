/*
 * Drives an item group list table inside an internal frame. setupTable stores the table, search
 * field and model and styles the table, so it must run before loadAll or setActions. loadAll reads
 * the groups through GroupLoader on a background worker and rebuilds the rows in done().
 * setActions makes Enter open the category list, makes Ctrl+Enter open the selected group in
 * Inventory_Group_Add in edit mode, and filters the rows from the search field.
 */
package px.beverage.inventory.category.utils;

import inventory.model.InvCategory;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.GroupLoader;
import px.beverage.inventory.category.entr.Inventory_Group_Add;
import px.beverage.inventory.category.ui.InvCategory_List;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.table.style.TableStyle;

public class Utils__InvGroup_List {

    public Utils__InvGroup_List(JInternalFrame frame) {

        this.frame = frame;

    }

    public void setupTable(JTable table, JTextField tf_Search) {

        this.tf_Search = tf_Search;

        this.table = table;

        // Rows are added through this model, so the table must be built with a DefaultTableModel
        // for the cast to succeed.
        this.tModel = (DefaultTableModel) table.getModel();

        this.tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.ClearRows();
        // Column 3 holds the item count text and is right-aligned.
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void loadAll() {

        // get the data
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {

                grpList = new GroupLoader().getGroups();

                return null;
            }

            @Override
            protected void done() {
                // On a failed load, done() returns without touching the table, so any rows already
                // shown remain.
                if (ErrorDialog.failed(this, frame)) {
                    return;
                }
                setTableItem();
            }

        };

        worker.execute();

    }

    public void setActions() {

        WinKeysAction wKey = new WinKeysAction(frame);

        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);

        TableKeysAction tKey = new TableKeysAction(table);

        // Plain Enter opens a new category list frame and ignores the selected row; Ctrl+Enter is
        // bound separately below.
        tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
            new WindowOpener(frame).OpenDown(new InvCategory_List());
        });
        tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, () -> {

            // The id constructor puts Inventory_Group_Add in edit mode for the selected group.
            new WindowOpener(frame).OpenDown(new Inventory_Group_Add(getSelectedId()));

        });

        TableRowFilter trf = new TableRowFilter(table);

        trf.filterOnKeyPress(tf_Search);

    }

    private long getSelectedId() {

        // Column 0 holds the id as a string written by setTableItem. View indices are used
        // throughout, so the lookup matches what the filtered table shows.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    private void setTableItem() {

        tStyle.ClearRows();

        for (InvCategory cat : grpList) {

            // Each row is the id, the name, the fixed text "PRIMARY" and the item count with a
            // suffix, so a count of 12 shows as "12 Items".
            tModel.addRow(new Object[] {

                    String.valueOf(cat.getId()),
                    cat.getCategoryName(),
                    "PRIMARY",
                    cat.getItemCount() + " Items"

            });

        }

    }

    // fields
    TableStyle tStyle;
    JTable table;
    DefaultTableModel tModel;

    JInternalFrame frame;

    // data
    ArrayList<InvCategory> grpList = new ArrayList<>();
    JTextField tf_Search;

}
