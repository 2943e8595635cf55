/*
 * Fills a Swing table with one row per inventory batch, showing MRP, stock and a stock value equal
 * to MRP times current stock, and can export that table to an Excel file. setupUI must run first,
 * because it stores the table, its DefaultTableModel and the TableStyle that every load and export
 * relies on. Each Load_ method replaces the shared list with a fresh result from
 * InventoryListLoader and then calls PopulateTable, which rebuilds every row from that list.
 */
package inventory.hack.master;

import exporter.Table_To_Excel;

import inventory.db.master.Inventory_Counter;
import inventory.db.stock.StockFactory;
import inventory.model.ViewInventory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Inventory__Mrp__Values {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;

    public Inventory__Mrp__Values(JInternalFrame frame) {
        this.frame = frame;
    }

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    TableStyle ts;
    ArrayList<ViewInventory> list;

    /**
     * Model column indexes used for both cell styling and export; they must match the order of the
     * values in the row arrays built in PopulateTable.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_packing = 3;
    int tcol_unit_value = 4;
    int tcol_batch = 5;
    int tcol_mrp = 6;
    int tcol_stock = 7;
    int tcol_value = 8;


    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(tcol_packing,TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_unit_value,TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_mrp,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_stock,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_value,TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    public void Load_All() {
        list = new InventoryListLoader().LoadAll();
        PopulateTable();
    }

    public void Load_Search(String str) {
        list = new InventoryListLoader().LoadSearch(str);
        PopulateTable();
    }

    public void Load_ByGroup(long groupId) {
        list = new InventoryListLoader().LoadAllByGroup(groupId);
        PopulateTable();
    }

    public void Load_ByCategory(long catId) {
        list = new InventoryListLoader().LoadAllByCategory(catId);
        PopulateTable();
    }

    /**
     * The total comes from Inventory_Counter, which is queried on its own and does not depend on
     * the list currently loaded.
     */
    public void InventoryCount(JLabel totalItem) {
        Inventory_Counter counter = new Inventory_Counter();
        totalItem.setText(""+counter.getTotalItems());
    }


    public void PopulateTable() {
        // Rows are cleared before the empty check, so an empty result leaves the table blank
        // instead of still showing the previous load.
        ts.ClearRows();
        if (list.size() == 0) return;
        for (ViewInventory item : list) {
            // The last cell multiplies MRP by the raw current stock before formatting, so MRP
            // 120.5 and stock 4 give 482.00. The stock cell is built separately by StockFactory
            // from the stock, the sub-unit value and both unit names.
            model.addRow(new Object[]{
                    String.valueOf(item.getId()),
                    item.getItemCode(),
                    item.getItemName(),
                    String.valueOf(item.getPacking()),
                    String.valueOf(item.getSubUnitValue()),
                    item.getBatchNo(),
                    df.format(item.getMRP()),
                    sf.getStockInString(item.getCurrentStock(), item.getSubUnitValue(), item.getUnit(), item.getSubUnit()),
                    df.format(item.getMRP() * item.getCurrentStock())
            });
        }
    }
    
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String header[] = {"ITEM CODE", "ITEM NAME", "PACKING", "UNIT CONFIG", "BATCH NO","MRP", "STOCK", "STOCK VALUE"};
            // Column 0, the id, is left out of the export, so the eight headers line up with model
            // columns 1 through 8.
            int columns[] = {tcol_code, tcol_name, tcol_packing, tcol_unit_value, tcol_batch, tcol_mrp, tcol_stock, tcol_value};
            // The export runs only when the dialog is approved, and the file name is appended to
            // the chosen directory after a forward slash.
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Inventory_Mrp_Value").setTable(table);
            toEx.export();
        }
    }
}
