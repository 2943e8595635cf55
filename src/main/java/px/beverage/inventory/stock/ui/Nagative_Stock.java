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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.stock.utils.Utils__Nagative_Stock;

public class Nagative_Stock extends JInternalFrame {

    public Nagative_Stock() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Nagative_Stock(this);
        utils.setupUI(tbl_Stock);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    private void loadAll() {
        utils.loadAll();
        utils.setCount(L_TotalItem, L_ZeroItem, L_NegativeItem);
    }

    private void loadFiltered() {
        try {
            utils.loadFiltered(CB_Symbol.getSelectedItem().toString(), Integer.parseInt(TF_Cases.getText().trim()));
        } catch (NumberFormatException e) {
            TF_Cases.grabFocus();
        }
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(950, 600));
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

        L_Title = new JLabel("ZERO AND NEGATIVE STOCK");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        Btn_All = button("Zero & Negative");
        Btn_Zero = button("Zero");
        Btn_Negative = button("Negative");
        Btn_Filter = button("Filter");
        Btn_All.addActionListener(e -> loadAll());
        Btn_Zero.addActionListener(e -> utils.loadZero());
        Btn_Negative.addActionListener(e -> utils.loadNegative());
        Btn_Filter.addActionListener(e -> loadFiltered());
        CB_Symbol = new JComboBox<>(new String[]{"<", ">", "="});
        CB_Symbol.setFont(new Font("Tahoma", 0, 14));
        TF_Cases = new JTextField("0", 5);
        TF_Cases.setFont(new Font("Tahoma", 0, 14));
        TF_Cases.setHorizontalAlignment(JTextField.RIGHT);
        TF_Cases.addActionListener(e -> Btn_Filter.doClick());
        P_Top.add(Btn_All, at(0, 0, 0));
        P_Top.add(Btn_Zero, at(1, 0, 0));
        P_Top.add(Btn_Negative, at(2, 0, 0));
        P_Top.add(new JLabel(), at(3, 0, 1));
        P_Top.add(label(" Closing cases"), at(4, 0, 0));
        P_Top.add(CB_Symbol, at(5, 0, 0));
        P_Top.add(TF_Cases, at(6, 0, 0));
        P_Top.add(Btn_Filter, at(7, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Stock = new JTable(new DefaultTableModel(new String[]{
            "ID", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"}, 0) {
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
        L_TotalItem = total();
        L_ZeroItem = total();
        L_NegativeItem = total();
        Btn_Export = button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Bottom.add(label(" Total"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 1));
        P_Bottom.add(label(" Zero Stock"), at(2, 0, 0));
        P_Bottom.add(L_ZeroItem, at(3, 0, 1));
        P_Bottom.add(label(" Negative Stock"), at(4, 0, 0));
        P_Bottom.add(L_NegativeItem, at(5, 0, 1));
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
        btn.setPreferredSize(new Dimension(130, 30));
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

    Utils__Nagative_Stock utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_TotalItem;
    private JLabel L_ZeroItem;
    private JLabel L_NegativeItem;
    private JComboBox<String> CB_Symbol;
    private JTextField TF_Cases;
    private JButton Btn_All;
    private JButton Btn_Zero;
    private JButton Btn_Negative;
    private JButton Btn_Filter;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
