/*
 * Checks a stock in/out window that reports one item batch's movements in LPL. Each test first
 * calls open(), which reloads the sample database, builds the window inside a desktop, widens the
 * date range back one month and waits for the reload. The fields desk, win and tbl are set there
 * and shared by the test and by enterOn. Loads run off the Swing thread, so every check on the
 * window polls until the Load button is enabled again.
 */
package inventory.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;

import px.beverage.TestDb;

public class Stock_IO_LPLTest {

    private JDesktopPane desk;
    /**
     * Set by open(); a test must call open() before it touches these fields or calls enterOn.
     */
    private Stock_IO_LPL win;
    private JTable tbl;

    // OFFICERS CHOICE batch B101 (0.5625 LPL a bottle), from the 1st of last month
    private void open() throws Exception {
        TestDb.sample();
        // The item is found by its code because the sample script assigns the database ids.
        long itemId = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'"));
        // Swing components are built on the event thread, and invokeAndWait blocks until then, so
        // win is set before the reflective reads below.
        SwingUtilities.invokeAndWait(() -> {
            desk = new JDesktopPane();
            desk.setSize(1400, 900);
            win = new Stock_IO_LPL(itemId, "B101");
            desk.add(win);
        });
        tbl = TestDb.field(win, "tbl_IO");
        AbstractButton load = TestDb.field(win, "Btn_Load");
        // Load is disabled while a load runs, so an enabled button together with the expected row
        // count means the first load has finished.
        TestDb.await(() -> load.isEnabled() && tbl.getRowCount() == 1); // this month: sale S-002
        JXDatePicker from = TestDb.field(win, "dt_From");
        SwingUtilities.invokeAndWait(() -> {
            // Steps the picker's own date back one month; Calendar.add rolls the year over, so a
            // January start becomes December of the year before.
            Calendar cal = Calendar.getInstance();
            cal.setTime(from.getDate());
            cal.add(Calendar.MONTH, -1);
            from.setDate(cal.getTime());
            load.doClick();
        });
        // The wider range adds the purchase and the earlier sale to the current month's sale.
        TestDb.await(() -> load.isEnabled() && tbl.getRowCount() == 3);
    }

    // purchases in, sales out, in LPL = bottles x LPL per bottle
    @Test
    public void showsInAndOutInLpl() throws Exception {
        open();
        assertEquals("OFFICERS CHOICE WHISKY 750ML   BATCH B101", ((JLabel) TestDb.field(win, "L_ItemName")).getText());
        // Column 6 is inward and column 8 is outward, each bottles × 0.5625: 24 → 13.5, 12 → 6.75,
        // 10 → 5.625.
        assertEquals("PURCHASE", tbl.getValueAt(0, 4));
        assertEquals("13.5 LPL", tbl.getValueAt(0, 6)); // 24 bottles
        assertEquals("12000.00", tbl.getValueAt(0, 7));
        assertEquals("6.75 LPL", tbl.getValueAt(1, 8)); // 12 bottles
        assertEquals("5.625 LPL", tbl.getValueAt(2, 8)); // 10 bottles
        assertEquals("6000.00", tbl.getValueAt(2, 9));
    }

    // Enter on a SALE / PURCHASE row opens that voucher with its lines
    @Test
    public void enterOpensTheVoucher() throws Exception {
        open();
        // Row 1 is the earlier sale; row 0 is the purchase.
        Sales sale = (Sales) enterOn(1, Sales.class);
        JTable lines = TestDb.field(sale, "tbl_Items");
        // The voucher loads its lines asynchronously.
        TestDb.await(() -> lines.getRowCount() == 2);
        assertEquals("S-001", ((JLabel) TestDb.field(sale, "L_VchNo")).getText());
        assertEquals("HOTEL SAGAR", ((JLabel) TestDb.field(sale, "L_Party")).getText());
        assertEquals("OFFICERS CHOICE WHISKY", lines.getValueAt(0, 1));

        Purchase purchase = (Purchase) enterOn(0, Purchase.class);
        JTable pLines = TestDb.field(purchase, "tbl_Items");
        TestDb.await(() -> pLines.getRowCount() == 2);
        assertEquals("P-001", ((JLabel) TestDb.field(purchase, "L_VchNo")).getText());
        assertEquals("17280.00", ((JLabel) TestDb.field(purchase, "L_Total")).getText());
    }

    // Enter with no row selected opens nothing; a load or a voucher that fails is shown, and Load is free again
    @Test
    public void enterWithoutARowAndFailedLoads() throws Exception {
        open();
        enterOn(-1, null);
        // Only the stock window itself is on the desktop, so nothing was opened.
        assertEquals(1, desk.getAllFrames().length);

        // With the table gone, the next load fails, and the Error frame's message is expected to
        // name it.
        TestDb.execute("DROP TABLE stock_io");
        AbstractButton load = TestDb.field(win, "Btn_Load");
        SwingUtilities.invokeAndWait(load::doClick);
        assertTrue(TestDb.error(desk).contains("STOCK_IO"));
        // Load must be enabled again after the failure.
        TestDb.await(load::isEnabled);

        JDesktopPane voucherDesk = new JDesktopPane();
        // A sale voucher on a separate desktop also reads the dropped table and reports the same
        // error there.
        SwingUtilities.invokeAndWait(() -> voucherDesk.add(new Sales(1)));
        assertTrue(TestDb.error(voucherDesk).contains("STOCK_IO"));
    }

    /**
     * Selects the row, or clears the selection when row is negative, and runs the action the table
     * binds to Enter directly with a null event, so no focus or real key press is needed. It
     * returns the first desktop frame whose class is exactly type, or null when none matches; a
     * null type always gives null.
     */
    private JInternalFrame enterOn(int row, Class<?> type) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (row < 0) {
                tbl.clearSelection();
            } else {
                tbl.setRowSelectionInterval(row, row);
            }
            Object key = tbl.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            tbl.getActionMap().get(key).actionPerformed(null);
        });
        return Arrays.stream(desk.getAllFrames()).filter(f -> f.getClass() == type).findFirst().orElse(null);
    }
}
