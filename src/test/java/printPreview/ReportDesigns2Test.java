package printPreview;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

import Company.localdb.CompanyData;
import app.utils.xtra.DateTimes;
import inventory.reports.excise.ui.Excise_Monthly;
import net.sf.jasperreports.engine.JasperPrint;
import px.beverage.TestDb;
import px.beverage.inventory.stockio.ui.IO_CatList_Datewise;
import px.beverage.inventory.stockio.ui.IO_GrpList_Datewise;
import px.beverage.inventory.stockio.ui.IO_ItemList_Datewise;
import px.beverage.inventory.stockio.ui.IO_SizeList_Datewise;

public class ReportDesigns2Test {

    @Test
    public void inwardOutwardByCategory() throws Exception {
        String text = printIO(IO_CatList_Datewise::new, "HEADLINE", "info/print/inv_inward_outward.jasper");
        assertHas(text, "INWARD AND OUTWARD SUMMARY");
        assertHas(text, "INWARD", "OUTWARD", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VALUE", "QNTY", "BL", "LPL", "VALUE");
        assertHas(text, "WHISKY", "", "12 BTLS", "9.000", "6.750", "6000.00", "10 BTLS", "7.500", "5.625", "6000.00");
        assertHas(text, "TOTAL", "18.000", "13.500", "10200.00", "27.000", "8.355", "9900.00");
    }

    @Test
    public void inwardOutwardByGroup() throws Exception {
        String text = printIO(IO_GrpList_Datewise::new, "HEADLINE", "info/print/inv_inward_outward.jasper");
        assertHas(text, "INWARD AND OUTWARD SUMMARY");
        assertHas(text, "OUTWARD", "GROUP", "PACKING");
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
        assertHas(text, "650", "12", "", "", "", "", "2/6", "19.500", "2.730", "3900.000");
        assertHas(text, "TOTAL", "18.000", "13.500", "10200.00", "27.000", "8.355", "9900.00");
    }

    @Test
    public void exciseMonthly() throws Exception {
        TestDb.sample();
        Excise_Monthly[] w = new Excise_Monthly[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Excise_Monthly());
        JTable table = TestDb.field(w[0], "tbl_Excise");
        JComboBox<?> month = TestDb.field(w[0], "CB_Month");
        TestDb.await(() -> table.getRowCount() == 8 && table.getValueAt(7, 0).equals("5"));

        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("MONTH", month.getSelectedItem().toString().toUpperCase());
        columnNames(hm, table);
        String text = ReportText.of(Print_JTable.fill(hm, table, "info/print/001_excise_bl_lpl.jasper"));

        assertHas(text, "SAMPLE WINE SHOP", "MAIN ROAD");
        assertHas(text, "MONTH: " + month.getSelectedItem().toString().toUpperCase());
        assertHas(text, "SL. NO.", "BRAND/SLAB", "OPENING BALANCE", "DESPATCHED", "RECEIVED", "TRNS LOSS",
                "TOTAL QNTY.", "ISSUED", "GDN LOSS", "CLOSING BALANCE");
        assertHas(text, "", "", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL", "LPL");
        assertHas(text, "3", "WHISKY", "40.500", "6.750", "6.750", "0.000", "47.250", "5.625", "0.000", "41.625");
        assertHas(text, "", "", "BL", "BL", "BL", "BL", "BL", "BL", "BL", "BL");
        assertHas(text, "5", "FOREIGN LIQUOR", "69.750", "18.000", "18.000", "0.000", "87.750", "7.500", "0.375", "79.875");
    }

    // fills the design as the window's print() does: its title key, the period and the column names
    private static String printIO(Supplier<JInternalFrame> window, String titleKey, String design) throws Exception {
        TestDb.sample();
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
        columnNames(hm, table);
        JasperPrint print = Print_JTable.fill(hm, table, design);
        String text = ReportText.of(print);
        assertHas(text, "FROM " + hm.get("DATE_FROM") + "  TO " + hm.get("DATE_TO"));
        assertHas(text, "Page 1");
        return text;
    }

    private static void columnNames(Map<String, String> hm, JTable table) {
        for (int i = 0; i <= 10; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
    }

    // the texts follow each other in the report, one a line (a row: its cells left to right)
    private static void assertHas(String text, String... lines) {
        String part = String.join("\n", lines) + "\n";
        assertTrue("report lacks:\n" + part + "in:\n" + text, ("\n" + text).contains("\n" + part));
    }
}
