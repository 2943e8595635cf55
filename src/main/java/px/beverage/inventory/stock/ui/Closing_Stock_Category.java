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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.stock.utils.Utils__Closing_Stock_Category;

import uistyle.table.style.TableStyle;

public class Closing_Stock_Category extends JInternalFrame {

    public Closing_Stock_Category() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Closing_Stock_Category(this);
        utils.setupUI(tbl_Category, L_TotalGroups, L_Closing_Stock, L_Closing_Value, TF_Search);
        utils.setupUI(L_Date, L_Valuation);
        // the helper's rows end at column 6, where it puts the value (its export names it so): BL and LPL stay empty
        TableStyle ts = new TableStyle(tbl_Category);
        ts.HideColumn(7);
        ts.HideColumn(8);
        utils.shortCut();
        utils.LoadAll();
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(800, 600));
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

        L_Title = new JLabel("CATEGORY CLOSING STOCK");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        L_Date = new JLabel(" ");
        L_Date.setFont(new Font("Tahoma", 1, 14));
        L_Valuation = new JLabel("COST WITHOUT TAX");
        L_Valuation.setFont(new Font("Tahoma", 1, 14));
        Btn_Load = button("Load");
        Btn_Load.addActionListener(e -> utils.LoadAll());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Date"), at(2, 0, 0));
        P_Top.add(L_Date, at(3, 0, 0));
        P_Top.add(label(" Valuation"), at(4, 0, 0));
        P_Top.add(L_Valuation, at(5, 0, 0));
        P_Top.add(Btn_Load, at(6, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Category = new JTable(new DefaultTableModel(new String[]{
            "ID", "CATEGORY NAME", "GROUP NAME", "PACKING", "ITEMS", "CLOSING", "CLOSING VALUE", "BL", "LPL"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Category.setFont(new Font("Tahoma", 0, 14));
        tbl_Category.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Category), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_TotalGroups = total();
        L_Closing_Stock = total();
        L_Closing_Value = total();
        Btn_Export = button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Bottom.add(label(" Rows"), at(0, 0, 0));
        P_Bottom.add(L_TotalGroups, at(1, 0, 1));
        P_Bottom.add(label(" Closing"), at(2, 0, 0));
        P_Bottom.add(L_Closing_Stock, at(3, 0, 1));
        P_Bottom.add(label(" Closing Value"), at(4, 0, 0));
        P_Bottom.add(L_Closing_Value, at(5, 0, 1));
        P_Bottom.add(Btn_Export, at(6, 0, 0));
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

    Utils__Closing_Stock_Category utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_Date;
    private JLabel L_Valuation;
    private JLabel L_TotalGroups;
    private JLabel L_Closing_Stock;
    private JLabel L_Closing_Value;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Category;
}
