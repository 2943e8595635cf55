package inventory.reports.excise.ui;

import conf.Application;

import inventory.reports.excise.util.Excise__Monthly;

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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class Excise_Monthly extends JInternalFrame {

    public Excise_Monthly() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Excise__Monthly(this);
        utils.setupUI(tbl_Excise, CB_Month);
        CB_Month.addActionListener(e -> load());
        load();
    }

    // the helper reads and fills cell by cell on the event thread; the dialog shows meanwhile
    private void load() {
        utils.showDialog();
        SwingUtilities.invokeLater(() -> {
            utils.loadCategories();
            utils.setOpening();
            utils.setIO_Opening();
            utils.setIO();
            utils.setSerialNumbers();
            utils.hideDialog();
        });
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(1050, 600));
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

        L_Title = new JLabel("MONTHLY EXCISE REPORT");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        JLabel L_Month = new JLabel(" Month");
        L_Month.setFont(new Font("Tahoma", 0, 14));
        L_Month.setBackground(new Color(204, 204, 204));
        L_Month.setOpaque(true);
        CB_Month = new JComboBox<>();
        CB_Month.setFont(new Font("Tahoma", 0, 14));
        Btn_Load = button("Load");
        Btn_Print = button("Print");
        Btn_Export = button("Export");
        Btn_Load.addActionListener(e -> load());
        Btn_Print.addActionListener(e -> utils.print());
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Top.add(L_Month, at(0, 0, 0));
        P_Top.add(CB_Month, at(1, 0, 0));
        P_Top.add(Btn_Load, at(2, 0, 0));
        P_Top.add(new JLabel(), at(3, 0, 1));
        P_Top.add(Btn_Print, at(4, 0, 0));
        P_Top.add(Btn_Export, at(5, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // LPL rows by category, then BL rows by group
        tbl_Excise = new JTable(new DefaultTableModel(new String[]{
            "SL. NO.", "BRAND/SLAB", "ITEM OPENING", "OPENING BALANCE", "DESPATCHED", "RECEIVED",
            "TRNS LOSS", "TOTAL QNTY.", "ISSUED", "GDN LOSS", "CLOSING BALANCE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Excise.setFont(new Font("Tahoma", 0, 14));
        tbl_Excise.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(new JScrollPane(tbl_Excise), c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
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

    Excise__Monthly utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JComboBox<String> CB_Month;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Excise;
}
