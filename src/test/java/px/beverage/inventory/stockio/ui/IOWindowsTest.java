/*
 * Drives the four date-wise stock in/out windows (category, group, item and size lists) through
 * Swing against TestDb's sample data and checks their table rows and in/out total labels. open
 * builds each window on the event thread and waits for its first load. reload then sets a date
 * range and presses a control. Both wait for the out-value label to turn non-blank, the sign that
 * a load has finished. Rows are flattened to pipe-joined strings from column 1 on, and totals to
 * quantity|BL|LPL|value.
 */
package px.beverage.inventory.stockio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import px.beverage.TestDb;

public class IOWindowsTest {

    @Test
    public void categoriesOfThisMonth() throws Exception {
        IO_Datewise w = open(IO_CatList_Datewise::new);
        assertEquals(Arrays.asList(
                "RUM||24 BTLS|9.000|6.750|4200.00||||",
                "STRONG BEER||||||30 BTLS|19.500|2.730|3900.00",
                "WHISKY||12 BTLS|9.000|6.750|6000.00|10 BTLS|7.500|5.625|6000.00"), rows(w));
        // Totals add the category rows. In: 4200.00 + 6000.00 = 10200.00 over 9.000 + 9.000 BL,
        // where 24 bottles of 375 and 12 of 750 are each a full case. Out: 30 bottles of 650 (2/6)
        // plus 10 of 750 make 2 CASE 16 BTLS.
        assertTotals(w, "2 CASE |18.000|13.500|10200.00", "2 CASE 16 BTLS |27.000|8.355|9900.00");
    }

    @Test
    public void groupsOfThisMonth() throws Exception {
        IO_Datewise w = open(IO_GrpList_Datewise::new);
        assertEquals(Arrays.asList(
                "BEER||||||30 BTLS|19.500|2.730|3900.000",
                "FOREIGN LIQUOR||36 BTLS|18.000|13.500|10200.000|10 BTLS|7.500|5.625|6000.000"), rows(w));
        // Same movements as the category test, so the same totals; FOREIGN LIQUOR sums RUM and
        // WHISKY, e.g. 4200 + 6000 = 10200.000.
        assertTotals(w, "2 CASE |18.000|13.500|10200.00", "2 CASE 16 BTLS |27.000|8.355|9900.00");
    }

    @Test
    public void itemsOfLastMonth() throws Exception {
        IO_Datewise w = open(IO_ItemList_Datewise::new);
        // Day 1 through the last day of last month, so the whole previous month is loaded.
        reload(w, lastMonth(1), lastMonth(0), () -> w.Btn_Load.doClick());
        assertEquals(Arrays.asList(
                "KINGFISHER STRONG|650|4/0|31.200|4.368|5280.000||||",
                "OFFICERS CHOICE WHISKY|750|2/0|18.000|13.500|12000.000|1/0|9.000|6.750|7200.000",
                "OLD MONK RUM|375|||||0/6|2.250|1.688|1200.000"), rows(w));
        // In side: 4 cases of 650 plus 2 of 750 give 6 CASE, and 5280 + 12000 = 17280.00.
        assertTotals(w, "6 CASE |49.200|17.868|17280.00", "1 CASE 6 BTLS |11.250|8.438|8400.00");
    }

    @Test
    public void sizesOfThisMonth() throws Exception {
        IO_Datewise w = open(IO_SizeList_Datewise::new);
        assertEquals(Arrays.asList(
                "375|24|1/0|9.000|6.750|4200.000||||",
                "650|12|||||2/6|19.500|2.730|3900.000",
                "750|12|1/0|9.000|6.750|6000.000|0/10|7.500|5.625|6000.000"), rows(w));
        assertTotals(w, "2 CASE |18.000|13.500|10200.00", "2 CASE 16 BTLS |27.000|8.355|9900.00");
    }

    // a group with two packings splits into one row per packing, each with its own movements; the box cannot be
    // turned back while that load runs
    @Test
    public void byPackingSplitsAGroupPerPacking() throws Exception {
        IO_Datewise w = open(IO_GrpList_Datewise::new);
        reload(w, lastMonth(1), lastMonth(0), () -> {
            w.chk_Packing.doClick();
            // Both clicks run back to back in one event-thread task; the assertion below checks
            // that the second one left the box ticked.
            w.chk_Packing.doClick();
        });
        assertTrue(w.chk_Packing.isSelected());
        assertEquals(Arrays.asList(
                "BEER|650|4/0|31.200|4.368|5280.000||||",
                "FOREIGN LIQUOR|375|||||0/6|2.250|1.688|1200.000",
                "FOREIGN LIQUOR|750|2/0|18.000|13.500|12000.000|1/0|9.000|6.750|7200.000"), rows(w));
    }

    // one day: the sale at 11:00 on the 12th counts, the purchase of the 5th and the loss of the 20th do not
    @Test
    public void periodKeepsOnlyItsOwnDays() throws Exception {
        IO_Datewise w = open(IO_CatList_Datewise::new);
        reload(w, lastMonth(12), lastMonth(12), () -> w.Btn_Load.doClick());
        assertEquals(Arrays.asList(
                "RUM||||||6 BTLS|2.250|1.688|1200.00",
                "WHISKY||||||12 BTLS|9.000|6.750|7200.00"), rows(w));
        // Nothing came in on the 12th, so the in-quantity label is blank and its measures read
        // zero.
        assertTotals(w, " |0.000|0.000|0.00", "1 CASE 6 BTLS |11.250|8.438|8400.00");
    }

    // each load's scheduler thread ends with it; a load that fails is shown over the window, its table left empty
    @Test
    public void loadsEndTheirThreadAndShowAFailure() throws Exception {
        List<Supplier<IO_Datewise>> windows = List.of(IO_CatList_Datewise::new, IO_GrpList_Datewise::new,
                IO_ItemList_Datewise::new, IO_SizeList_Datewise::new);
        // Snapshot of threads alive before any load, so the wait below only looks at schedulers
        // these loads started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        for (Supplier<IO_Datewise> window : windows) {
            IO_Datewise w = open(window);
            reload(w, lastMonth(1), lastMonth(0), () -> w.Btn_Load.doClick());
        }
        TestDb.awaitNoNewScheduler(before);

        // With the table gone, the first load of each window built below fails on its query.
        TestDb.execute("DROP TABLE stock_io");
        for (Supplier<IO_Datewise> window : windows) {
            JDesktopPane desk = new JDesktopPane();
            IO_Datewise[] w = new IO_Datewise[1];
            // Added to a desktop pane so the failure shown over the window can be read from it.
            SwingUtilities.invokeAndWait(() -> desk.add(w[0] = window.get()));
            assertTrue(TestDb.error(desk).contains("STOCK_IO"));
            assertEquals(0, w[0].tbl_IO.getRowCount());
        }
    }

    private static IO_Datewise open(Supplier<IO_Datewise> window) throws Exception {
        // Runs ahead of each window so every test starts from the sample data.
        TestDb.sample();
        IO_Datewise[] w = new IO_Datewise[1];
        SwingUtilities.invokeAndWait(() -> w[0] = window.get());
        // Constructing the window starts its first load; a non-blank out-value label marks that
        // load done.
        TestDb.await(() -> !w[0].L_OutValue.getText().isBlank());
        return w[0];
    }

    private static void reload(IO_Datewise w, Date from, Date to, Runnable press) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            w.dt_From.setDate(from);
            w.dt_To.setDate(to);
            // Blanked first so the wait below sees this load's result rather than the text left by
            // the previous one; a lone space counts as blank.
            w.L_OutValue.setText(" ");
            press.run();
        });
        TestDb.await(() -> !w.L_OutValue.getText().isBlank());
    }

    // day of last month; 0 = its last day
    private static Date lastMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, day > 0 ? day : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    private static List<String> rows(IO_Datewise w) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < w.tbl_IO.getRowCount(); r++) {
            StringBuilder sb = new StringBuilder();
            // Column 0 is left out; every other cell's value is appended, separated by |.
            for (int c = 1; c < w.tbl_IO.getColumnCount(); c++) {
                sb.append(c > 1 ? "|" : "").append(w.tbl_IO.getValueAt(r, c));
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    private static void assertTotals(IO_Datewise w, String in, String out) {
        // Each side joins its quantity, BL, LPL and value labels in that order.
        assertEquals(in, String.join("|", w.L_InQnty.getText(), w.L_InBl.getText(), w.L_InLpl.getText(), w.L_InValue.getText()));
        assertEquals(out, String.join("|", w.L_OutQnty.getText(), w.L_OutBl.getText(), w.L_OutLpl.getText(), w.L_OutValue.getText()));
    }
}
