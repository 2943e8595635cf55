/*
 * Builds an inventory statement table for a date range: each item's opening stock, inward, outward
 * and lost quantities, closing stock and their values. loadAllItems fills one row per item with
 * zeroed movement columns, then loadByDate fills the movements, derives opening and closing
 * figures, and finally turns the numbers into stock text and removes idle rows. loadTotal sums the
 * formatted value columns, and Print and exportToXL read the finished table. All steps share the
 * table model, the column constants and the dateFrom/dateTo/opValue/clValue fields, so Print needs
 * loadByDate and loadTotal to have run first.
 */
package inventory.hack.stock;

import Company.localdb.CompanyData;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.model.InvStock;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Inv__Statement__Summary {

    public Inv__Statement__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Keeps the table and its DefaultTableModel for every later step, and hides the unit,
     * sub-unit, unit-value and raw item-opening columns, which stay in the model as working data.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        TableStyle style = new TableStyle(table);
        style.changeHeader();
        style.HideColumn(TCOL_ITEM_UNIT);
        style.HideColumn(TCOL_ITEM_SUBUNIT);
        style.HideColumn(TCOL_ITEM_UNIT_VALUE);
        style.HideColumn(TCOL_ITEM_OPENING);
        style.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
    }

    /**
     * Replaces all rows with one row per item, using the value type set through setValueType.
     * Columns 8 to 14 start as 0 so that the later Integer.parseInt and BigDecimal steps always
     * find a number.
     */
    public void loadAllItems() {
        new TableStyle(table).ClearRows();

        stockList = new StockIO_StatementLoader().loadItems(ItemValueType);
        
        if(stockList.isEmpty()) {
            return;
        }
        
        for (InvStock item : stockList) {
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemName(),
                item.getItemUnit(),
                item.getItemSubUnit(),
                item.getItemUnitValue(),
                item.getItemValue(),
                item.getPacking(),
                item.getOpeningStock(),
                0, 0, 0, 0, 0, 0, 0
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * The steps must run in this order: LoadIO fills the period movements, LoadOpening needs the
     * item opening, LoadClosing needs the opening and the movements, and cleanUP must come last
     * because it replaces the numeric cells with text. For example, an opening of 11 plus an
     * inward of 4, minus an outward of 2 and a loss of 0, gives a closing of 13.
     */
    public void loadByDate(JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        dateFrom = ds.getFirstMillisOfDay(dtFrom);
        dateTo = ds.getLastMillisOfDay(dtTo);

        System.out.println("From: " + dateFrom);
        System.out.println("To: " + dateTo);

        ioList = new StockIO_StatementLoader().statementSummary(dateFrom, dateTo);

        LoadIO();
        LoadOpening(dateFrom);
        LoadClosing();
        cleanUP();
    }

    /**
     * Makes one pass over the rows for each movement type ("I" for inward, "O" for outward, "TL"
     * for lost). Each matching summary record overwrites the cell, so if an item has several
     * records of one type, the last one in ioList is shown.
     */
    private void LoadIO() {
        int rowCount = model.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("I")) {
                    model.setValueAt(io.getQntySubUnit(), i, TCOL_INWARD);
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("O")) {
                    model.setValueAt(io.getQntySubUnit(), i, TCOL_OUTWARD);
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("TL")) {
                    model.setValueAt(io.getQntySubUnit(), i, TCOL_LOST);
                }
            }
        }

        model.fireTableDataChanged();
    }

    /**
     * Receives the period start. Opening equals the item's stored opening plus earlier inward,
     * minus earlier outward and lost. For example, 10 + 5 - (3 + 1) = 11. The opening value is the
     * item value times that quantity: 2.50 × 11 gives "27.50".
     */
    private void LoadOpening(long to) {
        ioOpening = new StockIO_StatementLoader().getOpeningList(to);
        int rows = model.getRowCount();

        BigDecimal val = new BigDecimal("0");

        for (int i = 0; i < rows; i++) {
            int t_in = 0;
            int t_out = 0;
            int t_lose = 0;
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            int itemOpening = Integer.parseInt(model.getValueAt(i, TCOL_ITEM_OPENING).toString());

            val = new BigDecimal(model.getValueAt(i, TCOL_ITEM_VALUE).toString());

            for (StockIO io : ioOpening) {
                if (io.getItemId() == itemId) {

                    if (io.getIoType().equals("I")) {
                        t_in = t_in + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("O")) {
                        t_out = t_out + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("TL")) {
                        t_lose = t_lose + io.getQntySubUnit();
                    }
                }
            }
            int openingStock = itemOpening + t_in - (t_out + t_lose);
            // The unit value is read fresh for each row, so one row's product never feeds into the
            // next.
            val = val.multiply(new BigDecimal(openingStock));
            model.setValueAt(openingStock, i, TCOL_OPENING);
            model.setValueAt(df.format(val), i, TCOL_OP_VAL);
        }
        model.fireTableDataChanged();
    }

    /**
     * Closing equals opening + inward - (outward + lost), and the closing value is the item value
     * times the closing quantity. Both are computed from the integer cells before cleanUP turns
     * them into text.
     */
    private void LoadClosing() {
        int rows = model.getRowCount();

        BigDecimal val = new BigDecimal("0");

        for (int i = 0; i < rows; i++) {
            val = new BigDecimal(model.getValueAt(i, TCOL_ITEM_VALUE).toString());
            int t_in = model.getValueAt(i, TCOL_INWARD).toString().isEmpty() ? 0 : Integer.parseInt(model.getValueAt(i, TCOL_INWARD).toString());
            int t_out = model.getValueAt(i, TCOL_OUTWARD).toString().isEmpty() ? 0 : Integer.parseInt(model.getValueAt(i, TCOL_OUTWARD).toString());
            int t_lose = model.getValueAt(i, TCOL_LOST).toString().isEmpty() ? 0 : Integer.parseInt(model.getValueAt(i, TCOL_LOST).toString());
            int open = model.getValueAt(i, TCOL_OPENING).toString().isEmpty() ? 0 : Integer.parseInt(model.getValueAt(i, TCOL_OPENING).toString());
            int clStock = (open + t_in) - (t_out + t_lose);
            val = val.multiply(new BigDecimal(clStock));

            model.setValueAt(clStock, i, TCOL_CLOSING);
            model.setValueAt(df.format(val), i, TCOL_CL_VALUE);
        }
        model.fireTableDataChanged();
    }

    /**
     * Adds up the opening and closing values of the rows the view shows, so rows hidden by the
     * filter are left out. This parses the strings written by df, which works because df always
     * writes a plain decimal point. The results are stored for Print.
     */
    public void loadTotal(JTextField TF_OpValue, JTextField TF_ClValue) {
        opValue = new BigDecimal("0");
        clValue = new BigDecimal("0");
        for (int i = 0; i < table.getRowCount(); i++) {
            String o = table.getValueAt(i, TCOL_OP_VAL).toString();
            String c = table.getValueAt(i, TCOL_CL_VALUE).toString();
            opValue = opValue.add(new BigDecimal(o));
            clValue = clValue.add(new BigDecimal(c));
        }
        TF_OpValue.setText(df.format(opValue.doubleValue()));
        TF_ClValue.setText(df.format(clValue.doubleValue()));
    }

    /**
     * Walks the rows from the bottom up, so that removeRow never shifts a row that has not been
     * visited yet.
     */
    private void cleanUP() {
        int rows = model.getRowCount();
        for (int i = rows - 1; i > -1; i--) {

            int unitValue = Integer.parseInt(model.getValueAt(i, TCOL_ITEM_UNIT_VALUE).toString());

            int op = Integer.parseInt(model.getValueAt(i, TCOL_OPENING).toString());
            int in = Integer.parseInt(model.getValueAt(i, TCOL_INWARD).toString());
            int out = Integer.parseInt(model.getValueAt(i, TCOL_OUTWARD).toString());
            int lose = Integer.parseInt(model.getValueAt(i, TCOL_LOST).toString());
            int cl = Integer.parseInt(model.getValueAt(i, TCOL_CLOSING).toString());

            // Absolute values stop negative and positive quantities from cancelling out. For
            // example, an opening of 5 and a closing of -5 give a total of 10, not 0, so the row
            // is kept.
            int total = (op < 0 ? op * -1 : op) + (in < 0 ? in * -1 : in)
                    + (out < 0 ? out * -1 : out) + (lose < 0 ? lose * -1 : lose)
                    + (cl < 0 ? cl * -1 : cl);

            // Zero movements and a zero opening become blank cells, but the closing is always
            // shown as text, even when it is 0.
            String opStock = op == 0 ? "" : sf.getStockInString(op, unitValue);
            String inStock = in == 0 ? "" : sf.getStockInString(in, unitValue);
            String outStock = out == 0 ? "" : sf.getStockInString(out, unitValue);
            String lostStock = lose == 0 ? "" : sf.getStockInString(lose, unitValue);
            String cloStock = sf.getStockInString(cl, unitValue);

            model.setValueAt(opStock, i, TCOL_OPENING);
            model.setValueAt(inStock, i, TCOL_INWARD);
            model.setValueAt(outStock, i, TCOL_OUTWARD);
            model.setValueAt(lostStock, i, TCOL_LOST);
            model.setValueAt(cloStock, i, TCOL_CLOSING);

            // rows without any stock or movement are dropped
            if (total == 0) {
                model.removeRow(i);
            }
        }

        model.fireTableDataChanged();

    }

    /**
     * The Down arrow moves focus to the first table row, if there is one. Any other key filters
     * the table by the upper-cased text in the field.
     */
    public void setTableFilter(final JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (table.getRowCount() == 0) {
                        return;
                    }
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);
                } else {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }
        });
    }

    /**
     * Ctrl+P prints from either the table or the frame, and F3 returns focus to the search field.
     */
    public void setShortcuts(final JTextField tf) {
        Action print = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Print();
            }
        };

        new TableKeys(table).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        new WinKeys(frame).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);

        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tf.grabFocus();
            }
        });
    }

    /**
     * Report parameters use the company details, the loaded date range and the totals from
     * loadTotal. Each table column name is mapped to "COLUMN_i" for indices 0 to 14, which covers
     * every column in the model.
     */
    public void Print() {
        Map hm = new HashMap();
        DateSetter ds = new DateSetter();

        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        hm.put("DATE_FROM", ds.LongToStrDate(dateFrom));
        hm.put("DATE_TO", ds.LongToStrDate(dateTo));
        hm.put("OP_VALUE", "" + df.format(opValue.doubleValue()));
        hm.put("CL_VALUE", "" + df.format(clValue.doubleValue()));

        for (int i = 0; i <= 14; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/001_Inv_Statement.jasper";

        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);

        new WindowOpener().openDown(frame.getDesktopPane(), pt);

    }

    /**
     * Takes effect only at the next loadAllItems call, which passes it to the loader.
     */
    public void setValueType(int type) {
        this.ItemValueType = type;
    }

    /**
     * The exported file goes into the chosen directory as "Inventory_Statement".
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        if (retValue == JFileChooser.APPROVE_OPTION) {

            // The header and columns arrays are matched by position, so both must change together
            // and keep the same length.
            String[] header = new String[]{
                "ITEM NAME",
                "ITEM UNIT VALUE",
                "PACKING",
                "OPENING",
                "OPENING VALUE",
                "INWARD",
                "OUTWARD",
                "LOST",
                "CLOSING",
                "CLOSING VALUE"};

            int columns[] = new int[]{
                TCOL_ITEM_NAME,
                TCOL_ITEM_UNIT_VALUE,
                TCOL_PACKING,
                TCOL_OPENING,
                TCOL_OP_VAL,
                TCOL_INWARD,
                TCOL_OUTWARD,
                TCOL_LOST,
                TCOL_CLOSING,
                TCOL_CL_VALUE};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Inventory_Statement")
                    .setTable(table);

            toEx.export();
        }

    }

    /**
     * Uses English symbols so the value cells always use a decimal point, which lets loadTotal
     * parse them back with BigDecimal.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<StockIO> ioList = new ArrayList<>();
    ArrayList<StockIO> ioOpening = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    long dateFrom;
    long dateTo;
    BigDecimal opValue;
    BigDecimal clValue;
    /**
     * These indices must match the column order of the table model supplied to setupTable and the
     * row layout built in loadAllItems.
     */
    private static final int TCOL_ITEM_ID = 0;
    private static final int TCOL_ITEM_NAME = 1;
    private static final int TCOL_ITEM_UNIT = 2;
    private static final int TCOL_ITEM_SUBUNIT = 3;
    private static final int TCOL_ITEM_UNIT_VALUE = 4;
    private static final int TCOL_ITEM_VALUE = 5;
    private static final int TCOL_PACKING = 6;
    private static final int TCOL_ITEM_OPENING = 7;
    private static final int TCOL_OPENING = 8;
    private static final int TCOL_OP_VAL = 9;
    private static final int TCOL_INWARD = 10;
    private static final int TCOL_OUTWARD = 11;
    private static final int TCOL_LOST = 12;
    private static final int TCOL_CLOSING = 13;
    private static final int TCOL_CL_VALUE = 14;
    private int ItemValueType = 0;
}
