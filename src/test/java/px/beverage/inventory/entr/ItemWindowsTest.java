/*
 * Checks the item master window and the batch price window against a fresh database holding two
 * categories. openMaster waits for the category box, then fills the fields every item needs.
 * addItem adds the unit, strength and opening stock fields, saves, and reads back the new id. Most
 * tests build on addItem and compare database columns joined into one pipe-separated string, so
 * one equality covers several columns. Every window field is reached by its name through
 * TestDb.field, so renaming a field breaks these tests.
 */
package px.beverage.inventory.entr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static px.beverage.TestDb.await;
import static px.beverage.TestDb.field;
import static px.beverage.TestDb.value;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;

public class ItemWindowsTest {

    /**
     * One desktop per test instance; a saved item opens its price frame here, and that frame is
     * how addItem knows the save finished.
     */
    JDesktopPane desktop = new JDesktopPane();
    Inventory_Master master;

    @Before
    public void setUp() throws Exception {
        TestDb.fresh();
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'FOREIGN LIQUOR')");
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (2, 'WHISKY')");
    }

    private void openMaster() throws Exception {
        master = new Inventory_Master();
        desktop.add(master);
        JComboBox<?> category = field(master, "box_categories");
        // The box is filled after construction; waiting for its single entry makes the typed
        // fields go in only after that load, and fails if the listed categories change.
        await(() -> category.getItemCount() == 1);
        set(master, "tf_Code", "W750");
        set(master, "TF_ItemName", "officers choice");
        set(master, "TF_Packing", "750");
    }

    private long addItem() throws Exception {
        openMaster();
        set(master, "tf_UnitValue", "12");
        set(master, "TF_BL_UNit", "9");
        set(master, "TF_BL_AltUnit", "0.75");
        set(master, "TF_LPL_Unit", "6.75");
        set(master, "TF_LPL_AltUnit", "0.5625");
        set(master, "TF_OppStock", "24");
        ((JButton) field(master, "Btn_Save")).doClick();
        // The id is looked up by code only once a Price_n_Stock_Entry frame has appeared, since
        // that frame shows the item row is written.
        await(() -> Arrays.stream(desktop.getAllFrames()).anyMatch(f -> f instanceof Price_n_Stock_Entry));
        return Long.parseLong(value("SELECT id FROM inv_master WHERE code = 'W750'"));
    }

    /**
     * Casts the named field to a text field; used for both the master and the price window.
     */
    private void set(Object frame, String name, String text) throws Exception {
        ((JTextField) field(frame, name)).setText(text);
    }

    @Test
    public void itemIsAddedUnderItsCategoryAndGroupWithItsOpeningBatch() throws Exception {
        long id = addItem();
        // The name typed in lower case is stored upper-cased, and per-bottle values are the case
        // values over 12, e.g. BL 9 / 12 = 0.75 and LPL 6.75 / 12 = 0.5625.
        assertEquals("OFFICERS CHOICE|3|2|12|0.75|0.5625", value("SELECT name || '|' || category_id || '|' || group_id"
                + " || '|' || sub_unit_value || '|' || bl_in_sub_unit || '|' || lpl_in_sub_unit FROM inv_master WHERE id = " + id));
        // The opening stock becomes a batch N/A whose opening and closing stock are both 24.
        assertEquals("N/A|24|24", value("SELECT p.batch_no || '|' || s.opening_stock || '|' || s.closing_stock"
                + " FROM inv_price p JOIN inv_stock s ON s.pricing_id = p.id WHERE p.inv_id = " + id));
        // a second, non-liquor item from the same window, its LPL left as reset
        set(master, "tf_Code", "S500");
        set(master, "TF_ItemName", "soda");
        set(master, "TF_Packing", "500");
        ((JButton) field(master, "Btn_Save")).doClick();
        // The second save opens a second price frame, so two of them on the desktop mark that save
        // as done.
        await(() -> Arrays.stream(desktop.getAllFrames()).filter(f -> f instanceof Price_n_Stock_Entry).count() == 2);
        assertEquals("SODA|0.0", value("SELECT name || '|' || lpl_in_sub_unit FROM inv_master WHERE code = 'S500'"));
    }

    @Test
    public void batchPriceIsSavedWithVatLevyAndFees() throws Exception {
        long id = addItem();
        // The entry frame is not added to a desktop; the batch field turning N/A shows the item's
        // opening batch has loaded.
        Price_n_Stock_Entry entry = new Price_n_Stock_Entry(id);
        JTextField batch = field(entry, "TF_BatchNo");
        await(() -> batch.getText().equals("N/A"));
        set(entry, "TF_Mrp", "700");
        set(entry, "TF_SandardCost", "6000");
        set(entry, "TF_SandardPrice", "7200");
        set(entry, "TF_VatPercentage", "19.25");
        set(entry, "TF_AdvLavy", "120");
        set(entry, "TF_Fees", "60");
        ((JButton) field(entry, "Btn_Save")).doClick();
        JLabel message = field(entry, "L_Message");
        await(() -> message.getText().equals("Saved"));
        // VAT 19.25% of MRP 700 is 134.75 a bottle and 1617.0 a case; levy 120 / 12 = 10.0 and
        // fees 60 / 12 = 5.0. Cost with tax is 6000 + 1617 + 120 + 60 = 7797.0, and price with tax
        // is 7200 + 1617 + 120 + 60 = 8997.0.
        assertEquals("134.75|1617.0|10.0|5.0|7797.0|8997.0", value("SELECT vat_in_sub_unit || '|' || vat_in_unit || '|'"
                + " || adv_lavy_in_sub_unit || '|' || fees_in_sub_unit || '|' || cost_with_tax || '|' || price_with_tax"
                + " FROM inv_price WHERE inv_id = " + id));

        // VAT, levy and fees left empty are none
        for (String tf : new String[]{"TF_VatPercentage", "TF_AdvLavy", "TF_Fees"}) {
            set(entry, tf, "");
        }
        // Clearing the label lets the next wait see the second save's "Saved" rather than the one
        // left from the first.
        message.setText("");
        ((JButton) field(entry, "Btn_Save")).doClick();
        await(() -> message.getText().equals("Saved"));
        // With the three fields blank, cost with tax falls back to the standard cost of 6000.
        assertEquals("0.0|0.0|6000.0", value("SELECT vat_percentage || '|' || fees_in_unit || '|' || cost_with_tax"
                + " FROM inv_price WHERE inv_id = " + id));
    }

    // Save pressed twice at once saves the item once; a cleared decimal field counts as 0
    @Test
    public void doubleSaveAddsOneItemAndClearedFieldsAreZero() throws Exception {
        openMaster();
        set(master, "tf_Proof", "");
        JButton save = field(master, "Btn_Save");
        // Both clicks run inside one event-thread task, so the second click comes before anything
        // the first one queued can run.
        SwingUtilities.invokeAndWait(() -> {
            save.doClick();
            save.doClick();
        });
        await(() -> Arrays.stream(desktop.getAllFrames()).anyMatch(f -> f instanceof Price_n_Stock_Entry));
        // One row, and the blank proof field stored as 0.0.
        assertEquals("1|0.0", value("SELECT COUNT(*) || '|' || MAX(l_proof) FROM inv_master"));
    }

    // an edit the database refuses (a code past its 50 letters), an item with no group to go under and an edit that
    // cannot load are not saved
    @Test
    public void itemsThatCannotBeSavedSaySoAndKeepSave() throws Exception {
        long id = addItem();
        Inventory_Master edit = new Inventory_Master(id);
        desktop.add(edit);
        await(() -> ((JTextField) field(edit, "TF_ItemName")).getText().equals("OFFICERS CHOICE"));
        set(edit, "tf_Code", "W".repeat(51));
        ((JButton) field(edit, "Btn_Save")).doClick();
        // Save being enabled again marks the failed attempt as finished before the message is
        // read.
        await(() -> ((JButton) field(edit, "Btn_Save")).isEnabled());
        assertEquals("Item could not be saved", ((JLabel) field(edit, "L_Message")).getText());

        // With no categories left, a new item has no group or category to go under.
        TestDb.execute("DELETE FROM inv_category");
        TestDb.execute("DELETE FROM inv_master");
        Inventory_Master add = new Inventory_Master();
        set(add, "tf_Code", "R375");
        set(add, "TF_ItemName", "old monk");
        set(add, "TF_Packing", "375");
        ((JButton) field(add, "Btn_Save")).doClick();
        assertEquals("Group and category cannot be empty", ((JLabel) field(add, "L_Message")).getText());
        assertEquals("0", value("SELECT COUNT(*) FROM inv_master"));

        // Dropping the price table makes loading an existing item fail. The error shown over that
        // desktop names the table, and Save stays disabled.
        TestDb.execute("DROP TABLE inv_price");
        JDesktopPane desk = new JDesktopPane();
        Inventory_Master failed = new Inventory_Master(id);
        desk.add(failed);
        assertTrue(TestDb.error(desk).contains("INV_PRICE"));
        assertFalse(((JButton) field(failed, "Btn_Save")).isEnabled());
    }

    @Test
    public void editedOpeningStockMovesClosingAndLocksPackingOnceMoved() throws Exception {
        long id = addItem();
        // A type 'O' movement of 5 bottles and closing stock lowered to 24 - 5 = 19 make the batch
        // look already moved.
        TestDb.execute("INSERT INTO stock_io (long_date, inv_id, batch_no, io_type, qnty_sub_unit) VALUES (1, " + id + ", 'N/A', 'O', 5)");
        TestDb.execute("UPDATE inv_stock SET closing_stock = 19");
        Inventory_Master edit = new Inventory_Master(id);
        desktop.add(edit);
        JTextField name = field(edit, "TF_ItemName");
        await(() -> name.getText().equals("OFFICERS CHOICE"));
        assertEquals("0.5625", ((JTextField) field(edit, "TF_LPL_AltUnit")).getText());
        // Packing is locked because the item has stock movements.
        assertFalse(((JTextField) field(edit, "TF_Packing")).isEnabled());

        set(edit, "TF_OppStock", "30");
        ((JButton) field(edit, "Btn_Save")).doClick();
        await(() -> edit.isClosed());
        // Raising opening stock from 24 to 30 moves closing stock by the same 6: 19 + 6 = 25.
        assertEquals("30|25", value("SELECT opening_stock || '|' || closing_stock FROM inv_stock"));
    }
}
