/*
 * Builds a date-range summary of inward and outward stock per inventory item in a Swing table.
 * loadAll reads the item list, the sales summary (outward) and the purchase summary (inward) on a
 * background worker. Back on the event thread it adds one row per item, fills the inward and
 * outward columns by matching item IDs, drops rows with neither, and writes grand totals into
 * labels. setupTable and both setupUI overloads must run before loadAll, because it reads the
 * table style, the pickers and the labels they store. print and exportToXL work on the table as
 * currently filled.
 */
package px.beverage.inventory.stockio.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import printPreview.Print_JTable;

import inventory.db.stock.StockFactory;
import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.model.InvVoucher;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.db.models.StrStocks;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 * Populates a table with date-wise inward and outward data.
 * Each row of the table represents a single inventory item.
 * The loaded inward and outward data is matched to the rows by item ID.
 * @formatter:off
 */
public class Utils__IO_ItemList_Datewise 
{
    /**
     * Creates the wait overlay at once, so showMessage can be called from the first load onward.
     */
    public Utils__IO_ItemList_Datewise(JInternalFrame frame)
    {
        this.frame = frame;
        initInfo();
    }
    
    private void initInfo()
    {
        infoLayer = new InfoLayer(frame, true).build("Please wait..");
    }
    
    /**
     * Posts the text through invokeLater, so the background loader can call this safely off the
     * event thread.
     */
    private void showMessage(String msg)
    {
        SwingUtilities.invokeLater(() -> {
            infoLayer.setMessage(msg);
        });
    }
    
    
    /**
     * The model is cast to DefaultTableModel, so a table with any other model type fails here with
     * ClassCastException. Packing is centred and the eight inward and outward columns are
     * right-aligned.
     */
    public void setupTable(javax.swing.JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        
        ts.cellAlign(TCOL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_IN_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUT_VALUE, TableStyle.CELL_ALIGN_RIGHT);

        
    }

    /**
     * A bound of zero or less falls back to the current month from Duration: index 0 for the start
     * and index 1 for the end. For example, f = 0 with a positive t sets the start picker to
     * month[0] and the end picker to t.
     */
    public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT, long f, long t) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;
        
        long[] month = new Duration().getThisMonth();
        pkrF.setDateInMillis(f > 0 ? f : month[0]);
        pkrT.setDateInMillis(t > 0 ? t : month[1]);
    }

    /**
     * Stores the eight total labels that setTotals writes to. It must be called before loadAll
     * finishes.
     */
    public void setupUI(JLabel l_inBl, JLabel l_inLpl, JLabel l_inA,
                        JLabel l_outBl, JLabel l_outLpl, JLabel l_outA,
                        JLabel inQ,JLabel outQ) {
        this.l_inBl = l_inBl;
        this.l_inLpl = l_inLpl;
        this.l_inA = l_inA;
        this.l_outBl = l_outBl;
        this.l_outLpl = l_outLpl;
        this.l_outA = l_outA;
        this.l_inQnty = inQ;
        this.l_outQ = outQ;
    }
    

    /**
     * Rows are cleared at once, before the delayed load starts. The worker runs on a one-thread
     * scheduled executor after `delay` ms. That is 800 on the first call; done sets it to 0, so
     * later reloads start immediately. Calling shutdown right after schedule still lets the
     * pending delayed task run, under the executor's default policy.
     */
    public void loadAll() {
        ts.ClearRows();
        
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The range is read from the pickers when the worker runs, not when loadAll is
                // called.
                long f = DatePkrs.getFirstMillis(pkrF);
                long t = DatePkrs.getLastMillis(pkrT);
                
                showMessage("Loading items, please wait..");
                invList = new InventoryListLoader().LoadAll(true);
                
                showMessage("Loading outward, please wait..");
                outList = new ItemSummaryList().getSalesSummary(f, t);
                
                showMessage("Loading inward, please wait..");
                inList = new ItemSummaryList().getPurchaseSummary(f, t);

                return null;
            }

            @Override
            protected void done() {
                // If the failure check reports a problem, the method stops here and the table
                // stays empty.
                if (ErrorDialog.failed(this, frame)) {
                    return;
                }
                // This order is required: rows must exist before inward and outward values are
                // matched into them. removeBlank depends on those fills, and setTotals needs the
                // loaded lists.
                showMessage("Setting up items, please wait..");
                setTableItems();

                showMessage("Setting up inward items, please wait..");
                setTableItems_I();

                showMessage("Setting up outward items, please wait..");
                setTableItems_O();

                showMessage("Setting up outward items, please wait..");
                removeBlank();

                showMessage("Calculating total, please wait..");
                setTotals();

                delay = 0;
                model.fireTableDataChanged();
            }
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(worker, this.delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    /**
     * Adds one row per inventory item. All eight quantity and value cells start as "", and
     * removeBlank relies on that to spot items with no movement.
     */
    private void setTableItems() {
        ts.ClearRows();
        for (ViewInventory inv : invList) {
            model.addRow(new Object[]{
                inv.getItemId(),
                inv.getItemName(),
                String.valueOf(inv.getPacking()),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
            });
        }
    }

    /**
     * Checks every row against every inward entry. If several entries share an item ID, the last
     * one wins and overwrites the cells. Quantity is formatted from the billed quantity and unit
     * value; the other three columns get three decimals.
     */
    private void setTableItems_I() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, TCOL_ITEM_ID);
            for (InvVoucher vch : inList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, TCOL_IN_QNTY);
                    table.setValueAt(Decimals.get3(vch.getQntyBl()), i, TCOL_IN_BL);
                    table.setValueAt(Decimals.get3(vch.getQntyLpl()), i, TCOL_IN_LPL);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, TCOL_IN_VALUE);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Same matching as the inward pass, but it reads outList and writes columns 7 to 10.
     */
    private void setTableItems_O() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, TCOL_ITEM_ID);
            for (InvVoucher vch : outList) {
                if (vch.getItemId() == itemId) {
                    table.setValueAt(StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()), i, TCOL_OUT_QNTY);
                    table.setValueAt(Decimals.get3(vch.getQntyBl()), i, TCOL_OUT_BL);
                    table.setValueAt(Decimals.get3(vch.getQntyLpl()), i, TCOL_OUT_LPL);
                    table.setValueAt(Decimals.get3(vch.getItemTotal()), i, TCOL_OUT_VALUE);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Walks from the last row up, so removing row i does not shift rows that are still to be
     * checked. A row stays if either its inward or its outward quantity is non-empty.
     */
    private void removeBlank() {
        int startRow = table.getRowCount() - 1;
        for (int i = startRow; i >= 0; i--) {
            String inQ = ts.getString(i, TCOL_IN_QNTY);
            String outQ = ts.getString(i, TCOL_OUT_QNTY);

            if (inQ.isEmpty() && outQ.isEmpty()) {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Totals are summed from the loaded lists, not the table. An entry whose item ID has no row
     * still counts. All ten accumulators are reset first, so repeated loads do not add up.
     */
    private void setTotals() {
        inBl = BigDecimal.ZERO;
        inLPL = BigDecimal.ZERO;
        inAmount = BigDecimal.ZERO;
        outBl = BigDecimal.ZERO;
        outLPL = BigDecimal.ZERO;
        outAmount = BigDecimal.ZERO;
        inCase = 0;
        inBtls = 0;
        outCase = 0;
        outBtl = 0;
        
        
        for (InvVoucher vch : inList) {
            inBl = inBl.add(new BigDecimal(vch.getQntyBl()));
            inLPL = inLPL.add(new BigDecimal(vch.getQntyLpl()));
            inAmount = inAmount.add(new BigDecimal(vch.getItemTotal()));
            inCase  += vch.getQntyInUnit();
            inBtls  += vch.getQntyInSubUnit();
        }
        for (InvVoucher vch : outList) {
            outBl = outBl.add(new BigDecimal(vch.getQntyBl()));
            outLPL = outLPL.add(new BigDecimal(vch.getQntyLpl()));
            outAmount = outAmount.add(new BigDecimal(vch.getItemTotal()));
            outCase += vch.getQntyInUnit();
            outBtl += vch.getQntyInSubUnit();
        }

        l_inBl.setText(Decimals.get3(inBl));
        l_inLpl.setText(Decimals.get3(inLPL));
        l_inA.setText(Decimals.get2(inAmount));

        l_outBl.setText(Decimals.get3(outBl));
        l_outLpl.setText(Decimals.get3(outLPL));
        l_outA.setText(Decimals.get2(outAmount));
        
        
        // A zero count gives " " for cases and "" for bottles. For example, inCase 3 and inBtls 0
        // give "3 CASE ", while inCase 0 and inBtls 5 give " 5 BTLS ".
        String strInC = inCase > 0 ? inCase + " CASE " : " ";
        String strInB = inBtls > 0 ? inBtls + " BTLS " : "";
                
        String strOutC = outCase > 0 ? outCase + " CASE " : " ";
        String strOutB = outBtl > 0 ? outBtl + " BTLS " : "";
        
        l_inQnty.setText(strInC+strInB);
        l_outQ.setText(strOutC+strOutB);
    }
    
    /**
     * Passes the report a map of the headline and the picker dates as strings. It also maps each
     * table column name to "COLUMN_" plus its index, for example the item ID column name to
     * "COLUMN_0". The map and table go to Print_JTable with the jasper file path.
     */
    public void print() {
        java.util.Map<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "INWARD AND OUTWARD SUMMARY");
        hm.put("DATE_FROM", new DateTimes().getStrDate(pkrF.getDateInMillis()));
        hm.put("DATE_TO", new DateTimes().getStrDate(pkrT.getDateInMillis()));

        hm.put(table.getColumnName(TCOL_ITEM_ID), "COLUMN_" + TCOL_ITEM_ID);
        hm.put(table.getColumnName(TCOL_ITEM_NAME), "COLUMN_" + TCOL_ITEM_NAME);
        hm.put(table.getColumnName(TCOL_PACKING), "COLUMN_" + TCOL_PACKING);

        hm.put(table.getColumnName(TCOL_IN_QNTY), "COLUMN_" + TCOL_IN_QNTY);
        hm.put(table.getColumnName(TCOL_IN_BL), "COLUMN_" + TCOL_IN_BL);
        hm.put(table.getColumnName(TCOL_IN_LPL), "COLUMN_" + TCOL_IN_LPL);
        hm.put(table.getColumnName(TCOL_IN_VALUE), "COLUMN_" + TCOL_IN_VALUE);

        hm.put(table.getColumnName(TCOL_OUT_QNTY), "COLUMN_" + TCOL_OUT_QNTY);
        hm.put(table.getColumnName(TCOL_OUT_BL), "COLUMN_" + TCOL_OUT_BL);
        hm.put(table.getColumnName(TCOL_OUT_LPL), "COLUMN_" + TCOL_OUT_LPL);
        hm.put(table.getColumnName(TCOL_OUT_VALUE), "COLUMN_" + TCOL_OUT_VALUE);

        String fileName = "info/print/inv_inward_outward.jasper";
        Print_JTable preview = new Print_JTable("", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(),preview);
    }

    /**
     * Header labels pair position by position with the column indices. Both arrays must stay the
     * same length and in the same order.
     */
    public void exportToXL() {
        String[] header = new String[]{"INV ID", "ITEM NAME", "PACKING", "IN QNTY ", "IN BL ", "IN LPL", "IN VALUE", "OUT QNTY", "OUT BL", "OUT LPL", "OUT VALUE"};
        int[] columns = new int[]{TCOL_ITEM_ID, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_IN_QNTY, TCOL_IN_BL, TCOL_IN_LPL, TCOL_IN_VALUE, TCOL_OUT_QNTY, TCOL_OUT_BL, TCOL_OUT_LPL, TCOL_OUT_VALUE};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * Filled by doInBackground and read by done on the event thread. Each load replaces them.
     */
    ArrayList<InvVoucher> inList = new ArrayList<>();
    ArrayList<InvVoucher> outList = new ArrayList<>();
    ArrayList<ViewInventory> invList = new ArrayList<>();

    /**
     * Running totals that setTotals rebuilds on every load.
     */
    BigDecimal inBl;
    BigDecimal inLPL;
    BigDecimal inAmount;
    BigDecimal outBl;
    BigDecimal outLPL;
    BigDecimal outAmount;
    int inCase;
    int inBtls;
    int outCase;
    int outBtl;
    long f, t;

    JXDatePicker pkrF, pkrT;
    JLabel l_inBl, l_inLpl, l_inA, l_outBl, l_outLpl, l_outA,l_inQnty,l_outQ;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    InfoLayer infoLayer;
    /**
     * Start delay in milliseconds for the next loadAll. It is 800 until the first successful load
     * and 0 afterward.
     */
    long delay = 800;

    /**
     * These indices must match the table's column order and the 11-element row array built in
     * setTableItems.
     */
    static final int 
     TCOL_ITEM_ID =0
    ,TCOL_ITEM_NAME =1
    ,TCOL_PACKING =2
    ,TCOL_IN_QNTY =3
    ,TCOL_IN_BL =4
    ,TCOL_IN_LPL =5
    ,TCOL_IN_VALUE =6
    ,TCOL_OUT_QNTY = 7
    ,TCOL_OUT_BL =8
    ,TCOL_OUT_LPL = 9
    ,TCOL_OUT_VALUE = 10
    ;
    
    
    

}
