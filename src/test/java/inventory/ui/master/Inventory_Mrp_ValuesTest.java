/*
 * Checks the MRP value window: each stock batch is valued at its MRP, and every load, whether all
 * items, one category or a search, replaces the table rows. open builds the window on the event
 * thread and waits for its first load of four batch rows.
 */
package inventory.ui.master;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import px.beverage.TestDb;

public class Inventory_Mrp_ValuesTest {

    // each batch's stock valued at MRP (62x700 + 12x700 + 65x250 + 136x160)
    @Test
    public void valuesEachBatchAtMrp() throws Exception {
        TestDb.sample();
        Inventory_Mrp_Values w = open();
        JTable tbl = TestDb.field(w, "tbl_Mrp");
        // L_TotalItem counts items, not rows: four batch rows give 3.
        assertEquals("3", ((JLabel) TestDb.field(w, "L_TotalItem")).getText());
        // 62 bottles at 700 = 43400, written with two decimals.
        assertEquals("43400.00", tbl.getValueAt(1, 8)); // OFFICERS CHOICE B101
        BigDecimal total = BigDecimal.ZERO;
        for (int r = 0; r < tbl.getRowCount(); r++) {
            // 43400 + 8400 + 16250 + 21760 = 89810; each value parses with scale 2, so the sum
            // equals 89810.00 only when its scale is 2 too.
            total = total.add(new BigDecimal(tbl.getValueAt(r, 8).toString()));
        }
        assertEquals(new BigDecimal("89810.00"), total);
    }

    // each load replaces the rows: reload, a category, and a search that finds nothing
    @Test
    public void eachLoadReplacesTheRows() throws Exception {
        TestDb.sample();
        Inventory_Mrp_Values w = open();
        JTable tbl = TestDb.field(w, "tbl_Mrp");
        JComboBox<?> categories = TestDb.field(w, "CB_Category");
        // Categories load in the background; all three must be in before index 2 is chosen.
        TestDb.await(() -> categories.getItemCount() == 3);
        int[] rows = new int[3];
        // All three clicks run in one event-thread task and the row count is read right after
        // each, so each load must fill the table before its click returns.
        SwingUtilities.invokeAndWait(() -> {
            ((JButton) TestDb.field(w, "Btn_Load")).doClick();
            rows[0] = tbl.getRowCount();
            categories.setSelectedIndex(2); // WHISKY (by name: RUM, STRONG BEER, WHISKY)
            ((JButton) TestDb.field(w, "Btn_ByCategory")).doClick();
            rows[1] = tbl.getRowCount();
            ((JTextField) TestDb.field(w, "TF_Search")).setText("no such item");
            ((JButton) TestDb.field(w, "Btn_Search")).doClick();
            rows[2] = tbl.getRowCount();
        });
        // 4 rows after reload, 2 whisky batches, 0 for a search that matches nothing.
        assertEquals(4, rows[0]);
        assertEquals(2, rows[1]);
        assertEquals(0, rows[2]);
    }

    private Inventory_Mrp_Values open() throws Exception {
        // A one-element array lets the lambda hand back the window it creates.
        Inventory_Mrp_Values[] w = new Inventory_Mrp_Values[1];
        SwingUtilities.invokeAndWait(() -> w[0] = new Inventory_Mrp_Values());
        JTable tbl = TestDb.field(w[0], "tbl_Mrp");
        TestDb.await(() -> tbl.getRowCount() == 4);
        return w[0];
    }
}
