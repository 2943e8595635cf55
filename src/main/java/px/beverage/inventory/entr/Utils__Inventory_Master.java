/*
 * Fills and selects items in three combo boxes of an inventory master form, and can also generate
 * an item code. setupUI must be called before any combo method, because each of them uses the
 * boxes it stores. The group and category boxes hold KeyValue entries of id and name, so they can
 * be selected by id. The type box holds plain names and is selected by name.
 */
package px.beverage.inventory.entr;

import app.utils.xtra.KeyValue;

import inventory.model.InvCategory;
import inventory.model.InvType;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

public class Utils__Inventory_Master {

    public Utils__Inventory_Master(JInternalFrame frame) {
        this.frame = frame;
    }

    JInternalFrame frame;

    public void setupUI(JComboBox cbxGroup, JComboBox cbxCategory, JComboBox cbxType) {
        this.cbxGroup = cbxGroup;
        this.cbxCategory = cbxCategory;
        this.cbxType = cbxType;
    }

    JComboBox cbxGroup, cbxCategory, cbxType;

    public void setCboxGroup(ArrayList<InvCategory> catList) {
        cbxGroup.removeAllItems();
        for (InvCategory item : catList) {
            cbxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    public void setCboxCategory(ArrayList<InvCategory> catList) {
        cbxCategory.removeAllItems();
        for (InvCategory item : catList) {
            cbxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    public void setCboxTypes(ArrayList<InvType> typList) {
        cbxType.removeAllItems();
        for (InvType item : typList) {
            cbxType.addItem(item.getName());
        }
    }

    /**
     * A linear scan that selects the first item whose id matches. If no id matches, the current
     * selection stays as it is. Every item must be a KeyValue, or the cast throws.
     */
    public void setCboxGroup(long groupId) {
        for (int i = 0; i < cbxGroup.getItemCount(); i++) {
            KeyValue kv = (KeyValue) cbxGroup.getItemAt(i);
            if (kv.getLong() == groupId) {
                cbxGroup.setSelectedIndex(i);
                break;
            }
        }
    }

    public void setCboxCategory(long catId) {
        for (int i = 0; i < cbxCategory.getItemCount(); i++) {
            KeyValue kv = (KeyValue) cbxCategory.getItemAt(i);
            if (kv.getLong() == catId) {
                cbxCategory.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Matching relies on String equality with the names added by setCboxTypes.
     */
    public void setCboxType(String typeName) {
        cbxType.setSelectedItem(typeName);
    }

    /**
     * An existing code is never overwritten; only an empty field gets one.
     */
    public void setAutoCode(JTextField tfCode) {
        if (!tfCode.getText().isEmpty()) {
            return;
        }
        // Dividing the milliseconds by 10000 counts 10-second steps, so two codes made within the
        // same step come out equal. For example, 1700000123456 ms gives the code 170000012.
        long time = System.currentTimeMillis() / 10000;
        tfCode.setText(String.valueOf(time));
    }

}
