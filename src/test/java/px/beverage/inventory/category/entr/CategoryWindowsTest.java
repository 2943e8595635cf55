/*
 * Tests the group and category entry windows and their lists on a fresh database that holds only
 * the seeded PRIMARY category with id 1. Groups are stored as categories whose parent is 1, and
 * categories are stored under a group's id. Names are expected in upper case. A window whose load
 * fails must show an Error frame, and an edit window must then keep Save disabled.
 */
package px.beverage.inventory.category.entr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static px.beverage.TestDb.await;
import static px.beverage.TestDb.field;
import static px.beverage.TestDb.value;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;
import px.beverage.inventory.category.ui.InvCategory_List;
import px.beverage.inventory.category.ui.InvGroup_List;

public class CategoryWindowsTest {

    @Before
    public void setUp() throws Exception {
        TestDb.fresh();
    }

    @Test
    public void groupIsAddedUnderPrimaryAndEdited() throws Exception {
        Inventory_Group_Add add = new Inventory_Group_Add();
        JTextField name = field(add, "TF_GroupName");
        name.setText("whisky");
        ((JButton) field(add, "Btn_Save_1")).doClick();
        // Parent 1 is the seeded PRIMARY row, and the typed "whisky" is stored upper-cased.
        assertEquals("1", value("SELECT p_id FROM inv_category WHERE category_name = 'WHISKY'"));

        long id = Long.parseLong(value("SELECT id FROM inv_category WHERE category_name = 'WHISKY'"));
        // Save pressed before the group is loaded adds no second group
        Inventory_Group_Add[] early = new Inventory_Group_Add[1];
        // The window is built and Save is clicked in one event-thread task, so the click comes
        // before the group's asynchronous load can finish.
        SwingUtilities.invokeAndWait(() -> {
            early[0] = new Inventory_Group_Add(id);
            ((JTextField) field(early[0], "TF_GroupName")).setText("rum");
            ((JButton) field(early[0], "Btn_Save_1")).doClick();
        });
        // Still one group under PRIMARY, so the early click inserted nothing.
        assertEquals("1", value("SELECT COUNT(*) FROM inv_category WHERE p_id = 1"));

        Inventory_Group_Add edit = new Inventory_Group_Add(id);
        JTextField editName = field(edit, "TF_GroupName");
        // The test waits for both the loaded name and an enabled Save before editing.
        await(() -> editName.getText().equals("WHISKY") && ((JButton) field(edit, "Btn_Save_1")).isEnabled());
        editName.setText("scotch");
        ((JButton) field(edit, "Btn_Save_1")).doClick();
        assertEquals("SCOTCH", value("SELECT category_name FROM inv_category WHERE id = " + id));
        // PRIMARY plus the one group, so the edit updated the row instead of inserting a new one.
        assertEquals("2", value("SELECT COUNT(*) FROM inv_category"));
    }

    @Test
    public void categoryNeedsANameAndIsSavedUnderItsGroupWithTaxes() throws Exception {
        // On a fresh database this group gets id 2, the parent expected below.
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'FOREIGN LIQUOR')");
        Inventory_Category_Add add = new Inventory_Category_Add();
        JComboBox<?> group = field(add, "box_group");
        await(() -> group.getItemCount() == 1);

        ((JButton) field(add, "Btn_Save_1")).doClick();
        assertEquals("Category cannot be empty.", ((JLabel) field(add, "l_Message")).getText());
        // The refused save leaves only PRIMARY and the group.
        assertEquals("2", value("SELECT COUNT(*) FROM inv_category"));

        ((JTextField) field(add, "tf_CategoryName")).setText("rum");
        ((JTextField) field(add, "tf_AdvLevy")).setText("96");
        ((JTextField) field(add, "tf_TrnsFee")).setText("48");
        ((JButton) field(add, "Btn_Save_1")).doClick();
        // The VAT field is never typed, yet the row is expected to store 19.25.
        assertEquals("2|19.25|96.0|48.0", value("SELECT p_id || '|' || vat_p || '|' || adv_levy || '|' || trns_fee"
                + " FROM inv_category WHERE category_name = 'RUM'"));
    }

    @Test
    public void categoryListShowsCategoriesWithTheirGroupAndSearches() throws Exception {
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'BEER')");
        // The list is expected to show only the two categories under BEER, not the groups
        // themselves.
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (2, 'STRONG BEER'), (2, 'LAGER')");
        InvCategory_List list = new InvCategory_List();
        JTable table = field(list, "tbl_Category");
        await(() -> table.getRowCount() == 2);
        assertEquals("BEER", table.getValueAt(0, 2));

        JTextField search = field(list, "TF_Search");
        search.setText("strong");
        // A synthetic key release is passed straight to each listener, so no focus or real key
        // press is needed; the key is only the trigger for a search on the field's current text.
        KeyEvent released = new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_G, 'g');
        for (KeyListener listener : search.getKeyListeners()) {
            listener.keyReleased(released);
        }
        // Lower-case "strong" is expected to match STRONG BEER.
        await(() -> table.getRowCount() == 1);
        assertEquals("STRONG BEER", table.getValueAt(0, 1));
    }

    // with no group yet a category is refused with a message; an edit keeps its taxes on a locale that writes 19,25
    @Test
    public void categoryNeedsAGroupAndKeepsItsTaxesWhenEdited() throws Exception {
        Inventory_Category_Add add = new Inventory_Category_Add();
        ((JTextField) field(add, "tf_CategoryName")).setText("rum");
        ((JButton) field(add, "Btn_Save_1")).doClick();
        assertEquals("Group cannot be empty.", ((JLabel) field(add, "l_Message")).getText());
        // Only PRIMARY remains after the refusal.
        assertEquals("1", value("SELECT COUNT(*) FROM inv_category"));

        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'FOREIGN LIQUOR')");
        // execute returns the generated id of the inserted row.
        long id = TestDb.execute("INSERT INTO inv_category (p_id, category_name, vat_p, adv_levy) VALUES (2, 'RUM', 19.25, 96)");
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, and the saved VAT must still come back
        // as 19.25. The finally block restores the default locale so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Inventory_Category_Add edit = new Inventory_Category_Add(id);
            JButton save = field(edit, "Btn_Save_1");
            await(save::isEnabled);
            SwingUtilities.invokeAndWait(save::doClick);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("RUM|2|19.25|96.0", value("SELECT category_name || '|' || p_id || '|' || vat_p || '|' || adv_levy"
                + " FROM inv_category WHERE id = " + id));
    }

    // lists and forms that cannot read the categories say so, and an edit that could not load cannot save
    @Test
    public void failedLoadsAreShownAndEditsCannotSave() throws Exception {
        long id = TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'BEER')");
        // Dropping this table makes every window's load fail.
        TestDb.execute("DROP TABLE inv_master");
        List<Supplier<JInternalFrame>> windows = List.of(InvCategory_List::new, InvGroup_List::new,
                () -> new Inventory_Category_Add(id), () -> new Inventory_Group_Add(id));
        for (Supplier<JInternalFrame> window : windows) {
            // Each window gets its own desktop, so error finds only that window's frame.
            JDesktopPane desk = new JDesktopPane();
            JInternalFrame[] w = new JInternalFrame[1];
            SwingUtilities.invokeAndWait(() -> desk.add(w[0] = window.get()));
            assertTrue(TestDb.error(desk).contains("INV_MASTER"));
            // Only the two edit windows have a Save that a failed load must disable.
            if (w[0] instanceof Inventory_Category_Add || w[0] instanceof Inventory_Group_Add) {
                assertFalse(((JButton) field(w[0], "Btn_Save_1")).isEnabled());
            }
        }
    }
}
