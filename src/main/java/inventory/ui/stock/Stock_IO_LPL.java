package inventory.ui.stock;

import conf.Application;

import globals.DateSetter;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.Stock_IO_Loader;
import inventory.hack.stock.Stock__IO_LPL;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableRowFilter;

public class Stock_IO_LPL extends JInternalFrame {

    public Stock_IO_LPL(long itemId, String batchNo) {
        this.itemId = itemId;
        this.batchNo = batchNo;
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Stock__IO_LPL();
        hack.ShortCuts(this, tbl_IO, TF_Search);
        new TableRowFilter(tbl_IO).filterOnKeyPress(TF_Search);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(dt_From);
        ds.setDateToday(dt_To);
        load();
    }

    private void load() {
        DateSetter ds = new DateSetter();
        final long from = ds.getFirstMillisOfDay(dt_From);
        final long to = ds.getLastMillisOfDay(dt_To);
        Btn_Load.setEnabled(false);
        new SwingWorker<Void, Void>() {
            ArrayList<StockIO> list;
            ViewInventory item;

            @Override
            protected Void doInBackground() throws Exception {
                item = new InventoryLoader().getInventory(itemId, batchNo);
                list = new Stock_IO_Loader().loadItemIOBy_Date(from, to, itemId, batchNo);
                return null;
            }

            @Override
            protected void done() {
                L_ItemName.setText(item.getItemName() + " " + item.getPacking() + "ML   BATCH " + batchNo);
                hack.PopulateTable(tbl_IO, list);
                Btn_Load.setEnabled(true);
            }
        }.execute();
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(980, 560));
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

        L_Title = new JLabel("ITEM IN / OUT IN LPL");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        L_ItemName = new JLabel(" ");
        L_ItemName.setFont(new Font("Tahoma", 1, 18));
        L_ItemName.setForeground(new Color(0, 102, 102));
        c = at(0, 0, 1);
        c.gridwidth = 4;
        P_Top.add(L_ItemName, c);
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", 0, 14));
        dt_To.setFont(new Font("Tahoma", 0, 14));
        Btn_Load = button("Load");
        Btn_Load.addActionListener(e -> load());
        P_Top.add(label(" From"), at(4, 0, 0));
        P_Top.add(dt_From, at(5, 0, 0));
        P_Top.add(label(" To"), at(6, 0, 0));
        P_Top.add(dt_To, at(7, 0, 0));
        P_Top.add(Btn_Load, at(8, 0, 0));
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        P_Top.add(label(" Search"), at(0, 1, 0));
        c = at(1, 1, 1);
        c.gridwidth = 3;
        P_Top.add(TF_Search, c);
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_IO = new JTable(new DefaultTableModel(new String[]{
            "ID", "MASTER ID", "DATE", "PARTY NAME", "VCH TYPE", "VCH NO",
            "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_IO.setFont(new Font("Tahoma", 0, 14));
        tbl_IO.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_IO), c);

        JLabel L_Keys = new JLabel("Enter: open the sale / purchase voucher");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        c = at(0, 5, 1);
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

    long itemId;
    String batchNo;
    Stock__IO_LPL hack;

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_ItemName;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JButton Btn_Load;
    private JTextField TF_Search;
    private JTable tbl_IO;
}
