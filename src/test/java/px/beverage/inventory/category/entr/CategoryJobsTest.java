package px.beverage.inventory.category.entr;

import static org.junit.Assert.assertEquals;
import static px.beverage.TestDb.await;
import static px.beverage.TestDb.field;
import static px.beverage.TestDb.value;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;
import px.beverage.inventory.category.ui.InvCategory_List;

public class CategoryJobsTest {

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
        assertEquals("1", value("SELECT p_id FROM inv_category WHERE category_name = 'WHISKY'"));

        long id = Long.parseLong(value("SELECT id FROM inv_category WHERE category_name = 'WHISKY'"));
        Inventory_Group_Add edit = new Inventory_Group_Add(id);
        JTextField editName = field(edit, "TF_GroupName");
        await(() -> editName.getText().equals("WHISKY"));
        editName.setText("scotch");
        ((JButton) field(edit, "Btn_Save_1")).doClick();
        assertEquals("SCOTCH", value("SELECT category_name FROM inv_category WHERE id = " + id));
        assertEquals("2", value("SELECT COUNT(*) FROM inv_category"));
    }

    @Test
    public void categoryNeedsANameAndIsSavedUnderItsGroupWithTaxes() throws Exception {
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'FOREIGN LIQUOR')");
        Inventory_Category_Add add = new Inventory_Category_Add();
        JComboBox<?> group = field(add, "box_group");
        await(() -> group.getItemCount() == 1);

        ((JButton) field(add, "Btn_Save_1")).doClick();
        assertEquals("Category cannot be empty.", ((JLabel) field(add, "l_Message")).getText());
        assertEquals("2", value("SELECT COUNT(*) FROM inv_category"));

        ((JTextField) field(add, "tf_CategoryName")).setText("rum");
        ((JTextField) field(add, "tf_AdvLevy")).setText("96");
        ((JTextField) field(add, "tf_TrnsFee")).setText("48");
        ((JButton) field(add, "Btn_Save_1")).doClick();
        assertEquals("2|19.25|96.0|48.0", value("SELECT p_id || '|' || vat_p || '|' || adv_levy || '|' || trns_fee"
                + " FROM inv_category WHERE category_name = 'RUM'"));
    }

    @Test
    public void categoryListShowsCategoriesWithTheirGroupAndSearches() throws Exception {
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (1, 'BEER')");
        TestDb.execute("INSERT INTO inv_category (p_id, category_name) VALUES (2, 'STRONG BEER'), (2, 'LAGER')");
        InvCategory_List list = new InvCategory_List();
        JTable table = field(list, "tbl_Category");
        await(() -> table.getRowCount() == 2);
        assertEquals("BEER", table.getValueAt(0, 2));

        JTextField search = field(list, "TF_Search");
        search.setText("strong");
        KeyEvent released = new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_G, 'g');
        for (KeyListener listener : search.getKeyListeners()) {
            listener.keyReleased(released);
        }
        await(() -> table.getRowCount() == 1);
        assertEquals("STRONG BEER", table.getValueAt(0, 1));
    }
}
