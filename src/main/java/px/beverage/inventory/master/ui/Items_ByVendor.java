package px.beverage.inventory.master.ui;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.master.util.Utils__Items_ByVendor;

public class Items_ByVendor extends JInternalFrame {

    public Items_ByVendor() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Items_ByVendor(this);
        utils.setupTable(tbl_Items);
        utils.frameShortCuts(TF_Search);
        utils.TableShortcuts();
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    private void loadAll() {
        utils.Load_All();
        utils.InventoryCount(L_TotalItem);
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(980, 600));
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

        L_Title = new JLabel("ITEMS BY VENDOR");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        TF_Search.addActionListener(e -> utils.Load_Search(TF_Search.getText()));
        Btn_Search = button("Search");
        Btn_Search.addActionListener(e -> utils.Load_Search(TF_Search.getText()));
        Btn_Load = button("All");
        Btn_Load.addActionListener(e -> loadAll());
        Btn_Detect = button("Detect Vendors");
        Btn_Detect.setToolTipText("Set each item's vendor to the party of its last purchase");
        Btn_Detect.addActionListener(e -> utils.detectAndUpdate());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(Btn_Search, at(2, 0, 0));
        P_Top.add(Btn_Load, at(3, 0, 0));
        P_Top.add(Btn_Detect, at(4, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Items = new JTable(new DefaultTableModel(new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Items.setFont(new Font("Tahoma", 0, 14));
        tbl_Items.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Items), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        L_TotalItem = new JLabel("0");
        L_TotalItem.setFont(new Font("Tahoma", 1, 14));
        JLabel L_Keys = new JLabel("   F3: search   F5: reload   Enter: change vendor   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        Btn_Print = button("Print");
        Btn_Export = button("Export");
        Btn_Print.addActionListener(e -> utils.print());
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Bottom.add(label(" Total Items"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_Keys, at(2, 0, 1));
        P_Bottom.add(Btn_Print, at(3, 0, 0));
        P_Bottom.add(Btn_Export, at(4, 0, 0));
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
        btn.setPreferredSize(new Dimension(text.length() > 8 ? 130 : 100, 30));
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

    Utils__Items_ByVendor utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_TotalItem;
    private JTextField TF_Search;
    private JButton Btn_Search;
    private JButton Btn_Load;
    private JButton Btn_Detect;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Items;
}
