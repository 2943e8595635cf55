/*
 * Fills a price-list JTable with one row per item and batch, showing MRP, cost, duty, fees, VAT,
 * purchase price and sale price. Rows come from InventoryListLoader, either for all items or
 * filtered by search text, group or category. setupUI must run first, since loading, shortcuts and
 * export read the stored table. The frame given to the constructor holds the window key bindings
 * and is where entry, master and stock windows open for the selected row. Printing opens a named
 * cost-card report with company details rather than the table rows.
 */
package px.beverage.inventory.pricing.utils;

import Company.localdb.CompanyData;

import exporter.Table_To_Excel;

import inventory.db.master.Inventory_Counter;
import inventory.model.ViewInventory;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.entr.Price_n_Stock_Entry;

import reports.preview.ui.Print_Param;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Price__List {
    
    public Price__List(JInternalFrame frame) {
        this.frame = frame;
        
    }
    
    /**
     * Centres packing, right-aligns the eight money columns and clears any rows already in the
     * model.
     */
    public void setupUI(JTable table){
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_COST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV_LAVY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PURCHASE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_SALE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }
    
    /**
     * Each loader replaces the table contents; unlike the vendor list, no copy of the rows is
     * kept.
     */
    public void Load_All() {
        ArrayList<ViewInventory> list = new InventoryListLoader().LoadAll();
        PopulateTable(list);
    }
    
    public void Load_Search(String str) {
        ArrayList<ViewInventory> list = new InventoryListLoader().LoadSearch(str);
        PopulateTable(list);
    }
    
    public void Load_ByGroup(long groupId) {
        ArrayList<ViewInventory> list = new InventoryListLoader().LoadAllByGroup(groupId);
        PopulateTable(list);
    }
    
    public void Load_ByCategory(long catId) {
        ArrayList<ViewInventory> list = new InventoryListLoader().LoadAllByCategory(catId);
        PopulateTable(list);
    }
    
    public void InventoryCount(JLabel totalItem) {
        Inventory_Counter count = new Inventory_Counter();
        totalItem.setText(""+count.getTotalItems());
    }
    
    /**
     * An empty list just leaves the cleared table, and DefaultTableModel.addRow fires its own
     * insert event for each row.
     */
    private void PopulateTable(ArrayList<ViewInventory> list) {
        new TableStyle(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (ViewInventory price : list) {
            model.addRow(new Object[]{
                String.valueOf(price.getId()),
                price.getItemCode(),
                price.getItemName(),
                String.valueOf(price.getPacking()),
                price.getBatchNo(),
                
                df.format(price.getMRP()),
                df.format(price.getCostWithoutTax()),
                df.format(price.getPriceWithoutTax()),
                df.format(price.getAdvLavyInUnit()),
                df.format(price.getFeesInUnit()),
                df.format(price.getVatInUnit()),
                df.format(price.getCostWithTax()),
                df.format(price.getPriceWithTax()),
            });
        }
    }
    
    
    public void frameShortCuts(JTextField tf_ItemSearch) {
        Action __f3 = new AbstractAction() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_ItemSearch.grabFocus();
            }
        };
        
        Action __f5 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();
            }
        };
        
        // Moves focus into the table and selects the first row only when the table is not already
        // focused and has rows. Otherwise Down keeps its normal row-to-row movement inside the
        // table.
        Action  __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(!table.isFocusOwner() && table.getRowCount() > 0){
                    table.grabFocus();
                    table.setRowSelectionInterval(0,0);
                }
            }
        };
        
        // Each binding creates a new WinKeys on the same frame, with a distinct name for each key.
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(__f3);
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(__f5);
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(__down);
    }
    
    /**
     * Ctrl+Enter opens the item master, S opens stock for the item, and Enter opens price and
     * stock entry for the item and batch. All three read the selected row, so a row must be
     * selected.
     */
    public void TableShortcuts() {
        
        WindowOpener opener = new WindowOpener();
        
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, "CTRL_ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Inventory_Master add = new Inventory_Master(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString()));
                opener.openDown(frame.getDesktopPane(), add);
            }
        });
        
        new TableKeys(table).setKey(KeyEvent.VK_S, "S").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long l = Long.parseLong(table.getValueAt(table.getSelectedRow(),TCOL_INV_ID).toString());
                Stock_By_InvId up = new Stock_By_InvId(l);
                opener.openDown(frame.getDesktopPane(), up);
            }
        });
        
        new TableKeys(table).setKey(KeyEvent.VK_ENTER,"ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long l = Long.parseLong(table.getValueAt(table.getSelectedRow(),TCOL_INV_ID).toString());
                String b = table.getValueAt(table.getSelectedRow(),TCOL_BATCH_NO).toString();
                Price_n_Stock_Entry up = new Price_n_Stock_Entry(l,b);
                opener.openDown(frame.getDesktopPane(), up);
            }
        });
        
    }
    
    
    /**
     * The report gets only the company name and the address joined to the city with a space; the
     * table rows are not passed.
     */
    public void print() {
        HashMap hm = new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress()+" "+CompanyData.getCompany().getCity());
        new WindowOpener(frame).Open(new Print_Param("cost_card", hm));
    }
    
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            // Twelve parallel headers and indices are used; the batch column 4 is left out of the
            // export. The file is named Price_List inside the chosen directory.
            String[] header = new String[] {"ID", "ITEM CODE", "ITEM NAME", "PACKING", "MRP", "COST", "PRODUCT VALUE", "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE"};
            int columns[] = new int[] {TCOL_INV_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_MRP, TCOL_COST, TCOL_PRICE, TCOL_ADV_LAVY, TCOL_FEES, TCOL_VAT, TCOL_PURCHASE_PRICE, TCOL_SALE_PRICE};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Price_List").setTable(table);
            toEx.export();
        }
    }
    
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    /**
     * Column indices as mutable instance fields; they must match the value order in
     * PopulateTable's rows.
     */
    int TCOL_INV_ID = 0;
    int TCOL_ITEM_CODE = 1;
    int TCOL_ITEM_NAME = 2;
    int TCOL_PACKING = 3;
    int TCOL_BATCH_NO = 4;
    int TCOL_MRP = 5;
    int TCOL_COST = 6;
    int TCOL_PRICE = 7;
    int TCOL_ADV_LAVY = 8;
    int TCOL_FEES = 9;
    int TCOL_VAT = 10;
    int TCOL_PURCHASE_PRICE = 11;
    int TCOL_SALE_PRICE = 12;
    
}
