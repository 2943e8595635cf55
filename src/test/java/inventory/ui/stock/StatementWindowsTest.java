/*
 * Checks the two stock statement windows, the case-and-bottle summary with values and the BL/LPL
 * one, on the sample data: this month's rows and totals, revaluing on MRP, last month's period, a
 * row whose figures cancel, searching, and totals on a comma locale. Each window is built on the
 * event thread, and each test waits for a total field or the row count before reading. row reads
 * cells through the table model, so rows hidden by a search can still be read by model index.
 */
package inventory.ui.stock;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;

public class StatementWindowsTest {

    @Before
    public void setUp() throws Exception {
        TestDb.sample();
    }

    private static Object[] row(JTable table, int row, int... cols) {
        Object[] values = new Object[cols.length];
        for (int i = 0; i < cols.length; i++) {
            // Model indices, not view ones, so a search filter does not shift which row is read;
            // every cell is compared as its string.
            values[i] = table.getModel().getValueAt(row, cols[i]).toString();
        }
        return values;
    }

    private static void click(Object window, String button) throws Exception {
        JButton btn = TestDb.field(window, button);
        // invokeAndWait returns only after doClick, and any load it runs on the event thread, has
        // returned.
        SwingUtilities.invokeAndWait(btn::doClick);
    }

    @Test
    public void summaryShowsThisMonthsStatementAndRevaluesOnMrp() throws Exception {
        Inv_Statement_Summary[] w = new Inv_Statement_Summary[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Inv_Statement_Summary());
        JTable table = TestDb.field(w[0], "tbl_Statement");
        JTextField op = TestDb.field(w[0], "TF_OpValue"), cl = TestDb.field(w[0], "TF_ClValue");
        // Waits for the closing value field to be filled, taken here as the end of the first load.
        TestDb.await(() -> !cl.getText().isEmpty());

        assertEquals(3, table.getRowCount());
        // opening = item opening 120 + 48 in - 2 lost last month; closing = 166 - 30 out
        assertEquals("[KINGFISHER STRONG, 13/10, 18260.00, , 2/6, , 11/4, 14960.00]",
                Arrays.toString(row(table, 0, 1, 8, 9, 10, 11, 12, 13, 14)));
        // the godown loss is lost too
        assertEquals("[OLD MONK RUM, 1/18, 1/0, 0/1, 2/17]", Arrays.toString(row(table, 2, 1, 8, 10, 12, 13)));
        assertEquals("61610.00", op.getText());
        assertEquals("63335.00", cl.getText());

        JComboBox<?> valuation = TestDb.field(w[0], "CB_Valuation");
        // Index 2 revalues on MRP; the closing total then matches the 89810.00 batch total of the
        // MRP values test.
        SwingUtilities.invokeAndWait(() -> valuation.setSelectedIndex(2));
        click(w[0], "Btn_Load");
        assertEquals("87460.00", op.getText());
        assertEquals("89810.00", cl.getText());
    }

    @Test
    public void summaryOfLastMonthDropsOnlyRowsWithoutStockOrMovement() throws Exception {
        Calendar c = Calendar.getInstance();
        // Only the day is reset, so thisMonth keeps today's time of day on the first, and
        // lastMonth the same time a month earlier.
        c.set(Calendar.DAY_OF_MONTH, 1);
        long thisMonth = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long lastMonth = c.getTimeInMillis();
        // execute returns the new row's id, used below as inv_id.
        long idle = TestDb.execute("INSERT INTO inv_master (code, name, packing, sub_unit_value) VALUES ('Y', 'IDLE LAST MONTH', 750, 12)");
        long busy = TestDb.execute("INSERT INTO inv_master (code, name, packing, sub_unit_value) VALUES ('Z', 'IN AND OUT', 750, 12)");
        // IDLE LAST MONTH moves only this month, so last month it has no stock or movement; IN AND
        // OUT takes 6 in and 6 out last month and closes at 0.
        TestDb.execute("INSERT INTO stock_io (long_date, inv_id, io_type, qnty_sub_unit) VALUES "
                + "(" + thisMonth + ", " + idle + ", 'I', 6), (" + lastMonth + ", " + busy + ", 'I', 6), (" + lastMonth + ", " + busy + ", 'O', 6)");

        Inv_Statement_Summary[] w = new Inv_Statement_Summary[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Inv_Statement_Summary());
        JTable table = TestDb.field(w[0], "tbl_Statement");
        JXDatePicker from = TestDb.field(w[0], "dt_From"), to = TestDb.field(w[0], "dt_To");
        SwingUtilities.invokeAndWait(() -> {
            from.setDate(new Date(lastMonth));
            // 86400000 ms is one day, so the period ends on the last day of last month.
            to.setDate(new Date(thisMonth - 86400000L));
        });
        click(w[0], "Btn_Load");

        // Four rows: IN AND OUT is kept and IDLE LAST MONTH is dropped.
        assertEquals(4, table.getRowCount());
        // Columns 8, 10, 11 and 13 are opening, in, out and closing: no opening, 0/6 in, 0/6 out
        // and a 0/0 closing, yet the row stays because it moved.
        assertEquals("[IN AND OUT, , 0/6, 0/6, 0/0]", Arrays.toString(row(table, 0, 1, 8, 10, 11, 13)));
        // this month's movements stay out of last month's closing
        assertEquals("[KINGFISHER STRONG, 10/0, 4/0, 0/2, 13/10]", Arrays.toString(row(table, 1, 1, 8, 10, 12, 13)));
    }

    @Test
    public void blLplStatementFromPerBottleFigures() throws Exception {
        Inv_Statement_BL_LPL[] w = new Inv_Statement_BL_LPL[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Inv_Statement_BL_LPL());
        JTable table = TestDb.field(w[0], "tbl_Statement");
        JTextField clLpl = TestDb.field(w[0], "TF_ClLPL");
        TestDb.await(() -> !clLpl.getText().isEmpty());

        // Whisky 9 BL / 12 = 0.75 and 6.75 / 12 = 0.5625 a bottle; 72 opening bottles give 54.00
        // and 40.50, and 74 closing bottles give 55.50 and 41.625, shown as 41.62.
        assertEquals(3, table.getRowCount());
        // whisky: 9 BL and 6.75 LPL a case of 12; opening 72 bottles, 12 in, 10 out
        assertEquals("[OFFICERS CHOICE WHISKY, 0.75, 0.5625, 6 CASE 0 BTLS, 54.00, 40.50, 9.0000, 6.7500, 7.5000, 5.6250, 6 CASE 2 BTLS, 55.50, 41.62]",
                Arrays.toString(row(table, 1, 1, 7, 8, 9, 10, 11, 13, 14, 16, 17, 21, 22, 23)));
        // rum: 24 a case
        assertEquals("[0.375, 0.28125, 15.75, 11.81]", Arrays.toString(row(table, 2, 7, 8, 10, 11)));
        // Totals show four decimals while the row BL and LPL columns show two.
        assertEquals("177.6500", ((JTextField) TestDb.field(w[0], "TF_OpBL")).getText());
        assertEquals("67.4200", ((JTextField) TestDb.field(w[0], "TF_OpLPL")).getText());
        assertEquals("168.2800", ((JTextField) TestDb.field(w[0], "TF_ClBL")).getText());
        assertEquals("72.2800", clLpl.getText());
    }

    // a row whose signed figures add up to nothing had movement all the same: -2 opening, 2 in
    @Test
    public void blLplKeepsARowWhoseFiguresCancel() throws Exception {
        // Two bottles out the day before the first give an opening of -2, and 2 in on the first
        // bring the item back to 0.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long thisMonth = c.getTimeInMillis();
        long id = TestDb.execute("INSERT INTO inv_master (code, name, packing, sub_unit_value, bl_in_unit, lpl_in_unit) "
                + "VALUES ('Z', 'ZERO SUM RUM', 750, 12, 9, 6.75)");
        TestDb.execute("INSERT INTO stock_io (long_date, inv_id, io_type, qnty_sub_unit) VALUES "
                + "(" + (thisMonth - 86400000L) + ", " + id + ", 'O', 2), (" + thisMonth + ", " + id + ", 'I', 2)");
        Inv_Statement_BL_LPL[] w = new Inv_Statement_BL_LPL[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Inv_Statement_BL_LPL());
        JTable table = TestDb.field(w[0], "tbl_Statement");
        TestDb.await(() -> !((JTextField) TestDb.field(w[0], "TF_ClLPL")).getText().isEmpty());
        // The three sample rows plus ZERO SUM RUM, kept although its opening and receipts add to
        // zero.
        assertEquals(4, table.getRowCount());
        // -2 bottles read -0 CASE 2 BTLS, the minus kept though the case count is zero; column 12
        // shows the 2 bottles in.
        assertEquals("[ZERO SUM RUM, -0 CASE 2 BTLS, 0 CASE 2 BTLS]", Arrays.toString(row(table, 3, 1, 9, 12)));
    }

    // both statements work out every item, also those a search hides, and Down on a search that finds nothing stays put
    @Test
    public void statementsWorkOutTheRowsASearchHides() throws Exception {
        Inv_Statement_Summary[] s = new Inv_Statement_Summary[1];
        Inv_Statement_BL_LPL[] b = new Inv_Statement_BL_LPL[1];
        SwingUtilities.invokeAndWait(() -> {
            s[0] = new Inv_Statement_Summary();
            b[0] = new Inv_Statement_BL_LPL();
        });
        // The same steps run on both windows.
        for (Object w : new Object[]{s[0], b[0]}) {
            TestDb.await(() -> ((JTable) TestDb.field(w, "tbl_Statement")).getRowCount() == 3);
            JTextField search = TestDb.field(w, "TF_Search");
            // type sets the text and calls each key listener's keyReleased with the given key, so
            // the window filters as it does for a typed key.
            type(search, "king", KeyEvent.VK_G);
            // With the filter on, loadAllItems and loadByDate are called by reflection on the
            // window's hack object, reloading while rows are hidden.
            Object hack = TestDb.field(w, "hack");
            SwingUtilities.invokeAndWait(() -> {
                try {
                    hack.getClass().getMethod("loadAllItems").invoke(hack);
                    hack.getClass().getMethod("loadByDate", JXDatePicker.class, JXDatePicker.class)
                            .invoke(hack, TestDb.field(w, "dt_From"), TestDb.field(w, "dt_To"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            JTable table = TestDb.field(w, "tbl_Statement");
            // The view shows the one matching row while the model holds all three, so the reload
            // worked out every item, not only the shown one.
            assertEquals(1, table.getRowCount());
            assertEquals(3, table.getModel().getRowCount());
            type(search, "zzz", KeyEvent.VK_Z);
            // Down after a search that matches nothing leaves the table empty and throws nothing.
            type(search, "zzz", KeyEvent.VK_DOWN);
            assertEquals(0, table.getRowCount());
        }
        // Row 2 of the model, hidden during the reload, still carries Old Monk's full figures.
        assertEquals("[OLD MONK RUM, 1/18, 1/0, 0/1, 2/17]", Arrays.toString(row(TestDb.field(s[0], "tbl_Statement"), 2, 1, 8, 10, 12, 13)));
        assertEquals("[OLD MONK RUM, 2 CASE 17 BTLS]", Arrays.toString(row(TestDb.field(b[0], "tbl_Statement"), 2, 1, 21)));
    }

    // on a locale that writes 0,00 the totals still add up
    @Test
    public void statementTotalsOnACommaLocale() throws Exception {
        // Both windows are built under GERMANY; their totals must equal those on the usual locale,
        // 63335.00 and 72.2800.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Inv_Statement_Summary[] s = new Inv_Statement_Summary[1];
            Inv_Statement_BL_LPL[] b = new Inv_Statement_BL_LPL[1];
            SwingUtilities.invokeAndWait(() -> {
                s[0] = new Inv_Statement_Summary();
                b[0] = new Inv_Statement_BL_LPL();
            });
            JTextField cl = TestDb.field(s[0], "TF_ClValue"), clLpl = TestDb.field(b[0], "TF_ClLPL");
            TestDb.await(() -> !cl.getText().isEmpty() && !clLpl.getText().isEmpty());
            assertEquals("63335.00", cl.getText());
            assertEquals("72.2800", clLpl.getText());
        } finally {
            // Restored even if a check fails, so later tests run on the usual locale.
            Locale.setDefault(locale);
        }
    }

    /**
     * Only listeners registered on the field are called, and only keyReleased; no event goes
     * through the event queue.
     */
    private static void type(JTextField field, String text, int key) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            for (KeyListener listener : field.getKeyListeners()) {
                listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }
}
