/*
 * Shows inventory items with their vendor, MRP, selling price and stock in a Swing JTable, and
 * adds reload, search, print, Excel export and key shortcuts. setupTable must run before any load,
 * shortcut, print or export call, because each of them reads the table field it stores. The frame
 * is set only by the one-argument constructor and is used by the shortcuts and by print. Each load
 * keeps its result in the list field and then rebuilds the table rows from that list.
 */
package px.beverage.inventory.master.util;

import Company.localdb.CompanyData;

import exporter.Table_To_Excel;

import inventory.db.master.InventoryList__VendorAnalysis;
import inventory.db.master.Inventory_Counter;
import inventory.db.stock.StockFactory;
import inventory.db.stockio.ItemIO;
import inventory.model.ViewInventory;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucher;

import printPreview.Print_JTable;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.entr.Update_Company;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Items_ByVendor {
    
    /**
     * Stays null after the no-argument constructor, and the Ctrl+Enter action calls getDesktopPane
     * on it directly.
     */
    JInternalFrame frame;
    JTable table;
    
    public Utils__Items_ByVendor() {
        
    }
    
    public Utils__Items_ByVendor(JInternalFrame frame) {
        this.frame = frame;
        
    }
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    
    /**
     * Model column indices; they must match the order of values that PopulateTable puts in each
     * row and the order used by exportToXL.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_ITEM_CODE = 1;
    static final int TCOL_ITEM_NAME = 2;
    static final int TCOL_PACKING = 3;
    static final int TCOL_VENDOR = 4;
    static final int TCOL_MRP = 5;
    static final int TCOL_PRICE = 6;
    static final int TCOL_STOCK = 7;
    
    /**
     * Keeps the table for every later call, centres packing and right-aligns the three numeric
     * columns.
     */
    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_STOCK, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }
    
    public void Load_All() {
        // Replaces the list field on every load, so the field always holds the rows now on screen.
        list = new InventoryList__VendorAnalysis().all();
        PopulateTable(list);
    }
    
    public void Load_Search(String str) {
        list = new InventoryList__VendorAnalysis().search(str);
        PopulateTable(list);
    }
    
    /**
     * For every item, looks up the ledger of its last purchase and stores that as the item's
     * company, so this is one lookup and one save per item. It then reloads the full list to show
     * the new vendors.
     */
    public void detectAndUpdate() {
        ArrayList<ViewInventory> invList = new InventoryListLoader().LoadAll();
        for (ViewInventory inv : invList) {
            long party = getParty(inv.getItemId());
            new Inventory_Save().updateCompany(party, inv.getItemId());
        }
        Load_All();
    }
    
    /**
     * The vendor is the ledger id on the item's last purchase voucher. A ledger id of 0 falls back
     * to 1; for example, 0 gives 1 and 57 gives 57.
     */
    private long getParty(long invId) {
        long partyId = 1;
        InvVoucher vch = new ItemIO().lastPurchase(invId).get();
        partyId = vch.getLedgerId();
        return partyId == 0 ? 1 : partyId;
    }
    
    public void frameShortCuts(JTextField tf_ItemSearch) {
        WinKeysAction act = new WinKeysAction(frame);
        act.setFocusOnTable(table);
        act.setFocusOnSearch(tf_ItemSearch);
        // F5 reloads all items and drops any search filter that was applied.
        act.setF5(new OnWinKey() {
            public void run() {
                Load_All();
            }
        });
    }
    
    public void TableShortcuts() {
        
        // Used only by the Ctrl+Enter action; the plain Enter action opens through a new opener
        // bound to the frame.
        WindowOpener opener = new WindowOpener();
        
        TableKeysAction tKey = new TableKeysAction(table);
        // Plain Enter edits the company of the selected item, and Ctrl+Enter opens its full master
        // record; both use the id from column 0.
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            public void run() {
                new WindowOpener(frame).OpenDown(new Update_Company(getColumn__Id()));
            }
        });
        
        tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
            public void run() {
                opener.openDown(frame.getDesktopPane(), new Inventory_Master(getColumn__Id()));                
            }
        });
        
    }
    
    public void InventoryCount(JLabel L_TotalCount) {
        Inventory_Counter counter = new Inventory_Counter();
        L_TotalCount.setText(""+counter.getTotalItems());
    }
    
    /**
     * Clearing first makes repeated loads replace rows instead of appending; an empty list leaves
     * the table empty and returns before the change event.
     */
    public void PopulateTable(ArrayList<ViewInventory> list) {
        new TableStyle(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if(list.isEmpty()) {
            return;
        }
        for (ViewInventory item : list) {
            model.addRow(new Object[] {
                item.getId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getCompanyName(),
                df.format(item.getMRP()),
                df.format(item.getSellingPrice()),
                item.getStrStock(),
            });
        }
        model.fireTableDataChanged();
    }
    
    
    public void print() {
        Map<String,String> hm = new HashMap<>();
        hm.put("COMPANY_NAME",CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("PAGE_TITTLE", "LIST OF ITEMS");
        // Maps each of the eight header names to a "COLUMN_n" key for the report, so the header at
        // index 2 maps to "COLUMN_2".
        for(int col = 0;col < 8;col++) {
            hm.put(table.getColumnName(col), "COLUMN_"+col);
        }
        String fileName = "info/print/001_item_list.jasper";
        Print_JTable PT = new Print_JTable("LIST OF ITEMS", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            // The header and column arrays are parallel, and the file is named Item_List inside
            // the chosen directory; cancelling the dialog exports nothing.
            String[] header = new String[] {"ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK"};
            int columns[] = new int[] {TCOL_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_VENDOR, TCOL_MRP, TCOL_PRICE, TCOL_STOCK};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Item_List").setTable(table);
            toEx.export();
        }
    }
    
    ArrayList<ViewInventory> list = new ArrayList<>();
    
    /**
     * Returns 0 when the table has no rows; otherwise it parses the id text in column 0 of the
     * selected row.
     */
    private long getColumn__Id() {
        return table.getRowCount() == 0 ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }
    
}
