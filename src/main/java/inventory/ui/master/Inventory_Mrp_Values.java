package inventory.ui.master;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.hack.master.Inventory__Mrp__Values;
import inventory.model.InvCategory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.Category_Loader;

import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

public class Inventory_Mrp_Values extends JInternalFrame {

    public Inventory_Mrp_Values() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Inventory__Mrp__Values(this);
        hack.setupUI(tbl_Mrp);
        new TableStyle(tbl_Mrp).HideColumn(0);
        WinKeysAction keys = new WinKeysAction(this);
        keys.setFocusOnSearch(TF_Search);
        keys.setFocusOnTable(tbl_Mrp);
        keys.setF5(this::loadAll);
        loadFilters();
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    private void loadAll() {
        hack.Load_All();
        hack.InventoryCount(L_TotalItem);
    }

    private void loadFilters() {
        new SwingWorker<Void, Void>() {
            ArrayList<InvCategory> groups, categories;

            @Override
            protected Void doInBackground() throws Exception {
                groups = new Category_Loader().loadAllGroups();
                categories = new Category_Loader().loadAllCategories();
                return null;
            }

            @Override
            protected void done() {
                groups.forEach(g -> CB_Group.addItem(new KeyValue(g.getId(), g.getCategoryName())));
                categories.forEach(cat -> CB_Category.addItem(new KeyValue(cat.getId(), cat.getCategoryName())));
            }
        }.execute();
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(1150, 600));
        JPanel P_Main = new JPanel(new GridBagLayout());

        L_Close = new JLabel("[x]");
        L_Close.setFont(new Font("Tahoma", 0, 14));
        L_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        L_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        GridBagConstraints c = at(0, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel("MRP VALUE OF STOCK");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        // search and filters
        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        TF_Search.setColumns(12);
        TF_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        Btn_Search = button("Search");
        Btn_Search.addActionListener(e -> hack.Load_Search(TF_Search.getText()));
        Btn_Load = button("All");
        Btn_Load.addActionListener(e -> loadAll());
        CB_Group = new JComboBox<>();
        CB_Category = new JComboBox<>();
        CB_Group.setFont(new Font("Tahoma", 0, 14));
        CB_Category.setFont(new Font("Tahoma", 0, 14));
        CB_Group.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        CB_Category.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        Btn_ByGroup = button("By Group");
        Btn_ByGroup.addActionListener(e -> {
            if (CB_Group.getSelectedItem() != null) hack.Load_ByGroup(((KeyValue) CB_Group.getSelectedItem()).getLong());
        });
        Btn_ByCategory = button("By Category");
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
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Mrp = new JTable(new DefaultTableModel(new String[]{
            "ID", "ITEM CODE", "ITEM NAME", "PACKING", "UNIT CONFIG", "BATCH NO", "MRP", "STOCK", "STOCK VALUE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Mrp.setFont(new Font("Tahoma", 0, 14));
        tbl_Mrp.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        JScrollPane SP_Table = new JScrollPane(tbl_Mrp);
        SP_Table.setPreferredSize(new Dimension(600, 300));
        P_Main.add(SP_Table, c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        L_TotalItem = new JLabel("0");
        L_TotalItem.setFont(new Font("Tahoma", 1, 14));
        JLabel L_Keys = new JLabel("   F3: search   F5: reload");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        Btn_Export = button("Export");
        Btn_Export.addActionListener(e -> hack.exportToXL());
        P_Bottom.add(label(" Total Items"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_Keys, at(2, 0, 1));
        P_Bottom.add(Btn_Export, at(3, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
    }

    private JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", 0, 14));
        label.setBackground(new Color(204, 204, 204));
        label.setOpaque(true);
        return label;
    }

    private JButton button(String text) {
        JButton btn = new JButton(text);
        btn.setFont(new Font("Tahoma", 0, 14));
        btn.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btn.setContentAreaFilled(false);
        btn.setPreferredSize(new Dimension(90, 30));
        return btn;
    }

    private GridBagConstraints at(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 6;
        c.ipady = 6;
        c.insets = new Insets(1, 1, 1, 1);
        return c;
    }

    Inventory__Mrp__Values hack;

    private JLabel L_Close;
    private JLabel L_Title;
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
