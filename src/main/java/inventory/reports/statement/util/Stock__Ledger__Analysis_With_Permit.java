/*
 * Builds a Swing table that compares, for each inventory item, the stock bought from one ledger
 * over a date range with the stock sent out in that range. The table, date pickers and display
 * fields must be passed in through setupTable, setupUI and setUI before setLedger and loadItems
 * run, because those two methods read the stored components and the stored ledger. loadItems
 * writes one row per item holding its inward quantity. It then adds either per-order sale rows or
 * per-party outward rows, depending on the checkbox, followed by a subtotal row and a blank
 * spacer. A nested renderer styles rows by their contents, and exportToXL writes a chosen set of
 * columns to a spreadsheet.
 */
package inventory.reports.statement.util;

import accounts.db.ledger.loader.LedgerBalance;
import accounts.models.Ledgers;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_LedgerAnalyser;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.master.InventoryListLoader;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__Ledger__Analysis_With_Permit {
    ArrayList<ViewInventory> invList;
    ArrayList<StockIO>      purchaseList;
    ArrayList<StockIO>      saleList;
    ArrayList<StockIO>      saleSubList;
    
    JTable              table;
    DefaultTableModel   model;
    JInternalFrame      frame;
    JXDatePicker         dt_from;
    JXDatePicker         dt_to;
    JTextField          tfLedgerName;
    JLabel              L_Balance;
    JCheckBox           chkShowInv;
    
    Ledgers             ledger;
    
    public Stock__Ledger__Analysis_With_Permit(JInternalFrame frame){
        this.frame = frame;
    }
    
    public void setupTable(JTable table){
        this.table = table;
        model = (DefaultTableModel)table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // The ledger id column keeps its data for the rows but is not shown to the user.
        ts.HideColumn(tcol_ledger_id);
        ts.cellAlign(tcol_outward, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inward, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }
    
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to){
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        ds.setFirstDateOfMonth(dt_from);
        ds.setDateToday(dt_to);
    }
    
    public void setUI(JTextField tfLedgerName, JLabel L_Balance, JCheckBox chkShowInv){
        this.tfLedgerName = tfLedgerName;
        this.L_Balance = L_Balance;
        this.chkShowInv = chkShowInv;
    }
    
    public void setLedger(Ledgers ledger){
        this.ledger = ledger;
        tfLedgerName.setText(ledger.getLedgerName());
        // The Ledgers object passed in supplies only the displayed name; it is then replaced by
        // the record loaded through LedgerBalance, so the balance label and later purchase queries
        // use that reloaded ledger.
        this.ledger = new LedgerBalance().byLedger(ledger.getId()).get();
        L_Balance.setText(this.ledger.getBalance() + " " + this.ledger.getCrdr());
    }
    
    public void loadItems(long ledgerId){
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // The item list comes from the ledgerId argument, but addPurchaseRow counts purchases
        // against the stored ledger's id, so both should refer to the same ledger.
        invList = new InventoryListLoader().LoadByCompany(ledgerId);
        purchaseList = loader.getPurchaseSummary(ledgerId, f, t);
        new TableStyle(table).ClearRows();
        for (ViewInventory inv : invList) {
            int inward = addPurchaseRow(inv, f, t);
            // A ticked checkbox lists each sale order separately; otherwise outward quantities are
            // grouped by party through the three-argument overload called with false.
            if(chkShowInv.isSelected()){
                loadSale(inv, inward);
            }else{
                loadSale(inv, inward, false);
            }
        }
        model.fireTableDataChanged();
        // The renderer goes on Object.class, so it applies to every column and styles whole rows
        // consistently.
        table.setDefaultRenderer(Object.class, new TableCell());
        // setRowSelectionInterval(0, 0) would throw on an empty table, so selection happens only
        // when rows exist.
        if (table.getRowCount() > 0) {
            table.grabFocus();
            table.setRowSelectionAllowed(true);
            table.setRowSelectionInterval(0, 0);
        }
    }
    
    /**
     * Adds the item row with the formatted inward quantity in the inward column, and returns the
     * raw sub-unit quantity so the caller can print it again in the subtotal row.
     */
    private int addPurchaseRow(ViewInventory inv, long f, long t){
        int qnty = loader.getPurchasedQnty(ledger.getId(), inv.getItemId(), f, t);
        model.addRow(new Object[]{String.valueOf(inv.getItemId()), inv.getItemName(), String.valueOf(inv.getPacking()), "", "", "", "", 
            sf.getStockInString(qnty, inv.getSubUnitValue())
        ,""});
        return qnty;
    }
    
    /**
     * When the item has no sales in the range, the method returns early, so no subtotal or spacer
     * is added and the item row stands alone.
     */
    private void loadSale(ViewInventory inv, int inwardQnty){
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        saleList = loader.getSaleSummary(inv.getItemId(), f, t);
        if(saleList.isEmpty()){
            return;
        }
        
        int outTotal = 0;
        // unitVal ends up as the last sale row's unit value, and the outward total is formatted
        // with it. The inward total uses the inventory item's sub-unit value instead.
        int unitVal = 1;
        for (StockIO io : saleList) {
            outTotal += io.getQntySubUnit();
            unitVal = io.getItemUnitValue();
            model.addRow(new Object[]{"", "", "", io.getLedgerId(), io.getOrderNo(), io.getOrderDate(),
                io.getLedgerName(), "", sf.getStockInString(io.getQntySubUnit(), io.getItemUnitValue())});
        }
        model.addRow(new Object[]{"", "", "", "", "", "", "IN AND OUT SUB-TOTAL", 
            sf.getStockInString(inwardQnty, inv.getSubUnitValue()), 
            sf.getStockInString(outTotal, unitVal)
        });
        model.addRow(new Object[]{"", "", "", "", "", "", "","",""});
    }
    
    /**
     * Unlike the per-order version, this one always writes a subtotal, with an outward total of 0
     * when no party took the item.
     */
    private void loadSale(ViewInventory inv, int inwardQnty, boolean showInv){
        if(showInv){
            return;
        }
        
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        int outTotal = 0;
        ArrayList<StockIO> partyList = loader.getOutwardLedgers(inv.getItemId(), f, t);
        for(StockIO io : partyList){
            int qnty = io.getQntySubUnit();
            outTotal += qnty;
            model.addRow(new Object[]{"","", "", String.valueOf(io.getLedgerId()), "", "", io.getLedgerName(), "", 
                sf.getStockInString(qnty, inv.getSubUnitValue())});
        }
        model.addRow(new Object[]{"", "", "", "", "", "", "IN AND OUT SUB-TOTAL", 
            sf.getStockInString(inwardQnty, inv.getSubUnitValue()), 
            sf.getStockInString(outTotal, inv.getSubUnitValue())
        });
        model.addRow(new Object[]{"", "", "", "", "", "", "","",""});
    }
    
    /**
     * Rows with an empty item id and an empty inward or outward cell (sale rows, party rows,
     * spacers) stay plain. Item rows and subtotal rows, where both totals are filled in, are drawn
     * bold and turn yellow when selected.
     */
    class TableCell extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable tbl,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
            // Values are read through the outer table field rather than the tbl argument; both
            // point to the same table once loadItems has installed this renderer.
            String str = table.getValueAt(row, tcol_item_id).toString();
            String inTotal = table.getValueAt(row, tcol_inward).toString();
            String outTotal = table.getValueAt(row, tcol_outward).toString();
            if (str.isEmpty() && (inTotal.isEmpty() || outTotal.isEmpty())) {
                if (isSelected) {
                    c.setForeground(table.getSelectionForeground());
                } else {
                    c.setForeground(Color.BLACK);
                }
            } else {
                if (isSelected) {
                    c.setForeground(Color.YELLOW);
                } else {
                    c.setForeground(Color.BLACK);
                }
                c.setFont(new Font("Tahoma", Font.BOLD, 14));
            }
            return c;
        }

    }
    
    public void exportToXL(){
        DirectoryChooser  dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = new String[]{
                            "ITEM NAME", "PACKING", "INVOICE DATE", "INVOICE NO", "PARTY NAME", "INWARD", "OUTWARD"
                    };
            // The header labels line up with these indices one to one, so "INVOICE DATE" takes
            // column 5 and "INVOICE NO" takes column 4. The two id columns are not exported.
            int[] columns = new int[]{tcol_item_name, tcol_packing, tcol_inv_date, tcol_inv_no, tcol_ledger_name, tcol_inward, tcol_outward};
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).
                    setFileName(dc.getSelectedFile() + "/Stock_Ledger_Analysis").setTable(table);
            toEx.export();
        }
    }
    
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    Stock_LedgerAnalyser loader = new Stock_LedgerAnalyser();
    /**
     * These indices must match the order of cells in every addRow call above; the invoice number
     * sits at 4, before the invoice date at 5.
     */
    static final int
            tcol_item_id = 0,
            tcol_item_name = 1,
            tcol_packing = 2,
            tcol_ledger_id = 3,
            tcol_inv_date = 5,
            tcol_inv_no = 4,
            tcol_ledger_name = 6,
            tcol_inward = 7,
            tcol_outward = 8;
}
