/*
 * Drives a stock-movement screen for one item inside an internal frame. It loads the item's
 * inventory record and its in/out records for a date range, shows one table row per record, and
 * works out opening, inward, outward, lost and closing quantities and values. State is shared
 * through fields. LoadByDate sets inventory and list, LoadItemDetail derives the value per
 * sub-unit, getOpening sets the balance before the range, and ioCount builds on that balance.
 * Callers therefore need setupTable, LoadByDate, LoadItemDetail, getOpening, then ioCount.
 * print_io and exportToXL read whatever totals and rows those calls left behind.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;
import globals.WindowOpen;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.stock.Stock_IO_Counter;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.InvStock;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;

import printPreview.Print_JTable;

import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Stock__IO {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    /**
     * Set by LoadByDate. Every method that formats stock reads its unit fields, so a call before
     * LoadByDate meets a null here.
     */
    ViewInventory inventory;
    /**
     * Records for the chosen date range. LoadByDate replaces it, and PopulateTable and ioCount
     * read it.
     */
    ArrayList<StockIO> list;

    public Stock__IO(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * itemOpening and itemClosing come from StockCounter's totals in getOpening. itemInDuration is
     * the balance just before the range and seeds ioCount's opening.
     */
    int itemOpening = 0;
    int itemInDuration = 0;
    int itemClosing = 0;

    /**
     * Cost with tax divided by sub-unit value, set in LoadItemDetail. Multiplying it by a sub-unit
     * count gives a money value.
     */
    BigDecimal valuInSubUnit = new BigDecimal("0");

    /**
     * This initialiser runs at construction, while itemInDuration is still 0. ioCount reassigns it
     * before use. All quantities in these fields are counts of sub-units.
     */
    int opening = itemInDuration;
    int inward = 0;
    double inValue = 0;
    int outward = 0;
    double outValue = 0;
    int lost = 0;
    double lostValue = 0;
    int closing = 0;

    /**
     * getOpening sets openingValue and ioCount sets closingValue, both rounded to two decimals.
     */
    BigDecimal openingValue = new BigDecimal("0");
    BigDecimal closingValue = new BigDecimal("0");

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The hidden columns 0, 1, 7, 9 and 11 hold the record id, the master id and the three value
     * columns that PopulateTable fills. Columns 6 to 11 hold quantities and values, so they are
     * right-aligned.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.HideColumn(1);
        ts.HideColumn(7);
        ts.HideColumn(9);
        ts.HideColumn(11);

        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setupDate(JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(dtFrom);
        ds.setDateToday(dtTo);

    }

    /**
     * The bounds run from the first millisecond of the from-day to the last millisecond of the
     * to-day, so both end days are included. Redraws the table from the new list.
     */
    public void LoadByDate(long itemId, String batchNo, JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        long from = ds.getFirstMillisOfDay(dtFrom);
        long to = ds.getLastMillisOfDay(dtTo);
        inventory = new InventoryLoader().getInventory(itemId, batchNo);

        list = new Stock_IO_Loader().loadItemIOBy_Date(from, to, itemId, batchNo);
        PopulateTable();
    }

    public void LoadItemDetail(JLabel L_itemName) {
        // For an item with packing 750, the label ends in "750ML".
        L_itemName.setText(inventory.getItemName() + " " + inventory.getPacking() + "ML");

        BigDecimal val_unit = new BigDecimal(inventory.getCostWithTax());
        BigDecimal unit_val = new BigDecimal(inventory.getSubUnitValue());
        // Keeps ten decimal places with half-even rounding, so a cost of 100 over a sub-unit value
        // of 12 gives 8.3333333333. A sub-unit value of zero makes divide throw
        // ArithmeticException.
        valuInSubUnit = val_unit.divide(unit_val, 10, RoundingMode.HALF_EVEN);
    }

    public void getOpening(long itemId, String batchNo, JXDatePicker dtTo, JLabel L_ItemOpening, JLabel L_ItemClosing, JTextField TF_Opening, JTextField TF_OpeningVal) {
        L_ItemOpening.setText("NILL");
        TF_Opening.setText("NILL");
        DateSetter ds = new DateSetter();
        // The cutoff is one millisecond before the first moment of the picker's day, so records on
        // that day are left out of the opening balance.
        long to = ds.getFirstMillisOfDay(dtTo);
        to = to - 1;

        InvStock stk = new StockCounter().getTotalSum(itemId, batchNo);
        itemOpening = stk.getOpeningStock();
        itemClosing = stk.getClosingStock();

        Stock_IO_Counter counter = new Stock_IO_Counter();
        // Sums every record from time 0 up to the cutoff, which is the whole history before the
        // range.
        ArrayList<StockIO> ioList = counter.getIOSum(itemId, batchNo, 0L, to);

        // These fields are shared with ioCount and would otherwise keep totals from an earlier
        // call.
        inward = 0;
        outward = 0;
        lost = 0;
        openingValue = new BigDecimal("0");

        if (ioList.size() > 0) {
            for (StockIO item : ioList) {
                // Only the type codes "O", "I" and "TL" count. Records with any other code are
                // ignored.
                if (item.getIoType().equals("O")) {
                    outward += item.getQntySubUnit();
                }
                if (item.getIoType().equals("I")) {
                    inward += item.getQntySubUnit();
                }
                if (item.getIoType().equals("TL")) {
                    lost += item.getQntySubUnit();
                }
            }
        }

        // For example, an opening of 100 with 40 in, 25 out and 5 lost gives 110 sub-units at the
        // start of the range.
        itemInDuration = itemOpening + inward - outward - lost;

        L_ItemOpening.setText(sf.getStockInString(itemOpening, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        L_ItemClosing.setText(sf.getStockInString(itemClosing, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));

        TF_Opening.setText(sf.getStockInString(itemInDuration, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        // With a unit value of 8.3333333333, 110 sub-units give 916.666…, which rounds to 916.67.
        openingValue = valuInSubUnit.multiply(new BigDecimal(itemInDuration)).setScale(2, RoundingMode.HALF_EVEN);
        TF_OpeningVal.setText(df.format(openingValue.doubleValue()));

    }

    public void ioCount(JTextField tf_in,
            JTextField tf_inValue,
            JTextField tf_out,
            JTextField tf_outValue,
            JTextField tf_lost,
            JTextField tf_lostValue,
            JTextField tf_close,
            JTextField tf_closeValue) {

        tf_in.setText("");
        tf_inValue.setText("");
        tf_out.setText("");
        tf_outValue.setText("");
        tf_close.setText("");
        tf_closeValue.setText("");

        // Starts from getOpening's result, so that method must run for the same item and range
        // first.
        opening = itemInDuration;
        inward = 0;
        inValue = 0;
        outward = 0;
        outValue = 0;
        lost = 0;
        lostValue = 0;
        closing = 0;
        closingValue = new BigDecimal("0");

        // Quantities are summed in sub-units. Values add up each record's shipped amount as
        // doubles.
        if (list.size() > 0) {
            for (StockIO item : list) {
                if (item.getIoType().equals("O")) {
                    outward += item.getQntySubUnit();
                    outValue += item.getShippedAmount();
                }
                if (item.getIoType().equals("I")) {
                    inward += item.getQntySubUnit();
                    inValue += item.getShippedAmount();
                }
                if (item.getIoType().equals("TL")) {
                    lost += item.getQntySubUnit();
                    lostValue += item.getShippedAmount();
                }
            }
        }

        // Opening 110, in 20, out 30, lost 0 gives a closing of 100.
        closing = opening + inward - outward - lost;
        // The closing value is priced at the unit value, not taken from the summed shipped
        // amounts.
        closingValue = valuInSubUnit.multiply(new BigDecimal(closing)).setScale(2, RoundingMode.HALF_EVEN);

        tf_in.setText(sf.getStockInString(inward, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        tf_inValue.setText(df.format(inValue));
        tf_out.setText(sf.getStockInString(outward, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        tf_outValue.setText(df.format(outValue));
        tf_lost.setText(sf.getStockInString(lost, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        tf_lostValue.setText(df.format(lostValue));

        tf_close.setText(sf.getStockInString(closing, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        tf_closeValue.setText(df.format(closingValue.doubleValue()));

    }

    public void ShortCuts() {
        String key_enter = "ENTER";
        String key_down = "DOWN";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);

        // Opens the voucher behind the selected row. The master id comes from hidden column 1 and
        // the voucher type from column 4. Types other than SALE and PURCHASE do nothing.
        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() == -1) {
                    return;
                }
                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
                String vchType = table.getValueAt(table.getSelectedRow(), 4).toString();

                WindowOpen win = new WindowOpen();
                if (vchType.equals("SALE")) {
                    Sales sale = new Sales(masterId);
                    win.open(sale, frame.getDesktopPane());
                } else if (vchType.equals("PURCHASE")) {
                    Purchase purchase = new Purchase(masterId);
                    win.open(purchase, frame.getDesktopPane());
                }
            }
        };

        // When focus is elsewhere in the frame, pressing Down moves it into the table and selects
        // the first row, if any rows exist.
        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.isFocusOwner() == false) {
                    if (table.getRowCount() > 0) {
                        table.grabFocus();
                        table.setRowSelectionInterval(0, 0);
                    }
                }
            }
        };

        // Enter fires only while the table or a child of it has focus. Down is bound on the frame,
        // so it fires from any focused component inside the frame.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);

        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
        frame.getActionMap().put(key_down, __down);

    }

    public void PopulateTable() {

        // Rows are cleared before the empty check, so an empty list leaves an empty table.
        new TableStyle(table).ClearRows();
        if (list.size() == 0) {
            return;
        }
        // This local instance shadows the sf field.
        StockFactory sf = new StockFactory();
        for (StockIO item : list) {
            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());

            // The quantity is formatted with the record's own unit value and unit names,
            // upper-cased.
            String strStock = sf.getStockInString(item.getQntySubUnit(), item.getItemUnitValue(), item.getItemUnit().toUpperCase(), item.getItemSubUnit().toUpperCase());
            // Each record fills twelve cells. "I" puts its quantity and value in columns 6–7, "TL"
            // in 8–9, and every other type, "O" included, in 10–11.
            if (item.getIoType().equals("I")) {
                model.addRow(new Object[]{
                    item.getId(),
                    item.getMasterId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerName(),
                    item.getVchType(),
                    item.getVchNo(),
                    strStock,
                    df.format(item.getShippedAmount()),
                    "", "", "", ""
                });
            } else if (item.getIoType().equals("TL")) {
                model.addRow(new Object[]{
                    item.getId(),
                    item.getMasterId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerName(),
                    item.getVchType(),
                    item.getVchNo(),
                    "", "", strStock,
                    df.format(item.getShippedAmount()),
                    "", ""
                });
            } else {
                model.addRow(new Object[]{
                    item.getId(),
                    item.getMasterId(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerName(),
                    item.getVchType(),
                    item.getVchNo(),
                    "", "", "", "",
                    strStock,
                    df.format(item.getShippedAmount())
                });
            }

        }
    }

    /**
     * Uses the totals from the last getOpening and ioCount calls, so those must run first or the
     * report shows stale figures.
     */
    public void print_io(JXDatePicker dt_from, JXDatePicker dt_to) {
        Map<String, String> hm = new HashMap<>();

        DateSetter ds = new DateSetter();

        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        hm.put("OPENING_QNTY", "" + sf.getStockInString(opening, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        hm.put("OPENING_VALUE", "" + df.format(openingValue.doubleValue()));
        hm.put("INWARD_QNTY", "" + sf.getStockInString(inward, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        hm.put("INWARD_VALUE", "" + df.format(inValue));
        hm.put("OUTWARD_QNTY", "" + sf.getStockInString(outward, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        hm.put("OUTWARD_VALUE", "" + df.format(outValue));
        hm.put("LOSE_QNTY", "" + sf.getStockInString(lost, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        hm.put("LOSE_VALUE", "" + df.format(lostValue));
        hm.put("CLOSEING_QNTY", "" + sf.getStockInString(closing, inventory.getSubUnitValue(), inventory.getUnit(), inventory.getSubUnit()));
        hm.put("CLOSEING_VALUE", "" + df.format(closingValue.doubleValue()));
        // Passes the raw sub-unit counts, without the unit formatting the other quantities get.
        hm.put("OLD_OPENING_QNTY", "" + itemOpening);
        hm.put("CURRENT_CLOSEING", "" + itemClosing);
        hm.put("ITEM_NAME", "" + inventory.getItemName());
        hm.put("PACKING", "" + inventory.getPacking() + " ML ");

        // Maps each of the twelve column headers to a COLUMN_i placeholder for the report
        // template.
        for (int i = 0; i <= 11; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/101_In_Out_By_Item.jasper";
        Print_JTable PT = new Print_JTable("INVENTORY IN AND OUT REPORT", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), PT);
    }

    public void reconcile(long invId, String batchNo) {
        new Stock_AutoReconcile(invId, batchNo).reconcile();
    }

    public void exportToXL() {
        // The chooser starts in the user's home directory and has no parent component.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {
                "DATE",
                "PARTY NAME",
                "VCH TYPE",
                "VCH NO",
                "INWARD",
                "INWARD VALUE",
                "LOST",
                "LOST VALUE",
                "OUTWARD",
                "OUTWARD VALUE"
            };
            // Exports columns 2 to 11, skipping the id columns. Each column pairs by position with
            // the header array.
            int[] columns = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Stock_Details_By_Item")
                    .setTable(table);
            toEx.export();
        }
    }
}
