/*
 * Tests the price list window on sample data. The test waits for four batch rows and two groups,
 * then checks the item count and one row's amounts. It filters by group and by search, then
 * presses Enter on a row and expects the price window to open on that row's batch.
 */
package px.beverage.inventory.pricing.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

import px.beverage.TestDb;
import px.beverage.inventory.entr.Price_n_Stock_Entry;

public class Price_ListTest {

    // all batches, the item count, by group, search; Enter opens the row's batch in the price window
    @Test
    public void listsPricesFiltersAndOpensBatch() throws Exception {
        TestDb.sample();
        JDesktopPane desk = new JDesktopPane();
        Price_List[] w = new Price_List[1];
        SwingUtilities.invokeAndWait(() -> {
            desk.setSize(1400, 900);
            w[0] = new Price_List();
            desk.add(w[0]);
        });
        JTable tbl = TestDb.field(w[0], "tbl_Price");
        JLabel count = TestDb.field(w[0], "L_TotalItem");
        JComboBox<?> groups = TestDb.field(w[0], "CB_Group");
        // The table and the group box both fill after construction, so the wait covers both.
        TestDb.await(() -> tbl.getRowCount() == 4 && groups.getItemCount() == 2);
        // Three items over four rows, because OFFICERS CHOICE has two batches.
        assertEquals("3", count.getText());
        // rows by item name: KINGFISHER, OFFICERS CHOICE B101 / B102, OLD MONK
        assertEquals("R201", tbl.getValueAt(3, 4));
        assertEquals("250.00", tbl.getValueAt(3, 5));
        assertEquals("1155.00", tbl.getValueAt(3, 10));
        assertEquals("5499.00", tbl.getValueAt(3, 11));

        SwingUtilities.invokeAndWait(() -> {
            groups.setSelectedIndex(1); // FOREIGN LIQUOR
            ((JButton) field(w[0], "Btn_ByGroup")).doClick();
        });
        // Choosing FOREIGN LIQUOR drops the beer row and keeps the other three.
        assertEquals(3, tbl.getRowCount());

        // Search, selection and Enter run as one event-thread task, so row 1 is picked from the
        // two OFFICERS CHOICE rows the search leaves.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) field(w[0], "TF_Search")).setText("officers");
            ((JButton) field(w[0], "Btn_Search")).doClick();
            tbl.setRowSelectionInterval(1, 1);
            Object key = tbl.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            tbl.getActionMap().get(key).actionPerformed(null);
        });
        // Row 1 is the B102 batch that the price window is expected to load.
        assertEquals(2, tbl.getRowCount());
        Price_n_Stock_Entry entry = (Price_n_Stock_Entry) Arrays.stream(desk.getAllFrames())
                .filter(f -> f instanceof Price_n_Stock_Entry).findFirst().orElseThrow();
        JTextField batch = TestDb.field(entry, "TF_BatchNo");
        // The batch number reaches the price window after it is built, hence the wait.
        TestDb.await(() -> "B102".equals(batch.getText()));
    }

    /**
     * Returns Object, so each call site casts to the Swing type it needs.
     */
    private static Object field(Object owner, String name) {
        return TestDb.field(owner, name);
    }
}
