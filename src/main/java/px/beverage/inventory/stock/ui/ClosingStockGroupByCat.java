package px.beverage.inventory.stock.ui;

import conf.Application;

import globals.DateSetter;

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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.inventory.stock.utils.Utils__ClosingStockGroupByCat;

public class ClosingStockGroupByCat extends JInternalFrame {

    public ClosingStockGroupByCat() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        new DateSetter().setDateToday(dt_Date);
        utils = new Utils__ClosingStockGroupByCat(this);
        utils.setupUI(tbl_Stock, dt_Date, L_TotalItem, L_ClosingStock);
        utils.setupUI(TF_Search, Chk_ShowZero);
        utils.setActions();
        load();
    }

    // the helper reads and fills in one call, so it runs on the event thread, after the dialog is up
    private void load() {
        utils.showDialog();
        SwingUtilities.invokeLater(() -> {
            utils.LoadAll();
            utils.hideDialog();
            utils.setTableFocus();
        });
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(900, 640));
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

        L_Title = new JLabel("CLOSING STOCK BY CATEGORY");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        dt_Date = new JXDatePicker();
        dt_Date.setFormats(Application.DATE_FORMAT);
        dt_Date.setFont(new Font("Tahoma", 0, 14));
        // the helper keeps this box but never reads it, so it is not shown
        Chk_ShowZero = new JCheckBox("Show zero stock");
        Btn_Load = button("Load");
        Btn_Load.addActionListener(e -> load());
        Btn_Export = button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Stock as on"), at(2, 0, 0));
        P_Top.add(dt_Date, at(3, 0, 0));
        P_Top.add(Btn_Load, at(4, 0, 0));
        P_Top.add(Btn_Export, at(5, 0, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Stock = new JTable(new DefaultTableModel(new String[]{
            "ID", "ITEM CODE", "ITEM NAME", "PACKING", "STOCK", "BL", "LPL", "CLOSING VALUE"}, 0) {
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
        L_TotalItem = new JLabel(" ");
        L_ClosingStock = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", 1, 14));
        L_ClosingStock.setFont(new Font("Tahoma", 1, 14));
        L_Keys = new JLabel("F5: reload   F3: search   Enter: stock by batch   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        P_Bottom.add(L_Keys, at(0, 0, 1));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_ClosingStock, at(2, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(0, 10, 10, 10);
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

    Utils__ClosingStockGroupByCat utils;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_Keys;
    private JLabel L_TotalItem;
    private JLabel L_ClosingStock;
    private JXDatePicker dt_Date;
    private JTextField TF_Search;
    private JCheckBox Chk_ShowZero;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
