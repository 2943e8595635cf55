/*
 * Builds a per-item stock statement in a Swing table for a chosen date range. loadAllItems fills
 * one row per item with hidden unit data and per-sub-unit BL and LPL factors. loadByDate then
 * fills inward, outward and lost movement, the opening and the closing stock, and finally turns
 * quantities into text and drops rows that had no activity. All steps share one table model,
 * addressed through the TCOL column indexes, so setupTable must run first and loadAllItems must
 * come before loadByDate. loadTotal, Print and exportToXL then read the finished table.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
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

public class Inv__Statement__BL_LPL
{

    /**
     * The frame is kept for the window-level shortcuts and for the desktop pane that Print opens
     * its preview on.
     */
    public Inv__Statement__BL_LPL(JInternalFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Must be called before any load method, because it sets the table and model fields that every
     * other method reads.
     */
    public void setupTable(JTable table)
    {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        TableStyle style = new TableStyle(table);
        style.changeHeader();
        // The hidden columns stay in the model, where the calculations still read them; they are
        // only kept out of view.
        style.HideColumn(TCOL_ITEM_UNIT);
        style.HideColumn(TCOL_ITEM_SUBUNIT);
        style.HideColumn(TCOL_ITEM_UNIT_VALUE);
        style.HideColumn(TCOL_ITEM_OPENING);
        style.HideColumn(TCOL_BL_IN_UNIT);
        style.HideColumn(TCOL_LPL_IN_UNIT);

        // Right-aligns the movement columns by index, which relies on columns 9 to 23 being
        // contiguous.
        for (int col = TCOL_OP_QNTY; col <= TCOL_CL_LPL; col++)
        {
            style.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        style.autoResize();
    }

    public void loadAllItems()
    {
        // Existing rows are cleared first, so an empty result from the loader leaves an empty
        // table.
        new TableStyle(table).ClearRows();
        stockList = new StockIO_StatementLoader().loadItemWithBLnLPL();

        if (stockList.isEmpty())
        {
            return;
        }

        for (InvStock item : stockList)
        {
            BigDecimal unitVal = new BigDecimal(item.getItemUnitValue());
            BigDecimal bl = new BigDecimal(item.getBLInUnit());
            BigDecimal lpl = new BigDecimal(item.getLPLInUnit());

            // Turns the per-unit BL and LPL into per-sub-unit factors, for example 3 divided by a
            // unit value of 12 gives 0.25. A unit value of 0 makes divide throw
            // ArithmeticException.
            BigDecimal bl_SU = bl.divide(unitVal, 10, RoundingMode.HALF_EVEN);
            BigDecimal lpl_SU = lpl.divide(unitVal, 10, RoundingMode.HALF_EVEN);

            // Each row has 24 cells matching TCOL 0 to 23. The fifteen movement cells start as "0"
            // so that LoadClosing and cleanUP can parse every row, even one with no movement.
            model.addRow(new Object[]
            {
                String.valueOf(item.getInvId()),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getItemUnit(),
                item.getItemSubUnit(),
                String.valueOf(item.getItemUnitValue()),
                item.getOpeningStock(),
                String.valueOf(bl_SU.setScale(5,
                RoundingMode.HALF_EVEN).doubleValue()),
                String.valueOf(lpl_SU.setScale(5,
                RoundingMode.HALF_EVEN).doubleValue()),
            //0, op_q, op_bl, op_lpl
                "0",
                "0",
                "0",
            //0, in_q, in_bl, in_lpl
                "0",
                "0",
                "0",
            //0, out_q, out_bl, out_lpl
                "0",
                "0",
                "0",
            //0, lost_q, lost_bl, lost_lpl
                "0",
                "0",
                "0",
            //0, cl_q, cl_bl, cl_lpl
                "0",
                "0",
                "0"

            });
        }

    }

    /**
     * The range runs from the first millisecond of the start day to the last millisecond of the
     * end day. The steps run in a fixed order: closing needs both the movement and the opening
     * figures, and cleanUP must come last because it replaces numbers with text. After it runs,
     * the quantity columns hold text and some rows are gone, so loadAllItems must reload the rows
     * before loadByDate is called again.
     */
    public void loadByDate(JXDatePicker dtFrom, JXDatePicker dtTo)
    {
        DateSetter ds = new DateSetter();
        dateFrom = ds.getFirstMillisOfDay(dtFrom);
        dateTo = ds.getLastMillisOfDay(dtTo);

        ioList = new StockIO_StatementLoader().statementSummary(dateFrom, dateTo);

        LoadIO();
        LoadOpening(dateFrom);
        LoadClosing();
        cleanUP();
    }

    /**
     * Makes three passes over the rows, one each for types "I", "O" and "TL". Each pass restarts
     * from the stored per-sub-unit factors.
     */
    private void LoadIO()
    {
        int rowCount = model.getRowCount();
       //input
        for (int i = 0; i < rowCount; i++)
        {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            BigDecimal bl = new BigDecimal(model.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            BigDecimal lpl = new BigDecimal(model.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            for (StockIO io : ioList)
            {
                if (itemId == io.getItemId())
                {
                    // For a match, BL and LPL equal factor times quantity: with factor 0.25 and 40
                    // sub-units, the BL cell gets 10.0000. The quantity is stored as a number for
                    // LoadClosing to parse.
                    if (io.getIoType().equals("I"))
                    {
                        bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                        lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));

                        model.setValueAt(io.getQntySubUnit(), i, TCOL_IN_QNTY);
                        model.setValueAt(dff.format(bl.doubleValue()), i, TCOL_IN_BL);
                        model.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_IN_LPL);
                    }
                }
            }
              
        }

        //output
        for (int i = 0; i < rowCount; i++)
        {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            BigDecimal bl = new BigDecimal(model.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            BigDecimal lpl = new BigDecimal(model.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            for (StockIO io : ioList)
            {
                if (itemId == io.getItemId())
                {
                    if (io.getIoType().equals("O"))
                    {
                        bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                        lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));

                        model.setValueAt(io.getQntySubUnit(), i, TCOL_OUT_QNTY);
                        model.setValueAt(dff.format(bl.doubleValue()), i, TCOL_OUT_BL);
                        model.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_OUT_LPL);
                    }
                }
            }

     
        }

        //TOTAL_LOST
         for (int i = 0; i < rowCount; i++)
        {
            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            BigDecimal bl = new BigDecimal(model.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            BigDecimal lpl = new BigDecimal(model.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            for (StockIO io : ioList)
            {
                if (itemId == io.getItemId())
                {
                    if (io.getIoType().equals("TL"))
                    {
                        bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                        lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));

                        model.setValueAt(io.getQntySubUnit(), i, TCOL_LOST_QNTY);
                        model.setValueAt(dff.format(bl.doubleValue()), i, TCOL_LOST_BL);
                        model.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_LOST_LPL);
                    }
                }
            }
        }


    }

    /**
     * The opening list is fetched with the range start, and each item's movements in it are summed
     * by type.
     */
    private void LoadOpening(long to)
    {
        ioOpening = new StockIO_StatementLoader().getOpeningList(to);

        int rows = model.getRowCount();

        for (int i = 0; i < rows; i++)
        {
            int t_in = 0;
            int t_out = 0;
            int t_lose = 0;

            long itemId = Long.parseLong(model.getValueAt(i, TCOL_ITEM_ID).toString());
            int itemOpening = Integer.parseInt(model.getValueAt(i, TCOL_ITEM_OPENING).toString());
            BigDecimal bl = new BigDecimal(model.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            BigDecimal lpl = new BigDecimal(model.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            for (StockIO io : ioOpening)
            {
                if (io.getItemId() == itemId)
                {
                    if (io.getIoType().equals("I"))
                    {
                        t_in = t_in + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("O"))
                    {
                        t_out = t_out + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("TL"))
                    {
                        t_lose = t_lose + io.getQntySubUnit();
                    }
                }
            }
            // Opening equals the item's own opening plus inward minus outward and lost. For
            // example, 100 + 50 - (30 + 5) gives 115.
            int openingStock = itemOpening + t_in - (t_out + t_lose);

            bl = bl.multiply(new BigDecimal(openingStock));
            lpl = lpl.multiply(new BigDecimal(openingStock));

            model.setValueAt(openingStock, i, TCOL_OP_QNTY);
            // Opening and closing BL and LPL use two decimals, while the movement columns use
            // four.
            model.setValueAt(df.format(bl), i, TCOL_OP_BL);
            model.setValueAt(df.format(lpl), i, TCOL_OP_LPL);
        }

    }

    private void LoadClosing()
    {
        int rows = model.getRowCount();

        for (int i = 0; i < rows; i++)
        {
            BigDecimal bl = new BigDecimal(model.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            BigDecimal lpl = new BigDecimal(model.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            // Empty text counts as 0, otherwise the cell is parsed as an integer.
            int t_in = model.getValueAt(i, TCOL_IN_QNTY).toString().isEmpty() ? 0
                    : Integer.parseInt(model.getValueAt(i, TCOL_IN_QNTY).toString());
            int t_out = model.getValueAt(i, TCOL_OUT_QNTY).toString().isEmpty() ? 0
                    : Integer.parseInt(model.getValueAt(i, TCOL_OUT_QNTY).toString());
            int t_lose = model.getValueAt(i, TCOL_LOST_QNTY).toString().isEmpty() ? 0
                    : Integer.parseInt(model.getValueAt(i, TCOL_LOST_QNTY).toString());
            int open = model.getValueAt(i, TCOL_OP_QNTY).toString().isEmpty() ? 0
                    : Integer.parseInt(model.getValueAt(i, TCOL_OP_QNTY).toString());
            // For example, 115 opening + 40 in - (20 out + 2 lost) gives a closing of 133, which
            // is then multiplied by the factors.
            int clStock = open + t_in - (t_out + t_lose);

            bl = bl.multiply(new BigDecimal(clStock));
            lpl = lpl.multiply(new BigDecimal(clStock));

            model.setValueAt(clStock, i, TCOL_CL_QNTY);
            model.setValueAt(df.format(bl), i, TCOL_CL_BL);
            model.setValueAt(df.format(lpl), i, TCOL_CL_LPL);
        }
    }

    /**
     * Each call restarts the four sums at zero and adds the BL and LPL cells of every row the
     * table reports. The quantity columns are skipped, since cleanUP has turned them into text.
     */
    public void loadTotal(JTextField TF_OpBl, JTextField TF_OpLPL, JTextField TF_ClBl, JTextField TF_ClLPL)
    {

        model.fireTableDataChanged();
        opBL = new BigDecimal("0");
        opLPL = new BigDecimal("0");
        clBL = new BigDecimal("0");
        clLPL = new BigDecimal("0");

        // If any cell fails to parse, the loop stops there, and the sums reached so far are still
        // written to the fields.
        try
        {
            for (int i = 0; i < table.getRowCount(); i++)
            {
                String opbl = table.getValueAt(i, TCOL_OP_BL).toString();
                String oplpl = table.getValueAt(i, TCOL_OP_LPL).toString();
                String clbl = table.getValueAt(i, TCOL_CL_BL).toString();
                String cllpl = table.getValueAt(i, TCOL_CL_LPL).toString();

                opBL = opBL.add(new BigDecimal(opbl));
                opLPL = opLPL.add(new BigDecimal(oplpl));
                clBL = clBL.add(new BigDecimal(clbl));
                clLPL = clLPL.add(new BigDecimal(cllpl));
            }
        }
        catch (Exception ex)
        {
            System.out.println("" + ex.toString());
        }
        
        // The totals are shown with four decimals.
        TF_OpBl.setText(dff.format(opBL.doubleValue()));
        TF_OpLPL.setText(dff.format(opLPL.doubleValue()));
        TF_ClBl.setText(dff.format(clBL.doubleValue()));
        TF_ClLPL.setText(dff.format(clLPL.doubleValue()));
    }

    /**
     * Walks the rows from last to first so that removeRow does not shift rows not yet visited.
     */
    private void cleanUP()
    {
        int rows = model.getRowCount();

        for (int i = rows-1; i > -1; i--)
        {
            String unit = model.getValueAt(i, TCOL_ITEM_UNIT).toString().toUpperCase();
            String subunit = model.getValueAt(i, TCOL_ITEM_SUBUNIT).toString().toUpperCase();
            int unitValue = Integer.parseInt(model.getValueAt(i, TCOL_ITEM_UNIT_VALUE).toString());
            int op = Integer.parseInt(model.getValueAt(i, TCOL_OP_QNTY).toString());
            int in = Integer.parseInt(model.getValueAt(i, TCOL_IN_QNTY).toString());
            int out = Integer.parseInt(model.getValueAt(i, TCOL_OUT_QNTY).toString());
            int lose = Integer.parseInt(model.getValueAt(i, TCOL_LOST_QNTY).toString());
            int cl = Integer.parseInt(model.getValueAt(i, TCOL_CL_QNTY).toString());

            // Absolute values are summed so that a negative and a positive quantity cannot cancel
            // out. A row is dropped only when every quantity is zero.
            int total = Math.abs(op) + Math.abs(in) + Math.abs(out) + Math.abs(lose) + Math.abs(cl);

            // Zero movement and opening cells become empty text, while closing is always
            // formatted, even when it is zero.
            String opStock = op == 0 ? "" : sf.getStockInString(op, unitValue, unit, subunit);
            String inStock = in == 0 ? "" : sf.getStockInString(in, unitValue, unit, subunit);
            String outStock = out == 0 ? "" : sf.getStockInString(out, unitValue, unit, subunit);
            String lostStock = lose == 0 ? "" : sf.getStockInString(lose, unitValue, unit, subunit);
            String cloStock = sf.getStockInString(cl, unitValue, unit, subunit);

            model.setValueAt(opStock, i, TCOL_OP_QNTY);
            model.setValueAt(inStock, i, TCOL_IN_QNTY);
            model.setValueAt(outStock, i, TCOL_OUT_QNTY);
            model.setValueAt(lostStock, i, TCOL_LOST_QNTY);
            model.setValueAt(cloStock, i, TCOL_CL_QNTY);

            if (total == 0)
            {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * The Down arrow moves focus into the table and selects the first row. Any other key
     * re-filters the table with the upper-cased field text.
     */
    public void setTableFilter(final JTextField tf)
    {
        tf.addKeyListener(new KeyAdapter()
        {

            @Override
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_DOWN)
                {
                    // Selecting row 0 of an empty table would throw, hence the early return.
                    if (table.getRowCount() == 0)
                    {
                        return;
                    }
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);
                }
                else
                {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }
        });
    }

    /**
     * Ctrl+P is bound on both the table and the frame with the same print action, so it works
     * wherever focus is. F3 returns focus to the search field.
     */
    public void setShortcuts(final JTextField tf)
    {
        Action print = new AbstractAction()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                Print();
            }
        };

        new TableKeys(table).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                tf.grabFocus();
            }
        });
    }

    /**
     * The report parameters carry company details and the dates stored by the last loadByDate;
     * before any load those dates are 0.
     */
    public void Print()
    {
        Map hm = new HashMap();
        DateSetter ds = new DateSetter();

        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        hm.put("DATE_FROM", ds.LongToStrDate(dateFrom));
        hm.put("DATE_TO", ds.LongToStrDate(dateTo));
        // OP_VALUE and CL_VALUE are always sent as 0 formatted to two decimals.
        hm.put("OP_VALUE", "" + df.format(0));
        hm.put("CL_VALUE", "" + df.format(0));
        // Maps the names of columns 0 to 14 to "COLUMN_n" keys for the report template.
        for (int i = 0; i <= 14; i++)
        {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/001_Inv_Statement.jasper";
        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), pt);
    }

    public void setValueType(int type)
    {
        ItemValueType = type;
    }

    /**
     * Nothing is exported unless the chooser returns APPROVE_OPTION.
     */
    public void exportToXL()
    {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        if (retValue == JFileChooser.APPROVE_OPTION)
        {
            // The header names pair by position with the columns array below, so both must change
            // together. Item id and the hidden columns are left out.
            String[] header =
            {
                "ITEM NAME",
                "PACKING",
                "OPENING",
                "OPENING BL",
                "OPENING LPL",
                "INWARD QNTY",
                "INWARD BL",
                "INWARD LPL",
                "OUTWARD QNTY",
                "OUTWARD BL",
                "OUTWARD LPL",
                "LOST QNTY",
                "LOST BL",
                "LOST LPL",
                "CLOSING QNTY",
                "CLOSING BL",
                "CLOSING LPL"
            };
            int[] columns =
            {
                TCOL_ITEM_NAME, TCOL_PACKING,
                TCOL_OP_QNTY, TCOL_OP_BL, TCOL_OP_LPL, TCOL_IN_QNTY, TCOL_IN_BL, TCOL_IN_LPL,
                TCOL_OUT_QNTY, TCOL_OUT_BL, TCOL_OUT_LPL, TCOL_LOST_QNTY, TCOL_LOST_BL, TCOL_LOST_LPL,
                TCOL_CL_QNTY, TCOL_CL_BL, TCOL_CL_LPL
            };

            // The file is written as "Statement_LPL_BL" inside the chosen directory.
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/Statement_LPL_BL").setTable(table);
            toEx.export();
        }
    }
    /**
     * The English symbols make the decimal separator a point, which new BigDecimal in loadTotal
     * needs in order to parse these strings back.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * Four-decimal format used for the movement columns and the totals.
     */
    DecimalFormat dff = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * The lists hold the results of the last load, replaced on each call.
     */
    ArrayList<InvStock> stockList = new ArrayList<InvStock>();
    ArrayList<StockIO> ioList = new ArrayList<StockIO>();
    ArrayList<StockIO> ioOpening = new ArrayList<StockIO>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    /**
     * These are set by loadByDate and later read by Print.
     */
    long dateFrom, dateTo;
    /**
     * These hold the running sums from the last loadTotal call.
     */
    BigDecimal opBL, opLPL, clBL, clLPL;

// table column indicator
    private static final int TCOL_ITEM_ID = 0;
    private static final int TCOL_ITEM_NAME = 1;
    private static final int TCOL_PACKING = 2;
    private static final int TCOL_ITEM_UNIT = 3;
    private static final int TCOL_ITEM_SUBUNIT = 4;
    private static final int TCOL_ITEM_UNIT_VALUE = 5;
    private static final int TCOL_ITEM_OPENING = 6;
    /**
     * Holds the BL factor per sub-unit computed in loadAllItems, not the raw per-unit value.
     */
    private static final int TCOL_BL_IN_UNIT = 7;
    private static final int TCOL_LPL_IN_UNIT = 8;
    /**
     * Columns 9 to 23 form five groups of quantity, BL and LPL: opening, inward, outward, lost and
     * closing.
     */
    private static final int TCOL_OP_QNTY = 9;
    private static final int TCOL_OP_BL = 10;
    private static final int TCOL_OP_LPL = 11;
    private static final int TCOL_IN_QNTY = 12;
    private static final int TCOL_IN_BL = 13;
    private static final int TCOL_IN_LPL = 14;
    private static final int TCOL_OUT_QNTY = 15;
    private static final int TCOL_OUT_BL = 16;
    private static final int TCOL_OUT_LPL = 17;
    private static final int TCOL_LOST_QNTY = 18;
    private static final int TCOL_LOST_BL = 19;
    private static final int TCOL_LOST_LPL = 20;
    private static final int TCOL_CL_QNTY = 21;
    private static final int TCOL_CL_BL = 22;
    private static final int TCOL_CL_LPL = 23;
//item stock calculate type

    private int ItemValueType = 0;
}
