/*
 * Window listing the MRP value of stock, with free-text search, group and category filters, and a
 * hidden ID column. Every button routes to the Inventory__Mrp__Values helper, which fills the
 * table it was given in the constructor. Only a full load also refreshes the total-items label. F5
 * reloads everything, and the search field and the table get focus keys.
 */
package inventory.ui.master;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.hack.master.Inventory__Mrp__Values;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import styles.Button;

import uiAction.win.WinKeysAction;

import uistyle.form.FormFrame;
import uistyle.table.style.TableStyle;

public class Inventory_Mrp_Values extends FormFrame {

    public Inventory_Mrp_Values() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Inventory__Mrp__Values(this);
        hack.setupUI(tbl_Mrp);
        // Column 0 holds the ID; it is hidden only after setupUI has set the table up.
        new TableStyle(tbl_Mrp).HideColumn(0);
        WinKeysAction keys = new WinKeysAction(this);
        keys.setFocusOnSearch(TF_Search);
        keys.setFocusOnTable(tbl_Mrp);
        // F5 goes through loadAll, so it also refreshes the item count.
        keys.setF5(this::loadAll);
        // The filter combos are passed to loadFilters before the first load is queued.
        loadFilters(CB_Group, CB_Category);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    private void loadAll() {
        // Load_All runs first and InventoryCount second. This is the only path that passes
        // L_TotalItem to the helper.
        hack.Load_All();
        hack.InventoryCount(L_TotalItem);
    }

    private void initComponents() {
        JPanel P_Main = initFrame("MRP VALUE OF STOCK", new Dimension(1150, 600));

        // search and filters
        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_Search.setColumns(12);
        // Pressing Enter in the field and clicking Search run the same search with the field's
        // current text.
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        Btn_Search = new Button("Search", 90);
        Btn_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        Btn_Load = new Button("All", 90);
        Btn_Load.addActionListener(e -> loadAll());
        CB_Group = new JComboBox<>();
        CB_Category = new JComboBox<>();
        CB_Group.setFont(new Font("Tahoma", Font.PLAIN, 14));
        CB_Category.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // A prototype value makes each combo size itself to that text instead of measuring every
        // item, which keeps both combos the same width whatever they hold.
        CB_Group.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        CB_Category.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        Btn_ByGroup = new Button("By Group", 90);
        Btn_ByGroup.addActionListener(e -> {
            // A combo with nothing selected gives null, and the click is then ignored; otherwise
            // the item's key goes to the helper. Picking an item alone loads nothing until the
            // button is pressed.
            if (CB_Group.getSelectedItem() != null) hack.Load_ByGroup(((KeyValue) CB_Group.getSelectedItem()).getLong());
        });
        Btn_ByCategory = new Button("By Category", 90);
        Btn_ByCategory.addActionListener(e -> {
            if (CB_Category.getSelectedItem() != null) hack.Load_ByCategory(((KeyValue) CB_Category.getSelectedItem()).getLong());
        });
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(Btn_Search, at(2, 0, 0));
        P_Top.add(Btn_Load, at(3, 0, 0));
        P_Top.add(label(" Group"), at(4, 0, 0));
        P_Top.add(CB_Group, at(5, 0, 0.5));
        P_Top.add(Btn_ByGroup, at(6, 0, 0));
        P_Top.add(label(" Category"), at(7, 0, 0));
        P_Top.add(CB_Category, at(8, 0, 0.5));
        P_Top.add(Btn_ByCategory, at(9, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Mrp = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "UNIT CONFIG", "BATCH NO", "MRP", "STOCK", "STOCK VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        JScrollPane SP_Table = new JScrollPane(tbl_Mrp);
        SP_Table.setPreferredSize(new Dimension(600, 300));
        P_Main.add(SP_Table, c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        L_TotalItem = new JLabel("0");
        L_TotalItem.setFont(new Font("Tahoma", Font.BOLD, 14));
        JLabel L_Keys = new JLabel("   F3: search   F5: reload");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Btn_Export = new Button("Export", 90);
        // Export goes to the helper, which holds the table.
        Btn_Export.addActionListener(e -> hack.exportToXL());
        P_Bottom.add(label(" Total Items"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_Keys, at(2, 0, 1));
        P_Bottom.add(Btn_Export, at(3, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    Inventory__Mrp__Values hack;

    private JLabel L_TotalItem;
    private JTextField TF_Search;
    private JComboBox<KeyValue> CB_Group;
    private JComboBox<KeyValue> CB_Category;
    private JButton Btn_Search;
    private JButton Btn_Load;
    private JButton Btn_ByGroup;
    private JButton Btn_ByCategory;
    private JButton Btn_Export;
    private JTable tbl_Mrp;
}
