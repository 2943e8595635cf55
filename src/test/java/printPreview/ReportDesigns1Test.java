package printPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import inventory.ui.stock.Inv_Statement_BL_LPL;
import inventory.ui.stock.Inv_Statement_Summary;
import inventory.ui.stock.Stock_IO;
import px.beverage.TestDb;
import px.beverage.inventory.master.ui.Items_ByVendor;
import px.beverage.inventory.pricing.ui.Price_List;
import reports.preview.ui.Print_Param;

// Each design through its caller: the window loads the sample data, its Print button fills the design.
public class ReportDesigns1Test {

    private JDesktopPane desk;

    @Before
    public void setUp() throws Exception {
        TestDb.sample();
        SwingUtilities.invokeAndWait(() -> {
            desk = new JDesktopPane();
            desk.setSize(1400, 900);
        });
    }

    private <T extends JInternalFrame> T open(Supplier<T> window) throws Exception {
        Object[] w = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            w[0] = window.get();
            desk.add((JInternalFrame) w[0]);
        });
        @SuppressWarnings("unchecked")
        T t = (T) w[0];
        return t;
    }

    // clicks the window's print button and returns the report shown in the preview window it opens
    private String print(Object window, String button, Class<? extends JInternalFrame> preview) throws Exception {
        JButton btn = TestDb.field(window, button);
        SwingUtilities.invokeAndWait(btn::doClick);
        JRViewer[] viewer = new JRViewer[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame f : desk.getAllFrames()) {
                if (preview.isInstance(f)) {
                    viewer[0] = find(f);
                }
            }
        });
        assertNotNull("no report in the preview", viewer[0]);
        JasperPrint print = ((JRViewerController) TestDb.field(viewer[0], "viewerContext")).getJasperPrint();
        assertEquals(1, print.getPages().size());
        return ReportText.of(print);
    }

    private static JRViewer find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JRViewer) {
                return (JRViewer) child;
            }
            if (child instanceof Container) {
                JRViewer v = find((Container) child);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void inOutByItem() throws Exception {
        long itemId = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'"));
        Stock_IO w = open(() -> new Stock_IO(itemId, "B101"));
        JTable table = TestDb.field(w, "tbl_IO");
        JTextField closing = TestDb.field(w, "TF_Closing");
        TestDb.await(() -> !closing.getText().isEmpty());
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        JXDatePicker from = TestDb.field(w, "dt_From");
        JButton load = TestDb.field(w, "Btn_Load");
        SwingUtilities.invokeAndWait(() -> {
            from.setDate(new Date(c.getTimeInMillis()));
            load.doClick();
        });
        assertEquals(3, table.getRowCount());

        String text = print(w, "Btn_Print", Print_JTable.class);
        assertTrue(text, text.contains("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY IN AND OUT REPORT\nOFFICERS CHOICE WHISKY 750 ML \n"));
        assertTrue(text, text.contains("FROM " + String.format("%1$td-%1$tm-%1$tY", c) + " TO "));
        // item opening 60 bottles, current closing 62; the period's summary at 7797 / 12 a bottle
        assertTrue(text, text.contains("ITEM OPENING (BTLS)\n60\nCURRENT CLOSING (BTLS)\n62\n"));
        assertTrue(text, text.contains("OPENING\n5 CASE 0 BTLS\n38985.00\nINWARD\n2 CASE 0 BTLS\n12000.00\n"
                + "LOST\n0 CASE 0 BTLS\n0.00\nOUTWARD\n1 CASE 10 BTLS\n13200.00\nCLOSING\n5 CASE 2 BTLS\n40284.50\n"));
        assertTrue(text, text.contains("UNITED SPIRITS DEPOT\nPURCHASE\nP-001\n2 CASE 0 BTLS\n12000.00\n\n\n\n\n"));
        assertTrue(text, text.contains("HOTEL SAGAR\nSALE\nS-001\n\n\n\n\n1 CASE 0 BTLS\n7200.00\n"));
        assertTrue(text, text.contains("CASH\nSALE\nS-002\n\n\n\n\n0 CASE 10 BTLS\n6000.00\n"));
    }

    @Test
    public void statementSummary() throws Exception {
        Inv_Statement_Summary w = open(Inv_Statement_Summary::new);
        JTextField cl = TestDb.field(w, "TF_ClValue");
        TestDb.await(() -> !cl.getText().isEmpty());

        String text = print(w, "Btn_Print", Print_JTable.class);
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY STATEMENT SUMMARY\nFROM "));
        assertTrue(text, text.contains("ITEM NAME\nRATE\nPACKING\nOPENING\nOPENING VALUE\nINWARD\nOUTWARD\nLOST\nCLOSING\nCLOSING VALUE\n"));
        assertTrue(text, text.contains("KINGFISHER STRONG\n110.0\n650\n13/10\n18260.00\n\n2/6\n\n11/4\n14960.00\n"));
        assertTrue(text, text.contains("OLD MONK RUM\n175.0\n375\n1/18\n"));
        assertTrue(text, text.contains("TOTAL OPENING VALUE\n61610.00\nTOTAL CLOSING VALUE\n63335.00\n"));
        assertFalse(text, text.contains("OP BL"));
    }

    @Test
    public void statementBlLpl() throws Exception {
        Inv_Statement_BL_LPL w = open(Inv_Statement_BL_LPL::new);
        JTextField clLpl = TestDb.field(w, "TF_ClLPL");
        TestDb.await(() -> !clLpl.getText().isEmpty());

        String text = print(w, "Btn_Print", Print_JTable.class);
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nINVENTORY STATEMENT (BL / LPL)\nFROM "));
        assertTrue(text, text.contains("ITEM NAME\nPACKING\nOPENING\nOP BL\nOP LPL\nINWARD\nIN BL\nIN LPL\nOUTWARD\nLOST\nCLOSING\n"));
        assertTrue(text, text.contains("OFFICERS CHOICE WHISKY\n750\n6 CASE 0 BTLS\n54.00\n40.50\n1 CASE 0 BTLS\n9.0000\n6.7500\n"
                + "0 CASE 10 BTLS\n\n6 CASE 2 BTLS\n"));
        assertFalse(text, text.contains("OPENING VALUE\n"));
    }

    @Test
    public void itemList() throws Exception {
        Items_ByVendor w = open(Items_ByVendor::new);
        JTable table = TestDb.field(w, "tbl_Items");
        TestDb.await(() -> table.getRowCount() == 3);

        String text = print(w, "Btn_Print", Print_JTable.class);
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD\nLIST OF ITEMS\n"
                + "ID\nCODE\nITEM NAME\nPACKING\nVENDOR\nMRP\nPRICE\nSTOCK\n"));
        String id = TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'");
        assertTrue(text, text.contains(id + "\nW750\nOFFICERS CHOICE WHISKY\n750\nUNITED SPIRITS DEPOT\n700.00\n7200.00\n"
                + table.getValueAt(1, 7) + "\n"));
        assertTrue(text, text.contains("\nR375\nOLD MONK RUM\n375\n\n250.00\n"));
    }

    @Test
    public void costCard() throws Exception {
        Price_List w = open(Price_List::new);
        JTable table = TestDb.field(w, "tbl_Price");
        TestDb.await(() -> table.getRowCount() == 4);

        String text = print(w, "Btn_Print", Print_Param.class);
        assertTrue(text, text.startsWith("SAMPLE WINE SHOP\nMAIN ROAD KOCHI\nCOST CARD\n"
                + "ITEM CODE\nITEM NAME\nPACKING\nBATCH NO\nMRP\nCOST\nVAT\nEXCISE DUTY\nTP/IP FEES\nPURCHASE PRICE\nSELL PRICE\n"));
        // by category, then item: RUM, STRONG BEER, WHISKY
        assertTrue(text, text.contains("RUM\nR375\nOLD MONK RUM\n375\nR201\n250.00\n4200.00\n1155.00\n96.00\n48.00\n5499.00\n6099.00\n"
                + "STRONG BEER\nK650\nKINGFISHER STRONG\n650\nK301\n160.00\n1320.00\n369.60\n36.00\n24.00\n1749.60\n1989.60\n"
                + "WHISKY\nW750\nOFFICERS CHOICE WHISKY\n750\nB101\n700.00\n6000.00\n1617.00\n120.00\n60.00\n7797.00\n8997.00\n"
                + "W750\nOFFICERS CHOICE WHISKY\n750\nB102\n"));
    }
}
