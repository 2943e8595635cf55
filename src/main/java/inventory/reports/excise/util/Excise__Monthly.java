/*
 * Builds a monthly excise stock report in a Swing table with two blocks of rows: categories
 * measured in LPL and groups measured in BL. The steps share the table, its model, the category
 * and group lists and the two row-start indexes, and must run in order: setupUI, loadCategories,
 * setOpening, setIO_Opening, setIO. Each step reads a column that the one before it wrote.
 * setSerialNumbers must come last, because it overwrites the id column that the earlier steps
 * parse as category ids. print and exportToXL read the finished table.
 */
package inventory.reports.excise.util;

import Company.localdb.CompanyData;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stockio.Excise_MonthlySummary;
import inventory.model.InvCategory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ProgressDialog;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Excise__Monthly {

    /**
     * The frame owns the progress dialog and supplies the desktop pane that the print preview
     * opens in.
     */
    public Excise__Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The item-opening column stays hidden because it only holds an intermediate value for
     * setIO_Opening.
     */
    public void setupUI(JTable table, JComboBox cBoxMonth) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        TableStyle style = new TableStyle(table);
        style.changeHeader();
        style.HideColumn(_item_opening);
        // Covers columns 2 through 10, which are all the numeric columns.
        for (int col = _item_opening; col <= _closing; col++) {
            style.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        style.autoResize();
        this.cBoxMonth = cBoxMonth;
        mList = getMonths();
        for (String s : mList) {
            cBoxMonth.addItem(s);
        }
        // getMonths lists the oldest month first, so the last index is the current month.
        cBoxMonth.setSelectedIndex(mList.size()-1);

    }

    /**
     * Rebuilds the row layout. Example with 3 categories and 2 groups: row 0 is the LPL header,
     * rows 1–3 are categories, row 4 is blank, row 5 is the BL header and rows 6–7 are groups.
     * Numeric cells start as "0.000" so later BigDecimal parsing never meets an empty cell.
     */
    public void loadCategories() {
        catList = new Excise_MonthlySummary().getCategoryList();
        grpList = new Excise_MonthlySummary().getGroupList();
        new TableStyle(table).ClearRows();
        model.addRow(new Object[]{"", "", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL"});
        rowCategoryStart = 1;
        for (InvCategory cat : catList) {
            model.addRow(new Object[]{
                cat.getId(), cat.getCategoryName(), "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000"
            });
        }
        // The blank row and both header rows have an empty id, which setSerialNumbers relies on to
        // skip them.
        model.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
        model.addRow(new Object[]{"", "", "BL", "BL", "BL", "BL", "BL", "BL", "BL", "BL", "BL"});
        // Read after the BL header row is added, so this is the index of the first group row.
        rowGroupStart = table.getRowCount();
        for (InvCategory cat : grpList) {
            model.addRow(new Object[]{
                cat.getId(), cat.getCategoryName(), "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000", "0.000"
            });
        }
        System.out.println("Category Starts at: " + rowCategoryStart + " | Group Starts at : " + rowGroupStart);
    }

    /**
     * Categories take element 1 of the opening array and groups take element 0, matching the LPL
     * and BL headers. The result goes into the hidden column.
     */
    public void setOpening() {
        Excise_MonthlySummary ems = new Excise_MonthlySummary();
        // Limits are exclusive, computed as start row plus list size.
        int categoryLimit = catList.size() + rowCategoryStart;
        int groupLimit = grpList.size() + rowGroupStart;
        //
        // CATEGORY TABLE
        //   
        for (int row = rowCategoryStart; row < categoryLimit; row++) {
            // The id cell must still hold the raw id here; it throws NumberFormatException on
            // header text or after serial numbering has run.
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            double[] val = ems.getOpening(catId, true);
            table.setValueAt(dff.format(val[1]), row, _item_opening);
        }
        //
        // GRUOP TABLE
        //
        for (int row = rowGroupStart; row < groupLimit; row++) {
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            double[] val = ems.getOpening(catId, false);
            table.setValueAt(dff.format(val[0]), row, _item_opening);
        }
    }

    /**
     * Opening for the selected month is the item opening plus in, minus TL, GL and out, summed
     * from time 0 to one millisecond before the month starts. Example: 10.000 + 5 − 0.5 − 0.2 − 3
     * = 11.300.
     */
    public void setIO_Opening() {
        String month = cBoxMonth.getSelectedItem().toString();
        // The combo text was produced with the same MONTH_YEAR pattern, so it parses back; date[0]
        // is the month's first millisecond and date[1] its last.
        long[] date = ds.getFirstAndLastMillisOfMonth(month, MONTH_YEAR);
        Excise_MonthlySummary ems = new Excise_MonthlySummary();
        int categoryLimit = catList.size() + rowCategoryStart;
        int groupLimit = grpList.size() + rowGroupStart;
        //
        // CATEGORY TABLE
        //
        for (int row = rowCategoryStart; row < categoryLimit; row++) {
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            // Parses the string that dff wrote; English symbols guarantee a "." separator that
            // BigDecimal accepts.
            BigDecimal iOpening = new BigDecimal(table.getValueAt(row, _item_opening).toString());
            double[] in = ems.getIO(0, date[0] - 1, catId, "I", true);
            double[] out = ems.getIO(0, date[0] - 1, catId, "O", true);
            double[] tl = ems.getIO(0, date[0] - 1, catId, "TL", true);
            double[] gl = ems.getIO(0, date[0] - 1, catId, "GL", true);

            // Going through String.valueOf gives the short decimal form of the double, not the
            // long binary expansion that new BigDecimal(double) would keep.
            BigDecimal _in = new BigDecimal(String.valueOf(in[1]));
            BigDecimal _out = new BigDecimal(String.valueOf(out[1]));
            BigDecimal _tl = new BigDecimal(String.valueOf(tl[1]));
            BigDecimal _gl = new BigDecimal(String.valueOf(gl[1]));
            BigDecimal opening = iOpening.add(_in).subtract(_tl).subtract(_gl).subtract(_out);
            table.setValueAt(dff.format(opening.doubleValue()), row, _opening);
        }
        //
        // GROUP TABLE
        //
        for (int row = rowGroupStart; row < groupLimit; row++) {
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            BigDecimal iOpening = new BigDecimal(table.getValueAt(row, _item_opening).toString());
            double[] in = ems.getIO(0, date[0] - 1, catId, "I", false);
            double[] out = ems.getIO(0, date[0] - 1, catId, "O", false);
            double[] tl = ems.getIO(0, date[0] - 1, catId, "TL", false);
            double[] gl = ems.getIO(0, date[0] - 1, catId, "GL", false);

            // Group rows use element 0, as in setOpening.
            BigDecimal _in = new BigDecimal(String.valueOf(in[0]));
            BigDecimal _out = new BigDecimal(String.valueOf(out[0]));
            BigDecimal _tl = new BigDecimal(String.valueOf(tl[0]));
            BigDecimal _gl = new BigDecimal(String.valueOf(gl[0]));
            BigDecimal opening = iOpening.add(_in).subtract(_tl).subtract(_gl).subtract(_out);
            table.setValueAt(dff.format(opening.doubleValue()), row, _opening);
        }

    }

    /**
     * Fills the month's movements for every row. Received is in minus TL, total is received plus
     * opening, and closing is opening + in − TL − GL − out. Example: opening 11.3, in 4, TL 0.4,
     * GL 0.1, out 6 gives received 3.6, total 14.9 and closing 8.8.
     */
    public void setIO() {
        String month = cBoxMonth.getSelectedItem().toString();
        long[] date = ds.getFirstAndLastMillisOfMonth(month, MONTH_YEAR);
        Excise_MonthlySummary ems = new Excise_MonthlySummary();
        int categoryLimit = catList.size() + rowCategoryStart;
        int groupLimit = grpList.size() + rowGroupStart;
        //
        // CATEGORY TABLE
        //
        for (int row = rowCategoryStart; row < categoryLimit; row++) {
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            double[] in = ems.getIO(date[0], date[1], catId, "I", true);
            double[] out = ems.getIO(date[0], date[1], catId, "O", true);
            double[] tl = ems.getIO(date[0], date[1], catId, "TL", true);
            double[] gl = ems.getIO(date[0], date[1], catId, "GL", true);

            // Reads the opening written by setIO_Opening; without that step it is the "0.000"
            // placeholder.
            BigDecimal _op = new BigDecimal(table.getValueAt(row, _opening).toString());
            BigDecimal _in = new BigDecimal(String.valueOf(in[1]));
            BigDecimal _out = new BigDecimal(String.valueOf(out[1]));
            BigDecimal _tl = new BigDecimal(String.valueOf(tl[1]));
            BigDecimal _gl = new BigDecimal(String.valueOf(gl[1]));

            BigDecimal _rcv = _in.subtract(_tl);
            BigDecimal _ttl = _rcv.add(_op);
            BigDecimal _cl = _op.add(_in).subtract(_tl).subtract(_gl).subtract(_out);

            // The despatched column shows the raw in quantity, before transit loss is taken off.
            table.setValueAt(dff.format(_in.doubleValue()), row, _despatched);
            table.setValueAt(dff.format(_rcv.doubleValue()), row, _received);
            table.setValueAt(dff.format(_tl.doubleValue()), row, _lost);
            table.setValueAt(dff.format(_ttl.doubleValue()), row, _total);
            table.setValueAt(dff.format(_gl.doubleValue()), row, _gdn_lost);
            table.setValueAt(dff.format(_out.doubleValue()), row, _issued);
            table.setValueAt(dff.format(_cl.doubleValue()), row, _closing);
        }
        //
        // GROUP TABLE
        //
        for (int row = rowGroupStart; row < groupLimit; row++) {
            // Same formulas for groups, using element 0 of each result.
            long catId = Long.parseLong(table.getValueAt(row, _id).toString());
            double[] in = ems.getIO(date[0], date[1], catId, "I", false);
            double[] out = ems.getIO(date[0], date[1], catId, "O", false);
            double[] tl = ems.getIO(date[0], date[1], catId, "TL", false);
            double[] gl = ems.getIO(date[0], date[1], catId, "GL", false);

            BigDecimal _op = new BigDecimal(table.getValueAt(row, _opening).toString());
            BigDecimal _in = new BigDecimal(String.valueOf(in[0]));
            BigDecimal _out = new BigDecimal(String.valueOf(out[0]));
            BigDecimal _tl = new BigDecimal(String.valueOf(tl[0]));
            BigDecimal _gl = new BigDecimal(String.valueOf(gl[0]));

            BigDecimal _rcv = _in.subtract(_tl);
            BigDecimal _ttl = _rcv.add(_op);
            BigDecimal _cl = _op.add(_in).subtract(_tl).subtract(_gl).subtract(_out);

            table.setValueAt(dff.format(_in.doubleValue()), row, _despatched);
            table.setValueAt(dff.format(_rcv.doubleValue()), row, _received);
            table.setValueAt(dff.format(_tl.doubleValue()), row, _lost);
            table.setValueAt(dff.format(_ttl.doubleValue()), row, _total);
            table.setValueAt(dff.format(_gl.doubleValue()), row, _gdn_lost);
            table.setValueAt(dff.format(_out.doubleValue()), row, _issued);
            table.setValueAt(dff.format(_cl.doubleValue()), row, _closing);
        }
    }

    /**
     * Numbering runs on across both blocks without resetting. Example: 3 categories and 2 groups
     * get 1–3 and 4–5, while the header and blank rows are skipped.
     */
    public void setSerialNumbers() {
        int sl = 1;
        for (int i = 0; i < table.getRowCount(); i++) {
            String s = table.getValueAt(i, _id).toString();
            if (!s.isEmpty()) {
                table.setValueAt(String.valueOf(sl), i, _id);
                sl++;
            }
        }
    }

    public void showDialog() {
        // The dialog instance is obtained per owning window of the frame; the repaint refreshes
        // the frame after the state change.
        ProgressDialog.getInstance(SwingUtilities.getWindowAncestor(frame)).showDialog();
        frame.repaint();
    }

    public void hideDialog() {
        ProgressDialog.getInstance(SwingUtilities.getWindowAncestor(frame)).hideDialog();
        frame.repaint();
    }

    /**
     * Offsets run from −11 up to 0, giving twelve months ending with the current one. Only month
     * and year are formatted, so any clamping of the day in Calendar.add does not change the
     * label.
     */
    private List<String> getMonths() {
        long now = System.currentTimeMillis();
        List<String> monthList = new ArrayList<>();
        SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);
        for (int i = 12; i > 0; i--) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            cal.add(Calendar.MONTH, -i + 1);

            monthList.add(monthYear.format(cal.getTime()));
        }
        return monthList;
    }

    /**
     * Report parameters carry the company name, the address and the upper-cased month. Each header
     * name among the 11 columns maps to "COLUMN_i" for the compiled report.
     */
    public void print() {
        Map hm = new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("MONTH", cBoxMonth.getSelectedItem().toString().toUpperCase());
        // The loop includes the hidden item-opening column. If two headers share a name, the later
        // index replaces the earlier key.
        for (int i = 0; i <= 10; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/001_excise_bl_lpl.jasper";
        Print_JTable pt = new Print_JTable("EXCISE REPORT", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), pt);
    }

    /**
     * Nothing happens if the dialog is not approved. The header and columns arrays pair up by
     * position, and the hidden item-opening column is left out of the export.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = new String[]{
                "SL. NO.", "BRAND/SLAB", "OPENING BALANCE", "DESPATCHED", "RECEIVED", "TRNS LOSS", "TOTAL QNTY.", "ISSUED", "GDN LOSS", "CLOSING BALANCE"
            };
            int[] columns = new int[]{
                _id, _category, _opening, _despatched, _received, _lost, _total, _issued, _gdn_lost, _closing
            };

            // The file name is the chosen directory plus a fixed base name.
            Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).
                    setFileName(dc.getSelectedFile() + "/Excise_Report_BL_LPL").setTable(table);
            toEx.export();
        }
    }

    /**
     * Three decimals with English symbols keep every written cell parseable by BigDecimal whatever
     * the default locale is.
     */
    DecimalFormat dff = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    StockFactory sf = new StockFactory();
    DateSetter ds = new DateSetter();
    List<String> mList;
    /**
     * Shared by getMonths for formatting and by ds for parsing, so the combo labels round-trip to
     * month boundaries.
     */
    final String MONTH_YEAR = "MMMM, yyyy";
    ArrayList<InvCategory> catList = new ArrayList<>();
    ArrayList<InvCategory> grpList = new ArrayList<>();
    /**
     * Both start indexes are set by loadCategories and are valid only after it runs.
     */
    int rowCategoryStart = 0;
    int rowGroupStart = 0;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    long dateFrom, dateTo;
    BigDecimal opBL;
    BigDecimal opLPL;
    BigDecimal clBL;
    BigDecimal clLPL;
    JComboBox cBoxMonth;

    /**
     * Column indexes match the eleven-value row arrays built in loadCategories.
     */
    private static final int _id = 0;
    private static final int _category = 1;
    private static final int _item_opening = 2;
    private static final int _opening = 3;
    private static final int _despatched = 4;
    private static final int _received = 5;
    private static final int _lost = 6;
    private static final int _total = 7;
    private static final int _issued = 8;
    private static final int _gdn_lost = 9;
    private static final int _closing = 10;
}
