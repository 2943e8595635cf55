/*
 * Each test rebuilds a report exactly as the report's window would print it. The window is opened
 * on the sample data and the test waits for it to load. The parameter map is rebuilt from the
 * window's private fields, read by reflection, and Print_JTable.fill fills the compiled design
 * from the window's table. ReportText.of then flattens the filled report into one text a line, so
 * the assertions can look for runs of consecutive lines. Table headers reach the designs as
 * parameters that map each header name to COLUMN_i.
 */
package printPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import Company.localdb.CompanyData;
import Company.localdb.CompanyInfo;
import app.utils.xtra.DateTimes;
import globals.DateSetter;
import inventory.reports.excise.ui.Excise_Monthly;
import inventory.model.ViewInventory;
import inventory.ui.stock.Inv_Statement_BL_LPL;
import inventory.ui.stock.Inv_Statement_Summary;
import inventory.ui.stock.Stock_IO;
import px.beverage.TestDb;
import px.beverage.inventory.master.ui.Items_ByVendor;
import px.beverage.inventory.stockio.ui.IO_CatList_Datewise;
import px.beverage.inventory.stockio.ui.IO_GrpList_Datewise;
import px.beverage.inventory.stockio.ui.IO_ItemList_Datewise;
import px.beverage.inventory.stockio.ui.IO_SizeList_Datewise;

// Each design filled from its caller's window on the sample data, with the parameters the caller's print method puts.
public class ReportDesignsTest {

    /**
     * Every test starts from a new temporary database loaded with the same sample script.
     */
    @Before
    public void setUp() throws Exception {
        TestDb.sample();
    }

    /**
     * Builds the window on the event thread. A lambda cannot assign a local variable, so the
     * window is passed out through a one-element array, and invokeAndWait ensures it is set before
     * the return.
     */
    private static <T> T open(Supplier<T> window) throws Exception {
        Object[] w = new Object[1];
        SwingUtilities.invokeAndWait(() -> w[0] = window.get());
        @SuppressWarnings("unchecked")
        T t = (T) w[0];
        return t;
    }

    // the report filled as the caller's print method fills it (its preview, a JRViewer, needs a screen)
    private static String fill(Map<String, String> params, JTable table, String... names) throws Exception {
        JasperPrint print = Print_JTable.fill(params, table, names);
        assertNotNull("design not found", print);
        // Each design is expected to fit the sample data on a single page.
        assertEquals(1, print.getPages().size());
        return ReportText.of(print);
    }

    /**
     * ADDRESS gets the city appended after one space only when withCity is true, so the item list
     * header reads "MAIN ROAD" while the other reports read "MAIN ROAD KOCHI".
     */
    private static Map<String, String> company(boolean withCity) {
        CompanyInfo c = CompanyData.getCompany();
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", c.getCompanyName());
        hm.put("ADDRESS", c.getAddress() + (withCity ? " " + c.getCity() : ""));
        return hm;
    }

    private static String text(Object owner, String field) throws Exception {
        return ((JTextField) TestDb.field(owner, field)).getText();
    }

    /**
     * Maps header text to COLUMN_i for columns 0 through last inclusive, so last = 11 puts twelve
     * keys. Two columns with the same header keep only the later index, because HashMap overwrites
     * the earlier entry.
     */
    private static void columnNames(Map<String, String> hm, JTable table, int last) {
        for (int i = 0; i <= last; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
    }

    @Test
    public void inOutByItem() throws Exception {
        long itemId = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'"));
        Stock_IO w = open(() -> new Stock_IO(itemId, "B101"));
        JTable table = TestDb.field(w, "tbl_IO");
        JTextField closing = TestDb.field(w, "TF_Closing");
        // An empty closing field means the window's first load is still running.
        TestDb.await(() -> !closing.getText().isEmpty());
        Calendar c = Calendar.getInstance();
        // The day is set to the 1st before the month is subtracted, so a run on 31 March gives 1
        // February instead of a date clamped to the month's end.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        JXDatePicker from = TestDb.field(w, "dt_From");
        JButton load = TestDb.field(w, "Btn_Load");
        SwingUtilities.invokeAndWait(() -> {
            from.setDate(new Date(c.getTimeInMillis()));
            load.doClick();
        });
        assertEquals(3, table.getRowCount());

        // as Stock__IO.print_io: the period's figures are the ones the window shows
        Object hack = TestDb.field(w, "hack");
        ViewInventory item = TestDb.field(hack, "inventory");
        DateSetter ds = new DateSetter();
        JXDatePicker to = TestDb.field(w, "dt_To");
        Map<String, String> hm = company(true);
        hm.put("DATE_FROM", ds.LongToStrDate(from.getDateInMillis()));
        hm.put("DATE_TO", ds.LongToStrDate(to.getDateInMillis()));
        // Each pair maps a report parameter key, spelled exactly as the design reads it, to the
        // text field whose shown figure the print method copies.
        String[][] figures = {{"OPENING_QNTY", "TF_Opening"}, {"OPENING_VALUE", "TF_OpeningValue"}, {"INWARD_QNTY", "TF_In"},
            {"INWARD_VALUE", "TF_InValue"}, {"OUTWARD_QNTY", "TF_Out"}, {"OUTWARD_VALUE", "TF_OutValue"}, {"LOSE_QNTY", "TF_Lost"},
            {"LOSE_VALUE", "TF_LostValue"}, {"CLOSEING_QNTY", "TF_Closing"}, {"CLOSEING_VALUE", "TF_ClosingValue"}};
        for (String[] f : figures) {
            hm.put(f[0], text(w, f[1]));
        }
        // Concatenating with "" turns the reflected value into text, giving "null" if the field is
        // unset.
        hm.put("OLD_OPENING_QNTY", "" + TestDb.field(hack, "itemOpening"));
        hm.put("CURRENT_CLOSEING", "" + TestDb.field(hack, "itemClosing"));
        hm.put("ITEM_NAME", item.getItemName());
        hm.put("PACKING", item.getPacking() + " ML ");
        columnNames(hm, table, 11);

        String text = fill(hm, table, "info/print/101_In_Out_By_Item.jasper");
        assertTrue(text, text.contains("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY IN AND OUT REPORT\nOFFICERS CHOICE WHISKY 750 ML \n"));
        // The format prints the calendar as dd-mm-yyyy, so the from date appears in the header in
        // the same form.
        assertTrue(text, text.contains("FROM " + String.format("%1$td-%1$tm-%1$tY", c) + " TO "));
        // item opening 60 bottles, current closing 62; the period's summary at 7797 / 12 a bottle
        assertTrue(text, text.contains("ITEM OPENING (BTLS)\n60\nCURRENT CLOSING (BTLS)\n62\n"));
        // At 12 bottles a case, 60 + 24 − 0 − 22 = 62 bottles, which is 5 CASE 2 BTLS. At 7797 /
        // 12 = 649.75 a bottle, the closing value is 62 × 649.75 = 40284.50.
        assertTrue(text, text.contains("OPENING\n5 CASE 0 BTLS\n38985.00\nINWARD\n2 CASE 0 BTLS\n12000.00\n"
                + "LOST\n0 CASE 0 BTLS\n0.00\nOUTWARD\n1 CASE 10 BTLS\n13200.00\nCLOSING\n5 CASE 2 BTLS\n40284.50\n"));
        assertTrue(text, text.contains("DATE\nPARTY NAME\nVCH TYPE\nVCH NO\nINWARD\nINWARD VALUE\nLOST\nLOST VALUE\nOUTWARD\nOUTWARD VALUE\n"));
        // The blank lines are this row's empty lost and outward cells; ReportText writes one line
        // for each text, even an empty one.
        assertTrue(text, text.contains("UNITED SPIRITS DEPOT\nPURCHASE\nP-001\n2 CASE 0 BTLS\n12000.00\n\n\n\n\n"));
        assertTrue(text, text.contains("HOTEL SAGAR\nSALE\nS-001\n\n\n\n\n1 CASE 0 BTLS\n7200.00\n"));
        assertTrue(text, text.contains("CASH\nSALE\nS-002\n\n\n\n\n0 CASE 10 BTLS\n6000.00\n"));
    }

    @Test
    public void statementSummary() throws Exception {
        Inv_Statement_Summary w = open(Inv_Statement_Summary::new);
        JTextField cl = TestDb.field(w, "TF_ClValue");
        TestDb.await(() -> !cl.getText().isEmpty());
        JTable table = TestDb.field(w, "tbl_Statement");

        // as Inv__Statement__Summary.Print
        Object hack = TestDb.field(w, "hack");
        DateSetter ds = new DateSetter();
        Map<String, String> hm = company(true);
        // The period comes from the helper's millisecond fields, formatted by the same DateSetter
        // call the print method uses.
        hm.put("DATE_FROM", ds.LongToStrDate(TestDb.field(hack, "dateFrom")));
        hm.put("DATE_TO", ds.LongToStrDate(TestDb.field(hack, "dateTo")));
        hm.put("OP_VALUE", text(w, "TF_OpValue"));
        hm.put("CL_VALUE", cl.getText());
        columnNames(hm, table, 14);

        String text = fill(hm, table, "info/print/001_Inv_Statement.jasper");
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY STATEMENT SUMMARY\nFROM "));
        assertTrue(text, text.contains("ITEM NAME\nRATE\nPACKING\nOPENING\nOPENING VALUE\nINWARD\nOUTWARD\nLOST\nCLOSING\nCLOSING VALUE\n"));
        assertTrue(text, text.contains("KINGFISHER STRONG\n110.0\n650\n13/10\n18260.00\n\n2/6\n\n11/4\n14960.00\n"));
        assertTrue(text, text.contains("OLD MONK RUM\n175.0\n375\n1/18\n"));
        // These totals come from the OP_VALUE and CL_VALUE parameters taken from the window's
        // fields.
        assertTrue(text, text.contains("TOTAL OPENING VALUE\n61610.00\nTOTAL CLOSING VALUE\n63335.00\n"));
        // The summary table has no BL columns, so their headers must not appear.
        assertFalse(text, text.contains("OP BL"));
    }

    @Test
    public void statementBlLpl() throws Exception {
        Inv_Statement_BL_LPL w = open(Inv_Statement_BL_LPL::new);
        JTextField clLpl = TestDb.field(w, "TF_ClLPL");
        TestDb.await(() -> !clLpl.getText().isEmpty());
        JTable table = TestDb.field(w, "tbl_Statement");

        // as Inv__Statement__BL_LPL.Print: the same design, its own table, no value totals
        Object hack = TestDb.field(w, "hack");
        DateSetter ds = new DateSetter();
        Map<String, String> hm = company(true);
        hm.put("DATE_FROM", ds.LongToStrDate(TestDb.field(hack, "dateFrom")));
        hm.put("DATE_TO", ds.LongToStrDate(TestDb.field(hack, "dateTo")));
        hm.put("OP_VALUE", "0.00");
        hm.put("CL_VALUE", "0.00");
        columnNames(hm, table, 14);

        String text = fill(hm, table, "info/print/001_Inv_Statement.jasper");
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY STATEMENT (BL / LPL)\nFROM "));
        assertTrue(text, text.contains("ITEM NAME\nPACKING\nOPENING\nOP BL\nOP LPL\nINWARD\nIN BL\nIN LPL\nOUTWARD\nLOST\nCLOSING\n"));
        // For 750 ml bottles at 0.5625 LPL a bottle, 6 cases = 72 bottles give 54.00 BL and 40.50
        // LPL, and 1 case = 12 bottles gives 9.0000 BL and 6.7500 LPL.
        assertTrue(text, text.contains("OFFICERS CHOICE WHISKY\n750\n6 CASE 0 BTLS\n54.00\n40.50\n1 CASE 0 BTLS\n9.0000\n6.7500\n"
                + "0 CASE 10 BTLS\n\n6 CASE 2 BTLS\n"));
        // outward, lost and closing are read by column name: the BL / LPL table has them beyond column 14
        assertTrue(text, text.contains("\n\n0 CASE 1 BTLS\n2 CASE 17 BTLS\nTOTAL OPENING VALUE\n0.00\n"));
        // This table has no rate column, so the design prints no RATE header.
        assertFalse(text, text.contains("RATE\n"));
    }

    @Test
    public void itemList() throws Exception {
        Items_ByVendor w = open(Items_ByVendor::new);
        JTable table = TestDb.field(w, "tbl_Items");
        // The sample script holds three items.
        TestDb.await(() -> table.getRowCount() == 3);

        // as Utils__Items_ByVendor.print
        Map<String, String> hm = company(false);
        hm.put("PAGE_TITTLE", "LIST OF ITEMS");
        columnNames(hm, table, 7);

        String text = fill(hm, table, "info/print/001_item_list.jasper");
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD\nLIST OF ITEMS\n"
                + "ID\nCODE\nITEM NAME\nPACKING\nVENDOR\nMRP\nPRICE\nSTOCK\n"));
        String id = TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'");
        assertTrue(text, text.contains(id + "\nW750\nOFFICERS CHOICE WHISKY\n750\nUNITED SPIRITS DEPOT\n700.00\n7200.00\n"
                + table.getValueAt(1, 7) + "\n"));
        // The empty line is the rum item's blank vendor cell.
        assertTrue(text, text.contains("\nR375\nOLD MONK RUM\n375\n\n250.00\n"));
    }

    @Test
    public void costCard() throws Exception {
        // as Price__List.print through Print_Param: the design reads the database
        String text = fill(company(true), null, "cost_card", "info/print/cost_card");
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nCOST CARD\n"
                + "ITEM CODE\nITEM NAME\nPACKING\nBATCH NO\nMRP\nCOST\nVAT\nEXCISE DUTY\nTP/IP FEES\nPURCHASE PRICE\nSELL PRICE\n"));
        // by category, then item: RUM, STRONG BEER, WHISKY
        assertTrue(text, text.contains("RUM\nR375\nOLD MONK RUM\n375\nR201\n250.00\n4200.00\n1155.00\n96.00\n48.00\n5499.00\n6099.00\n"
                + "STRONG BEER\nK650\nKINGFISHER STRONG\n650\nK301\n160.00\n1320.00\n369.60\n36.00\n24.00\n1749.60\n1989.60\n"
                + "WHISKY\nW750\nOFFICERS CHOICE WHISKY\n750\nB101\n700.00\n6000.00\n1617.00\n120.00\n60.00\n7797.00\n8997.00\n"
                + "W750\nOFFICERS CHOICE WHISKY\n750\nB102\n"));
    }

    @Test
    public void inwardOutwardByCategory() throws Exception {
        String text = printIO(IO_CatList_Datewise::new, "HEADLINE", "info/print/inv_inward_outward.jasper");
        assertHas(text, "INWARD AND OUTWARD SUMMARY");
        assertHas(text, "INWARD", "OUTWARD", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VALUE", "QNTY", "BL", "LPL", "VALUE");
        // Twelve 750 ml bottles give 9.000 BL and 12 × 0.5625 = 6.750 LPL; ten bottles give 7.500
        // BL and 5.625 LPL.
        assertHas(text, "WHISKY", "", "12 BTLS", "9.000", "6.750", "6000.00", "10 BTLS", "7.500", "5.625", "6000.00");
        // All three groupings cover the same period, so their totals lines are identical.
        assertHas(text, "TOTAL", "18.000", "13.500", "10200.00", "27.000", "8.355", "9900.00");
    }

    @Test
    public void inwardOutwardByGroup() throws Exception {
        String text = printIO(IO_GrpList_Datewise::new, "HEADLINE", "info/print/inv_inward_outward.jasper");
        assertHas(text, "INWARD AND OUTWARD SUMMARY");
        assertHas(text, "OUTWARD", "GROUP", "PACKING");
        // Thirty 650 ml bottles give 30 × 0.65 = 19.500 BL.
        assertHas(text, "BEER", "", "", "", "", "", "30 BTLS", "19.500", "2.730", "3900.000");
        assertHas(text, "TOTAL", "18.000", "13.500", "10200.00", "27.000", "8.355", "9900.00");
    }

    @Test
    public void inwardOutwardByItem() throws Exception {
        String text = printIO(IO_ItemList_Datewise::new, "HEADLINE", "info/print/inv_inward_outward.jasper");
        assertHas(text, "OUTWARD", "ITEM NAME", "PACKING");
        assertHas(text, "OFFICERS CHOICE WHISKY", "750", "1/0", "9.000", "6.750", "6000.000", "0/10", "7.500", "5.625", "6000.000");
    }

    @Test
    public void inwardOutwardBySize() throws Exception {
        String text = printIO(IO_SizeList_Datewise::new, "TITLE", "info/print/101_InOut_By_Date.jasper");
        assertHas(text, "INWARD AND OUT SUMMARY");
        assertHas(text, "OUTWARD", "PACKING", "BTLS / CASE", "QNTY");
        // The 650 ml row lists 12 in its bottles-per-case column, and its outward BL and LPL match
        // the 19.500 and 2.730 of the group report.
        assertHas(text, "650", "12", "", "", "", "", "2/6", "19.500", "2.730", "3900.000");
        assertHas(text, "TOTAL", "18.000", "13.500", "10200.00", "27.000", "8.355", "9900.00");
    }

    @Test
    public void exciseMonthly() throws Exception {
        Excise_Monthly[] w = new Excise_Monthly[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Excise_Monthly());
        JTable table = TestDb.field(w[0], "tbl_Excise");
        JComboBox<?> month = TestDb.field(w[0], "CB_Month");
        // The load is complete once all 8 rows are in and the last row's serial is 5.
        TestDb.await(() -> table.getRowCount() == 8 && table.getValueAt(7, 0).equals("5"));

        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("MONTH", month.getSelectedItem().toString().toUpperCase());
        columnNames(hm, table, 10);
        String text = ReportText.of(Print_JTable.fill(hm, table, "info/print/001_excise_bl_lpl.jasper"));

        assertHas(text, "SAMPLE WINE SHOP", "MAIN ROAD");
        assertHas(text, "MONTH: " + month.getSelectedItem().toString().toUpperCase());
        assertHas(text, "SL. NO.", "BRAND/SLAB", "OPENING BALANCE", "DESPATCHED", "RECEIVED", "TRNS LOSS",
                "TOTAL QNTY.", "ISSUED", "GDN LOSS", "CLOSING BALANCE");
        assertHas(text, "", "", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL");
        // Total is opening + received − transit loss: 40.500 + 6.750 − 0 = 47.250. Closing is
        // total − issued − godown loss: 47.250 − 5.625 − 0 = 41.625.
        assertHas(text, "3", "WHISKY", "40.500", "6.750", "6.750", "0.000", "47.250", "5.625", "0.000", "41.625");
        assertHas(text, "", "", "BL", "BL", "BL", "BL", "BL", "BL", "BL", "BL");
        // 69.750 + 18.000 − 0 = 87.750 and 87.750 − 7.500 − 0.375 = 79.875.
        assertHas(text, "5", "FOREIGN LIQUOR", "69.750", "18.000", "18.000", "0.000", "87.750", "7.500", "0.375", "79.875");
    }

    // fills the design as the window's print() does: its title key, the period and the column names
    private static String printIO(Supplier<JInternalFrame> window, String titleKey, String design) throws Exception {
        JInternalFrame[] w = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> w[0] = window.get());
        JLabel outValue = TestDb.field(w[0], "L_OutValue");
        TestDb.await(() -> !outValue.getText().isBlank());
        JTable table = TestDb.field(w[0], "tbl_IO");
        JXDatePicker from = TestDb.field(w[0], "dt_From");
        JXDatePicker to = TestDb.field(w[0], "dt_To");

        Map<String, String> hm = new HashMap<>();
        hm.put(titleKey, titleKey.equals("TITLE") ? "INWARD AND OUT SUMMARY" : "INWARD AND OUTWARD SUMMARY");
        hm.put("DATE_FROM", new DateTimes().getStrDate(from.getDateInMillis()));
        hm.put("DATE_TO", new DateTimes().getStrDate(to.getDateInMillis()));
        columnNames(hm, table, 10);
        String text = ReportText.of(Print_JTable.fill(hm, table, design));
        assertHas(text, "FROM " + hm.get("DATE_FROM") + "  TO " + hm.get("DATE_TO"));
        assertHas(text, "Page 1");
        return text;
    }

    // the texts follow each other in the report, one a line (a row: its cells left to right)
    private static void assertHas(String text, String... lines) {
        String part = String.join("\n", lines) + "\n";
        assertTrue("report lacks:\n" + part + "in:\n" + text, ("\n" + text).contains("\n" + part));
    }
}
