/*
 * Tests the stock report windows against sample data rebuilt before each test. open builds a
 * window on the event thread and adds it to the current desktop. click, select and enter act on
 * the event thread and return after the handler has run. frame waits for a window of a given type
 * to appear. cells joins several cells of one row into a list string, so one assertion checks a
 * whole row. Quantities appear as cases/bottles or as "N CASE M BTLS".
 */
package px.beverage.inventory.stock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import inventory.ui.stock.Stock_By_InvId;
import inventory.ui.stock.Stock_IO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;

public class StockWindowsTest {

    /**
     * Replaced in setUp and inside the failed-load loop, so each window's error is read from its
     * own desktop.
     */
    JDesktopPane desktop;

    @Before
    public void setUp() throws Exception {
        TestDb.sample();
        desktop = new JDesktopPane();
    }

    @Test
    public void closingStockLoadsAllByGroupByCategoryAndSearch() throws Exception {
        TestDb.execute("UPDATE inv_price SET fees_in_sub_unit = 2.5 WHERE batch_no = 'R201'");
        Closing_Stock w = open(Closing_Stock::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        JComboBox<?> categories = TestDb.field(w, "CB_Category");
        TestDb.await(() -> tbl.getRowCount() == 3 && categories.getItemCount() == 3);
        assertEquals("OFFICERS CHOICE WHISKY", tbl.getValueAt(1, 2));
        // 74 whisky bottles at 12 a case are 6 cases and 2 bottles.
        assertEquals("6/2", tbl.getValueAt(1, 5));
        assertEquals("51800.00", tbl.getValueAt(1, 6));
        assertEquals("9971.50", tbl.getValueAt(1, 8));
        assertEquals("63335.00", text(w, "L_ProductValue"));
        // fees at 2.50 a bottle, not rounded to 2 first
        assertEquals("162.50", tbl.getValueAt(2, 10));

        select(w, "CB_Group", "FOREIGN LIQUOR");
        click(w, "Btn_ByGroup");
        assertEquals(2, tbl.getRowCount());
        // The rum category leaves only OLD MONK RUM in row 0.
        select(w, "CB_Category", "RUM");
        click(w, "Btn_ByCategory");
        assertEquals("OLD MONK RUM", tbl.getValueAt(0, 2));
        SwingUtilities.invokeAndWait(() -> ((JTextField) field(w, "TF_Search")).setText("king"));
        click(w, "Btn_Search");
        assertEquals("KINGFISHER STRONG", tbl.getValueAt(0, 2));
        assertEquals("1 Items", text(w, "L_TotalItem"));
    }

    @Test
    public void groupByCategoryTotalsAndStockAsOnADate() throws Exception {
        ClosingStockGroupByCat w = open(ClosingStockGroupByCat::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        TestDb.await(() -> tbl.getRowCount() == 12);
        assertEquals("STRONG BEER [BEER] ", tbl.getValueAt(0, 2));
        assertEquals("[K650, 11/4, 88.400, 12.376, 14960.00]", cells(tbl, 1, 1, 4, 5, 6, 7));
        assertEquals("TOTAL", tbl.getValueAt(2, 2));
        // the godown loss of this month counts: 48 + 24 - 6 - 1
        assertEquals("2/17", tbl.getValueAt(5, 4));
        assertEquals("3 Items 19 CASE 23 BTLS", text(w, "L_TotalItem") + " " + text(w, "L_ClosingStock"));
        // Enter on a category heading opens nothing; on an item, its stock by batch
        enter(tbl, 0);
        assertEquals(1, desktop.getAllFrames().length);
        enter(tbl, 1);
        frame(Stock_By_InvId.class);

        // on the last day of last month, before this month's purchase, sale and loss
        Calendar lastMonth = Calendar.getInstance();
        // Setting the 1st and stepping back one day lands on the last day of the previous month,
        // whatever its length.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        SwingUtilities.invokeAndWait(() -> ((JXDatePicker) field(w, "dt_Date")).setDate(lastMonth.getTime()));
        click(w, "Btn_Load");
        // The load after a date change is awaited, since the first cell to change is the beer row.
        TestDb.await(() -> "13/10".equals(tbl.getValueAt(1, 4)));
        assertEquals("1/18", tbl.getValueAt(5, 4));
        assertEquals("6/0", tbl.getValueAt(9, 4));
    }

    @Test
    public void categoryClosingSumsTheItemsOfACategoryAndPacking() throws Exception {
        // A second whisky item gets a batch X1 costing 7200 a case, i.e. 600 a bottle, with 10
        // bottles in stock.
        TestDb.execute("INSERT INTO inv_master (code, name, group_id, category_id, packing, sub_unit_value) "
                + "SELECT 'B750', 'BAGPIPER WHISKY', p_id, id, 750, 12 FROM inv_category WHERE category_name = 'WHISKY'");
        TestDb.execute("INSERT INTO inv_price (inv_id, batch_no, cost_without_tax) SELECT id, 'X1', 7200 FROM inv_master WHERE code = 'B750'");
        TestDb.execute("INSERT INTO inv_stock (inv_id, pricing_id, batch_no, opening_stock, closing_stock) "
                + "SELECT inv_id, id, batch_no, 10, 10 FROM inv_price WHERE batch_no = 'X1'");
        Closing_Stock_Category w = open(Closing_Stock_Category::new);
        JTable tbl = TestDb.field(w, "tbl_Category");
        TestDb.await(() -> tbl.getRowCount() == 3);
        assertEquals("[STRONG BEER, RUM, WHISKY]", Arrays.toString(new Object[]{
            tbl.getValueAt(0, 1), tbl.getValueAt(1, 1), tbl.getValueAt(2, 1)}));
        // 74 bottles at 500 and 10 at 600
        assertEquals("[WHISKY, FOREIGN LIQUOR, 750, 2, 84 BTLS, 43000.00]", cells(tbl, 2, 1, 2, 3, 4, 5, 6));
        // Adding 10 bottles and 6000 to the earlier totals gives these values: 63335 + 6000 =
        // 69335.
        assertEquals("285 BTLS", text(w, "L_Closing_Stock"));
        assertEquals("69335.00", text(w, "L_Closing_Value"));

        // a reload with no stock left clears the totals, and its scheduler thread ends
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        TestDb.execute("DELETE FROM inv_stock");
        click(w, "Btn_Load");
        TestDb.await(() -> ((JLabel) field(w, "L_Closing_Stock")).getText().equals("0 BTLS"));
        assertEquals("0.00", text(w, "L_Closing_Value"));
        TestDb.awaitNoNewScheduler(before);
    }

    // a load that fails is shown over its window, not taken for a shop without stock
    @Test
    public void failedLoadsAreShownOverTheWindow() throws Exception {
        // With the item table gone, every report's load fails, and the error text names that
        // table.
        TestDb.execute("DROP TABLE inv_master");
        for (Supplier<JInternalFrame> window : List.<Supplier<JInternalFrame>>of(Closing_Stock_Category::new, Stock_Summary::new, Closing_Stock::new,
                ClosingStockGroupByCat::new)) {
            desktop = new JDesktopPane();
            open(window);
            assertTrue(TestDb.error(desktop).contains("INV_MASTER"));
        }
    }

    @Test
    public void negativeStockViewsAndCountsUseTheItemTotalOverBatches() throws Exception {
        // whisky: -12 in one batch and 12 in the other is zero in all
        TestDb.execute("UPDATE inv_stock SET closing_stock = -12 WHERE batch_no = 'B101'");
        TestDb.execute("UPDATE inv_stock SET closing_stock = -3 WHERE batch_no = 'K301'");
        Nagative_Stock w = open(Nagative_Stock::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        TestDb.await(() -> tbl.getRowCount() == 2);
        assertEquals("[3 Items, 1 Items, 1 Items]", Arrays.toString(new String[]{
            text(w, "L_TotalItem"), text(w, "L_ZeroItem"), text(w, "L_NegativeItem")}));
        click(w, "Btn_Zero");
        assertEquals("[OFFICERS CHOICE WHISKY, 0 CASE 0 BTLS]", cells(tbl, 0, 1, 7));
        click(w, "Btn_Negative");
        // A negative total under a case is shown with a minus on the zero case count.
        assertEquals("[KINGFISHER STRONG, -0 CASE 3 BTLS]", cells(tbl, 0, 1, 7));
    }

    @Test
    public void negativeStockFilterComparesWholeCases() throws Exception {
        Nagative_Stock w = open(Nagative_Stock::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        // Whole cases are compared against 6: rum has 2, beer 11, whisky 6.
        SwingUtilities.invokeAndWait(() -> ((JTextField) field(w, "TF_Cases")).setText("6"));
        // 65 rum bottles are 2 cases, 136 beer 11, 74 whisky 6 and 2 bottles
        String[] expected = {"<", "OLD MONK RUM", ">", "KINGFISHER STRONG", "=", "OFFICERS CHOICE WHISKY"};
        for (int i = 0; i < expected.length; i += 2) {
            select(w, "CB_Symbol", expected[i]);
            click(w, "Btn_Filter");
            // The symbol doubles as the assertion message, so a failure names the comparison that
            // failed.
            assertEquals(expected[i], "[" + expected[i + 1] + "]", cells(tbl, 0, 1));
            assertEquals(1, tbl.getRowCount());
        }
    }

    @Test
    public void stockSummaryValuesByTheChosenValuation() throws Exception {
        Stock_Summary w = open(Stock_Summary::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        TestDb.await(() -> tbl.getRowCount() == 3);
        // Whisky opens at 60 bottles worth 30000 and closes at 74 worth 37000, i.e. 500 a bottle.
        assertEquals("[OFFICERS CHOICE WHISKY, 5/0, 30000.00, 3/0, 1/10, 0/0, 6/2, 37000.00]", cells(tbl, 1, 1, 3, 4, 5, 6, 7, 8, 9));
        assertEquals("63335.00", text(w, "L_ClosingValue"));
        assertEquals("3 Items", text(w, "L_TotalItem"));
        // with tax 7797 / 12 a bottle, MRP 700
        select(w, "CB_Valuation", "WITH TAX");
        // 7797 / 12 = 649.75 a bottle, and 74 × 649.75 = 48081.50; the wait covers the reload that
        // the selection triggers.
        TestDb.await(() -> "48081.50".equals(tbl.getValueAt(1, 9)));
        // The opening 60 bottles × 649.75 = 38985.00.
        assertEquals("38985.00", tbl.getValueAt(1, 4));
        assertEquals("67479.00 / 82803.43", text(w, "L_OpeningValue") + " / " + text(w, "L_ClosingValue"));
        select(w, "CB_Valuation", "MRP");
        // At MRP, 74 × 700 = 51800.00.
        TestDb.await(() -> "51800.00".equals(tbl.getValueAt(1, 9)));
        assertEquals("73200.00 / 89810.00", text(w, "L_OpeningValue") + " / " + text(w, "L_ClosingValue"));
    }

    @Test
    public void enterOnClosingStockOpensTheItemStockByBatch() throws Exception {
        Closing_Stock w = open(Closing_Stock::new);
        JTable tbl = TestDb.field(w, "tbl_Stock");
        TestDb.await(() -> tbl.getRowCount() == 3);
        enter(tbl, 1);
        Stock_By_InvId byBatch = frame(Stock_By_InvId.class);
        JTable batches = TestDb.field(byBatch, "tbl_Stock");
        TestDb.await(() -> batches.getRowCount() == 2);
        // B101 holds 62 bottles worth 31000 and B102 holds 12 worth 6000, together the 74 bottles
        // and 37000 of the item row.
        assertEquals("[B101, 5 CASE 2 BTLS, 31000.00]", cells(batches, 0, 2, 3, 4));
        assertEquals("[B102, 1 CASE 0 BTLS, 6000.00]", cells(batches, 1, 2, 3, 4));
        assertEquals("6 CASE 2 BTLS", ((JTextField) TestDb.field(byBatch, "TF_ClStock")).getText());
        assertEquals("37000.00", ((JTextField) TestDb.field(byBatch, "TF_ClValue")).getText());
    }

    @Test
    public void enterOnABatchOpensItsMovementsWithOpeningAndClosing() throws Exception {
        long whisky = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'"));
        Stock_By_InvId byBatch = open(() -> new Stock_By_InvId(whisky));
        JTable batches = TestDb.field(byBatch, "tbl_Stock");
        TestDb.await(() -> batches.getRowCount() == 2);
        // Enter with no row selected opens nothing
        enter(batches, -1);
        assertEquals(1, desktop.getAllFrames().length);
        enter(batches, 0);
        Stock_IO io = frame(Stock_IO.class);
        JTable rows = TestDb.field(io, "tbl_IO");
        JTextField closing = TestDb.field(io, "TF_Closing");
        // The closing field being filled marks the movement load as done.
        TestDb.await(() -> !closing.getText().isEmpty());
        // this month: the sale of 10; before it 60 + 24 - 12
        assertEquals(1, rows.getRowCount());
        assertEquals("[SALE, S-002, 0 CASE 10 BTLS]", cells(rows, 0, 4, 5, 10));
        // 60 + 24 - 12 = 72 bottles open the month, shown as 6 cases 0 bottles.
        assertEquals("6 CASE 0 BTLS", ((JTextField) TestDb.field(io, "TF_Opening")).getText());
        assertEquals("5 CASE 2 BTLS", closing.getText());
        // 72 - 10 = 62 bottles at 649.75 gives 40284.50.
        assertEquals("40284.50", ((JTextField) TestDb.field(io, "TF_ClosingValue")).getText());
        enter(rows, -1);
        // Still only the batch window and the movement window.
        assertEquals(2, desktop.getAllFrames().length);
    }

    @Test
    public void itemInOutTakesLossesBeforeAndInThePeriod() throws Exception {
        // beer: transit loss last month; rum: godown loss this month
        String[][] cases = {{"K650", "K301", "13 CASE 10 BTLS", "11 CASE 4 BTLS"}, {"R375", "R201", "1 CASE 18 BTLS", "2 CASE 17 BTLS"}};
        for (String[] c : cases) {
            long id = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = '" + c[0] + "'"));
            Stock_IO io = open(() -> new Stock_IO(id, c[1]));
            JTextField closing = TestDb.field(io, "TF_Closing");
            TestDb.await(() -> !closing.getText().isEmpty());
            assertEquals(c[1], c[2], ((JTextField) TestDb.field(io, "TF_Opening")).getText());
            assertEquals(c[1], c[3], closing.getText());
        }
    }

    private <T extends JInternalFrame> T open(Supplier<T> window) throws Exception {
        // AtomicReference carries the window built inside the event-thread lambda back to the
        // caller.
        AtomicReference<T> ref = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            ref.set(window.get());
            desktop.add(ref.get());
        });
        return ref.get();
    }

    private <T> T frame(Class<T> type) throws Exception {
        TestDb.await(() -> Arrays.stream(desktop.getAllFrames()).anyMatch(type::isInstance));
        // Returns the first frame of the type; the wait above guarantees there is one.
        return type.cast(Arrays.stream(desktop.getAllFrames()).filter(type::isInstance).findFirst().get());
    }

    private static Object field(Object owner, String name) {
        return TestDb.field(owner, name);
    }

    private static String text(Object owner, String label) throws Exception {
        return ((JLabel) TestDb.field(owner, label)).getText();
    }

    private static void click(Object owner, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) field(owner, button)).doClick());
    }

    private static void select(Object owner, String combo, String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> cb = (JComboBox<?>) field(owner, combo);
            for (int i = 0; i < cb.getItemCount(); i++) {
                if (cb.getItemAt(i).toString().equals(item)) cb.setSelectedIndex(i);
            }
        });
    }

    private static void enter(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A row below zero clears the selection, to test Enter with nothing selected.
            if (row < 0) {
                table.clearSelection();
            } else {
                table.setRowSelectionInterval(row, row);
            }
            Object key = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            // A real ActionEvent with the table as source is passed, where other tests pass null.
            table.getActionMap().get(key).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
        });
    }

    private static String cells(JTable table, int row, int... columns) {
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) values[i] = table.getValueAt(row, columns[i]);
        // Arrays.toString gives the "[a, b]" form the expected strings use.
        return Arrays.toString(values);
    }
}
