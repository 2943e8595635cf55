package px.beverage.inventory.stock.ui;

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
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.stock.utils.Utils__Stock_Summary;

public class Stock_Summary extends JInternalFrame {

    public Stock_Summary() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Stock_Summary(this);
        utils.setupUI(tbl_Stock, CB_Valuation);
        utils.setupUI(L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_ClosingStock, L_ClosingValue);
        utils.setupUI(TF_Search, L_TotalItem);
        utils.setActions();
        CB_Valuation.addActionListener(e -> utils.loadAll());
        utils.loadAll();
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(1050, 640));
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

        L_Title = new JLabel("STOCK SUMMARY");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        CB_Valuation = new JComboBox<>(new String[]{"WITHOUT TAX", "WITH TAX", "MRP"});
        CB_Valuation.setFont(new Font("Tahoma", 0, 14));
        L_TotalItem = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", 1, 14));
        Btn_Load = button("Load");
        Btn_Load.addActionListener(e -> utils.loadAll());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Valuation"), at(2, 0, 0));
        P_Top.add(CB_Valuation, at(3, 0, 0));
        P_Top.add(Btn_Load, at(4, 0, 0));
        P_Top.add(L_TotalItem, at(5, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Stock = new JTable(new DefaultTableModel(new String[]{
            "ID", "ITEM NAME", "PACKING", "OPENING", "OP. VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CL. VALUE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Stock.setFont(new Font("Tahoma", 0, 14));
        tbl_Stock.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Stock), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_OpeningStock = total();
        L_OpeningValue = total();
        L_InwardStock = total();
        L_OutwardStock = total();
        L_ClosingStock = total();
        L_ClosingValue = total();
        column(P_Bottom, 0, " OPENING", L_OpeningStock);
        column(P_Bottom, 1, " OP. VALUE", L_OpeningValue);
        column(P_Bottom, 2, " INWARD", L_InwardStock);
        column(P_Bottom, 3, " OUTWARD", L_OutwardStock);
        column(P_Bottom, 4, " CLOSING", L_ClosingStock);
        column(P_Bottom, 5, " CL. VALUE", L_ClosingValue);
        Btn_Export = button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        c = at(6, 1, 0);
        c.fill = GridBagConstraints.NONE;
        P_Bottom.add(Btn_Export, c);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(P_Bottom, c);

        L_Keys = new JLabel("F3: search   Enter: stock by batch");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        c = at(0, 6, 1);
        c.insets = new Insets(0, 10, 10, 10);
        P_Main.add(L_Keys, c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
    }

    private void column(JPanel panel, int x, String text, JLabel value) {
        JLabel head = new JLabel(text);
        head.setFont(new Font("Tahoma", 1, 12));
        head.setForeground(new Color(0, 102, 102));
        panel.add(head, at(x, 0, 1));
        panel.add(value, at(x, 1, 1));
    }

    private JLabel total() {
        JLabel label = new JLabel(" ");
        label.setFont(new Font("Tahoma", 1, 14));
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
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
        btn.setPreferredSize(new Dimension(110, 30));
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

    Utils__Stock_Summary utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_Keys;
    private JLabel L_TotalItem;
    private JLabel L_OpeningStock;
    private JLabel L_OpeningValue;
    private JLabel L_InwardStock;
    private JLabel L_OutwardStock;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JComboBox<String> CB_Valuation;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
