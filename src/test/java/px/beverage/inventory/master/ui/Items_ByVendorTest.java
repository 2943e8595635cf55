/*
 * Tests the items-by-vendor list and its vendor window on sample data. open builds the list on the
 * event thread and waits for all three items. click returns only after the button's handler has
 * run on the event thread. The tests cover listing, search, detecting each item's vendor from its
 * latest purchase, changing a vendor through Update_Company, and the messages that window shows
 * when nothing is saved.
 */
package px.beverage.inventory.master.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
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
import px.beverage.inventory.entr.Update_Company;

public class Items_ByVendorTest {

    /**
     * These fields are set by open, so each test that uses them calls open first.
     */
    private JDesktopPane desk;
    private Items_ByVendor win;
    private JTable tbl;

    private void open() throws Exception {
        TestDb.sample();
        SwingUtilities.invokeAndWait(() -> {
            desk = new JDesktopPane();
            desk.setSize(1400, 900);
            win = new Items_ByVendor();
            desk.add(win);
        });
        tbl = TestDb.field(win, "tbl_Items");
        TestDb.await(() -> tbl.getRowCount() == 3);
    }

    private void click(String button) throws Exception {
        AbstractButton b = TestDb.field(win, button);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    // one row per item with its vendor; search; detect sets each vendor from the item's last purchase
    @Test
    public void listsSearchesAndDetectsVendors() throws Exception {
        open();
        assertEquals("3", ((JLabel) TestDb.field(win, "L_TotalItem")).getText());
        // by name: KINGFISHER, OFFICERS CHOICE (latest batch B102), OLD MONK (no vendor yet)
        assertEquals("UNITED SPIRITS DEPOT", tbl.getValueAt(1, 4));
        assertEquals("700.00", tbl.getValueAt(1, 5));
        // An item with no vendor shows an empty string, not null.
        assertEquals("", tbl.getValueAt(2, 4));

        JTextField search = TestDb.field(win, "TF_Search");
        SwingUtilities.invokeAndWait(() -> search.setText("depot"));
        // The lower-case search text leaves two of the three rows.
        click("Btn_Search");
        assertEquals(2, tbl.getRowCount());

        // OFFICERS CHOICE was bought from both vendors: the later purchase (P-002) wins
        click("Btn_Detect");
        // Detect brings back all three rows even though a search was active.
        assertEquals(3, tbl.getRowCount());
        assertEquals("UNITED SPIRITS DEPOT", tbl.getValueAt(0, 4));
        assertEquals("BEVERAGES CORPORATION", tbl.getValueAt(1, 4));
        assertEquals("BEVERAGES CORPORATION", tbl.getValueAt(2, 4));
    }

    // Enter on an item opens its vendor window; saving there changes the vendor in the list
    @Test
    public void enterChangesTheItemsVendor() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            tbl.setRowSelectionInterval(0, 0);
            Object key = tbl.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            tbl.getActionMap().get(key).actionPerformed(null);
        });
        // orElseThrow fails the test if Enter opened no vendor window.
        Update_Company upd = (Update_Company) Arrays.stream(desk.getAllFrames())
                .filter(f -> f instanceof Update_Company).findFirst().orElseThrow();
        JComboBox<?> ledgers = TestDb.field(upd, "Cbox_Ledger");
        AbstractButton save = TestDb.field(upd, "Btn_Save");
        // The ledger is chosen by its display text, and Save runs in the same event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < ledgers.getItemCount(); i++) {
                if (ledgers.getItemAt(i).toString().equals("BEVERAGES CORPORATION")) ledgers.setSelectedIndex(i);
            }
            save.doClick();
        });
        // The list is reloaded to show the vendor saved in the other window; row 0 stays
        // KINGFISHER STRONG.
        click("Btn_Load");
        assertEquals("KINGFISHER STRONG", tbl.getValueAt(0, 2));
        assertEquals("BEVERAGES CORPORATION", tbl.getValueAt(0, 4));
    }

    // the vendor window says why nothing was saved and keeps Save: no vendor to choose, then the item gone
    @Test
    public void vendorWindowSaysWhyNothingWasSaved() throws Exception {
        TestDb.sample();
        // Removing every sundry-creditor ledger leaves the window with no vendor to choose.
        TestDb.execute("DELETE FROM ledgers WHERE ledger_group = 'SUNDRY CREDITORS'");
        long id = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'K650'"));
        assertEquals("Select a vendor", saveVendor(id));
        // A ledger exists again but the item row is gone, so this save fails with a different
        // message.
        TestDb.execute("INSERT INTO ledgers (ledger_name) VALUES ('NEW DEPOT')");
        TestDb.execute("DELETE FROM inv_master WHERE id = " + id);
        assertEquals("Vendor not updated", saveVendor(id));
    }

    /**
     * Builds the vendor window for an id without a desktop and presses Save with no vendor chosen.
     * It checks that Save is still enabled and returns the message label's text.
     */
    private String saveVendor(long id) throws Exception {
        Update_Company[] upd = new Update_Company[1];
        SwingUtilities.invokeAndWait(() -> upd[0] = new Update_Company(id));
        AbstractButton save = TestDb.field(upd[0], "Btn_Save");
        SwingUtilities.invokeAndWait(save::doClick);
        assertTrue(save.isEnabled());
        return ((JLabel) TestDb.field(upd[0], "L_Message")).getText();
    }
}
