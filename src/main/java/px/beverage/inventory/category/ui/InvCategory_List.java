/*
 * Shows inventory categories in a table under a search field. The table and field go to the
 * helper, which sets up the table, search and actions and loads the rows. The constructor's order
 * matters: components exist before the helper gets them, and the helper is ready before F5 or the
 * first load calls it. F5 runs the same full load as startup.
 */
package px.beverage.inventory.category.ui;

import conf.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.beverage.inventory.category.utils.Utils__InvCategory_List;

import uiAction.win.WinKeysAction;

import uistyle.form.FormFrame;

public class InvCategory_List extends FormFrame {

    public InvCategory_List() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__InvCategory_List(this);
        utils.setupUI(tbl_Category, TF_Search);
        utils.setActions();
        // The lambda reads utils only when F5 is pressed, so it uses the helper built above.
        new WinKeysAction(this).setF5(() -> utils.loadAllCategories());
        utils.loadAllCategories();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("INVENTORY CATEGORIES", null, 2);

        L_Search = label(" Search", 16);
        GridBagConstraints c = at(0, 3, 0);
        c.insets = new Insets(10, 10, 5, 1);
        P_Main.add(L_Search, c);
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 16));
        c = at(1, 3, 1);
        c.insets = new Insets(10, 1, 5, 10);
        P_Main.add(TF_Search, c);

        // columns 3 and 4 are filled blank by the helper
        tbl_Category = table("ID", "CATEGORY", "GROUP", "", "");
        // With no size given to initFrame, this preferred size of 700 by 320 is what pack() sizes
        // the frame around.
        JScrollPane SP_Category = new JScrollPane(tbl_Category);
        SP_Category.setPreferredSize(new Dimension(700, 320));
        c = at(0, 4, 1);
        // Spanning both grid columns with fill BOTH and weighty 1.0 makes the table take all extra
        // height when the frame grows.
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(SP_Category, c);

        L_Keys = new JLabel("F5: reload   Ctrl+Enter: edit category");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        c = at(0, 5, 1);
        c.gridwidth = 2;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(L_Keys, c);

        pack();
    }

    /**
     * Assigned in the constructor after initComponents, so it is still null while the components
     * are built.
     */
    Utils__InvCategory_List utils;

    private JLabel L_Search;
    private JLabel L_Keys;
    private JTextField TF_Search;
    private JTable tbl_Category;
}
