/*
 * Drives a category list table inside an internal frame. setupUI must be called first, because it
 * stores the table, search field and model and applies the table style. loadAllCategories then
 * fetches every category on a background worker and refills the rows. setActions binds focus keys,
 * a Ctrl+Enter shortcut that opens the selected category for editing, and filtering driven by the
 * search field.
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

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.inventory.category.entr.Inventory_Category_Add;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.table.style.TableStyle;

public class Utils__InvCategory_List {

    public Utils__InvCategory_List(JInternalFrame frame) {

        this.frame = frame;

    }

    public void setupUI(JTable table, JTextField tf_Search) {

        this.table = table;
        this.tf_Search = tf_Search;
        // Rows are added through this model later, so the table's model must be a
        // DefaultTableModel or this cast throws.
        this.tModel = (DefaultTableModel) table.getModel();

        this.tStyle = new TableStyle(table);

        tStyle.changeHeader();
        tStyle.ClearRows();
        // Columns 3 and 4 are right-aligned; setTableItems fills both with empty strings.
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void loadAllCategories() {

        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {

                // The list is swapped in off the event thread and only read in done(), after the
                // background work has finished.
                catList = new Category_Loader().loadAllCategories();

                return null;
            }

            @Override
            protected void done() {
                if (ErrorDialog.failed(this, frame)) {
                    return;
                }
                setTableItems();
            }
        };
        worker.execute();

    }

    public void setActions() {

        WinKeysAction wKey = new WinKeysAction(frame);

        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);

        TableKeysAction tKey = new TableKeysAction(table);

        tKey.runOnKey(KeyEvent.VK_ENTER, ()->{
        
        });
        
        // Ctrl+Enter opens an Inventory_Category_Add built from the id of the selected row.
        tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, () -> {

            new WindowOpener(frame).OpenDown(new Inventory_Category_Add(getSelectedId()));
        });

        TableRowFilter trf = new TableRowFilter(table);
        trf.filterOnKeyPress(tf_Search);
    }

    private long getSelectedId() {

        // The id is read from column 0, where setTableItems stores it as a string, so it is parsed
        // back to a long. getSelectedRow and getValueAt both use view indices, so the lookup stays
        // correct while the search filter hides rows.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    private void setTableItems() {

        tStyle.ClearRows();
        // Clearing the rows first means an empty result leaves an empty table rather than stale
        // rows.
        if (catList.isEmpty())
            return;

        for (InvCategory item : catList) {

            tModel.addRow(new Object[] {

                    String.valueOf(item.getId()),
                    item.getCategoryName(),
                    item.getGroupName(),
                    "",
                    ""
            });

        }
    }

    JInternalFrame frame;

    
    //fields
    TableStyle tStyle;
    JTable table;
    JTextField tf_Search;
    DefaultTableModel tModel;

    // data
    ArrayList<InvCategory> catList = new ArrayList<>();

}
