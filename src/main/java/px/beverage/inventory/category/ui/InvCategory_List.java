package px.beverage.inventory.category.ui;

import conf.Application;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.category.utils.Utils__InvCategory_List;

import uiAction.win.WinKeysAction;

public class InvCategory_List extends JInternalFrame {

    public InvCategory_List() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__InvCategory_List(this);
        utils.setupUI(tbl_Category, TF_Search);
        utils.setActions();
        new WinKeysAction(this).setF5(() -> utils.loadAllCategories());
        utils.loadAllCategories();
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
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
        c.gridwidth = 2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel("INVENTORY CATEGORIES");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 1);
        c.gridwidth = 2;
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        c = at(0, 2, 1);
        c.gridwidth = 2;
        P_Main.add(new JSeparator(), c);

        L_Search = new JLabel(" Search");
        L_Search.setFont(new Font("Tahoma", 0, 16));
        L_Search.setBackground(new Color(204, 204, 204));
        L_Search.setOpaque(true);
        c = at(0, 3, 0);
        c.insets = new Insets(10, 10, 5, 1);
        P_Main.add(L_Search, c);
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 16));
        c = at(1, 3, 1);
        c.insets = new Insets(10, 1, 5, 10);
        P_Main.add(TF_Search, c);

        // columns 3 and 4 are filled blank by the helper
        tbl_Category = new JTable(new DefaultTableModel(new String[]{"ID", "CATEGORY", "GROUP", "", ""}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Category.setFont(new Font("Tahoma", 0, 14));
        tbl_Category.setRowHeight(24);
        JScrollPane SP_Category = new JScrollPane(tbl_Category);
        SP_Category.setPreferredSize(new Dimension(700, 320));
        c = at(0, 4, 1);
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(SP_Category, c);

        L_Keys = new JLabel("F5: reload   Ctrl+Enter: edit category");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        c = at(0, 5, 1);
        c.gridwidth = 2;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(L_Keys, c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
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

    Utils__InvCategory_List utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_Search;
    private JLabel L_Keys;
    private JTextField TF_Search;
    private JTable tbl_Category;
}
