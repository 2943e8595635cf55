/*
 * Checks the monthly excise window against the data TestDb.sample loads: each row's opening,
 * movements, losses and closing, the figures for an earlier month, and the error shown when
 * movements cannot be read. open builds the window on the event thread and waits for a full table
 * before anything is read.
 */
package inventory.reports.excise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;

public class ExciseMonthlyTest {

    Excise_Monthly window;
    JTable table;

    @Before
    public void setUp() throws Exception {
        TestDb.sample();
    }

    private void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> window = new Excise_Monthly());
        table = TestDb.field(window, "tbl_Excise");
        // Eight rows with "5" in the first column of the last one mark the end of the load.
        TestDb.await(() -> table.getRowCount() == 8 && table.getValueAt(7, 0).equals("5"));
    }

    // opening, despatched, received, transit loss, total, issued, godown loss, closing
    private String figures(int row) {
        // Nine slots from columns 1 and 3 to 10: column 1 goes to slot 0 and each column c above 2
        // to slot c - 2; column 2 is skipped.
        String[] s = new String[9];
        for (int c = 1; c <= 10; c++) {
            if (c != 2) s[c < 2 ? 0 : c - 2] = table.getValueAt(row, c).toString();
        }
        return Arrays.toString(s);
    }

    // on a locale that writes 0,000 too
    @Test
    public void thisMonthInLplByCategoryAndBlByGroup() throws Exception {
        Locale locale = Locale.getDefault();
        // The window is built while GERMANY is the default locale, yet the figures must still come
        // out with decimal points.
        Locale.setDefault(Locale.GERMANY);
        try {
            open();
        } finally {
            // Restored even when opening fails, so later tests run on the usual locale.
            Locale.setDefault(locale);
        }
        // Whisky: 40.500 opening + 6.750 received = 47.250 total, less 5.625 issued gives 41.625
        // closing.
        assertEquals("[WHISKY, 40.500, 6.750, 6.750, 0.000, 47.250, 5.625, 0.000, 41.625]", figures(3));
        // strong beer's transit loss last month lowers its opening: (120 + 48 - 2) x 0.091
        assertEquals("[STRONG BEER, 15.106, 0.000, 0.000, 0.000, 15.106, 2.730, 0.000, 12.376]", figures(2));
        // Foreign liquor: 87.750 total - 7.500 issued - 0.375 godown loss = 79.875 closing.
        assertEquals("[FOREIGN LIQUOR, 69.750, 18.000, 18.000, 0.000, 87.750, 7.500, 0.375, 79.875]", figures(7));
        assertEquals("[BEER, 107.900, 0.000, 0.000, 0.000, 107.900, 19.500, 0.000, 88.400]", figures(6));
    }

    @Test
    public void monthRunsFromItsFirstToItsLastMillisecond() throws Exception {
        Calendar c = Calendar.getInstance();
        // Midnight on the first of this month, the boundary between the two months.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long thisMonth = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long lastMonth = c.getTimeInMillis();
        String whisky = "(SELECT id FROM inv_master WHERE code = 'W750')";
        // One row at the first instant of last month and one at its last (thisMonth - 1) test both
        // ends of the month; the row one millisecond before it counts only toward the opening.
        TestDb.execute("INSERT INTO stock_io (long_date, inv_id, io_type, qnty_sub_unit) VALUES "
                + "(" + lastMonth + ", " + whisky + ", 'O', 2), (" + (thisMonth - 1) + ", " + whisky + ", 'I', 12), "
                + "(" + (lastMonth - 1) + ", " + whisky + ", 'I', 4)");
        open();
        JComboBox<?> month = TestDb.field(window, "CB_Month");
        // Picks the entry before the last in the month box, which the expected figures below treat
        // as last month.
        SwingUtilities.invokeAndWait(() -> month.setSelectedIndex(month.getItemCount() - 2));
        TestDb.await(() -> table.getValueAt(3, 6).toString().equals("0.000"));

        // opening 60 + 4 bottles; in 24 + 12, out 12 + 2; this month's rows left out
        assertEquals("[WHISKY, 36.000, 20.250, 20.250, 0.000, 56.250, 7.875, 0.000, 48.375]", figures(3));
    }

    // movements that cannot be read are shown as an error, not worked out as none
    @Test
    public void aFailedLoadIsShown() throws Exception {
        // With the movement table gone, the window must show an error naming it on the desktop
        // pane it was added to.
        TestDb.execute("DROP TABLE stock_io");
        JDesktopPane desk = new JDesktopPane();
        SwingUtilities.invokeAndWait(() -> desk.add(new Excise_Monthly()));
        assertTrue(TestDb.error(desk).contains("STOCK_IO"));
    }
}
