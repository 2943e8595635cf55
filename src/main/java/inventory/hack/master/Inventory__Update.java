/*
 * Supports an item edit form: it copies a stored item's values into text boxes, chains Enter-key
 * focus from one field to the next, and keeps three unit labels in step with what the user types
 * in the unit and alternate unit boxes. The unit and altunit fields hold the latest names and are
 * shared by every listener that ConfigUnit installs, so ChangeLabel reads the current pair
 * whichever box changed.
 */
package inventory.hack.master;

import globals.MoveFocus;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.View_Stock;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Inventory__Update {

    /**
     * Current unit names shown in the labels. Each key release replaces them, and an emptied box
     * falls back to "Unit" or "Alt Unit".
     */
    String unit = "Nos";
    String altunit = "Alt Unit";


    public void LoadValueForEdit(InvMaster view, InvConfig config, View_Stock stock, JTextField tf_code, JTextField tf_name, JTextField tf_packaging, JComboBox box_group, JComboBox box_category, JTextField tf_hsn, JTextField tf_unit, JTextField tf_altunit, JTextField tf_unitvalue, JTextField tf_stock ) {
        tf_code.setText("" + view.getCode());
        tf_name.setText("" + view.getName());
        tf_packaging.setText("" + config.getPacking());
        tf_hsn.setText("" + view.getInvType());
        tf_unit.setText("" + config.getUnit());
        tf_altunit.setText("" + config.getSubUnit());
        tf_unitvalue.setText("" + config.getSubUnitValue());
        // The cast to int drops any fractional part of the opening stock before it is shown.
        tf_stock.setText(""+(int)stock.getOpening_stock());
    }

    /**
     * Each listener fires on Enter in its field and passes focus to the next component. There are
     * two chains: code, name, packaging, group box; and HSN, unit, alternate unit, unit value,
     * stock, save button.
     */
    public void MoveFocus(JTextField tf_code, JTextField tf_name, JTextField tf_packaging, JComboBox box_group, JTextField tf_hsn, JTextField tf_unit, JTextField tf_altunit, JTextField tf_unitvalue, JTextField tf_stock, JButton btnSave) {
        tf_code.addActionListener(new MoveFocus(tf_code, tf_name));
        tf_name.addActionListener(new MoveFocus(tf_name, tf_packaging));
        tf_packaging.addActionListener(new MoveFocus(tf_packaging, box_group));
        tf_hsn.addActionListener(new MoveFocus(tf_hsn, tf_unit));
        tf_unit.addActionListener(new MoveFocus(tf_unit, tf_altunit));
        tf_altunit.addActionListener(new MoveFocus(tf_altunit, tf_unitvalue));
        tf_unitvalue.addActionListener(new MoveFocus(tf_unitvalue, tf_stock));
        tf_stock.addActionListener(new MoveFocus(tf_stock, btnSave));

    }

    public void ConfigUnit(JTextField tf_unit, JTextField tf_altUnit, JLabel L_MOU_Unit, JLabel L_MOU_Alt, JLabel L_OpeningStock) {
        tf_unit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                unit = tf_unit.getText().isEmpty() ? "Unit" : tf_unit.getText();
                ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);
            }
        });
        tf_altUnit.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                altunit = tf_altUnit.getText().isEmpty() ? "Alt Unit" : tf_altUnit.getText();
                ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);
            }
        });

        // Leaving the alternate unit box empty copies the main unit into it. With unit "Box", the
        // labels then read " 1 Box contains " and " Box".
        tf_altUnit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (tf_altUnit.getText().isEmpty()) {
                    tf_altUnit.setText(unit);
                    altunit = unit;
                    ChangeLabel(L_MOU_Unit, L_MOU_Alt, L_OpeningStock);
                }
            }
        });
    }

    private void ChangeLabel(JLabel L_MOU_Unit, JLabel L_MOU_Alt, JLabel L_OpeningStock) {
        L_MOU_Unit.setText(" 1 " + unit + " contains ");
        L_MOU_Alt.setText(" " + altunit);
        L_OpeningStock.setText(" " + unit);
    }
}
