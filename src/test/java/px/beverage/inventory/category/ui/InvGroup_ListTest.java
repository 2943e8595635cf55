/*
 * Drives the group list window against sample data. The window is built on the event thread inside
 * a sized desktop, and the test waits for its table to fill. It then checks each group's name and
 * item-count text. Finally it fires the table's Enter action and expects a category list frame on
 * the same desktop.
 */
package px.beverage.inventory.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

import px.beverage.TestDb;

public class InvGroup_ListTest {

    // the groups with their item counts; Enter on a group opens the category list
    @Test
    public void listsGroupsAndEnterOpensCategories() throws Exception {
        TestDb.sample();
        JDesktopPane desk = new JDesktopPane();
        // The one-element array lets the lambda run by invokeAndWait hand back the window it
        // builds, since a lambda cannot assign a local variable.
        InvGroup_List[] w = new InvGroup_List[1];
        SwingUtilities.invokeAndWait(() -> {
            desk.setSize(1200, 800);
            w[0] = new InvGroup_List();
            desk.add(w[0]);
        });
        JTable tbl = TestDb.field(w[0], "tbl_Group");
        // Rows arrive after the window is built, so reading the table before this wait could see
        // it empty.
        TestDb.await(() -> tbl.getRowCount() == 2);
        assertEquals("BEER", tbl.getValueAt(0, 1));
        assertEquals("1 Items", tbl.getValueAt(0, 3));
        assertEquals("FOREIGN LIQUOR", tbl.getValueAt(1, 1));
        assertEquals("2 Items", tbl.getValueAt(1, 3));

        SwingUtilities.invokeAndWait(() -> {
            tbl.setRowSelectionInterval(0, 0);
            // Enter is looked up through the table's own input and action maps, so the window's
            // binding is tested without a real key press or keyboard focus.
            Object key = tbl.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            tbl.getActionMap().get(key).actionPerformed(null);
        });
        assertTrue(Arrays.stream(desk.getAllFrames()).anyMatch(f -> f instanceof InvCategory_List));
    }
}
