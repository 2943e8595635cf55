package inventory.reports.statement.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.reports.statement.util.Stock__Ledger__Analysis_With_Permit;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

public class Stock_Ledger_Analysis_With_Permit extends JInternalFrame {

    public Stock_Ledger_Analysis_With_Permit() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Stock__Ledger__Analysis_With_Permit(this);
        utils.setupTable(tbl_Analysis);
        utils.setupUI(dt_From, dt_To);
        utils.setUI(TF_LedgerName, L_Balance, chk_ShowInv);
        loadCreditors();
    }

    private void loadCreditors() {
        new SwingWorker<ArrayList<Ledgers>, Void>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() {
                return new LedgerList().getCreditors().get();
            }

            @Override
            protected void done() {
                try {
                    creditors = get();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (Ledgers l : creditors) {
                    CB_Vendor.addItem(new KeyValue(l.getId(), l.getLedgerName()));
                }
                CB_Vendor.addActionListener(e -> selectVendor());
                selectVendor();
            }
        }.execute();
    }

    // the helper reads and fills in one call, so it runs on the event thread
    private void selectVendor() {
        int i = CB_Vendor.getSelectedIndex();
        if (i < 0) {
            return;
        }
        utils.setLedger(creditors.get(i));
        load();
    }

    private void load() {
        KeyValue vendor = (KeyValue) CB_Vendor.getSelectedItem();
        if (vendor != null) {
            utils.loadItems(vendor.getLong());
        }
    }

    private void initComponents() {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(1000, 620));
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

        L_Title = new JLabel("STOCK LEDGER ANALYSIS WITH PERMIT");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        CB_Vendor = new JComboBox<>();
        CB_Vendor.setFont(new Font("Tahoma", 0, 14));
        TF_LedgerName = new JTextField();
        TF_LedgerName.setFont(new Font("Tahoma", 1, 14));
        TF_LedgerName.setEditable(false);
        L_Balance = new JLabel(" ");
        L_Balance.setFont(new Font("Tahoma", 1, 14));
        L_Balance.setHorizontalAlignment(JLabel.RIGHT);
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", 0, 14));
        dt_To.setFont(new Font("Tahoma", 0, 14));
        chk_ShowInv = new JCheckBox("Permit wise");
        chk_ShowInv.setFont(new Font("Tahoma", 0, 14));
        chk_ShowInv.addActionListener(e -> load());
        Btn_Load = button("Load");
        Btn_Export = button("Export");
        Btn_Load.addActionListener(e -> load());
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Top.add(label(" Vendor"), at(0, 0, 0));
        P_Top.add(CB_Vendor, at(1, 0, 1));
        P_Top.add(label(" Ledger"), at(2, 0, 0));
        P_Top.add(TF_LedgerName, at(3, 0, 1));
        P_Top.add(label(" Balance"), at(4, 0, 0));
        P_Top.add(L_Balance, at(5, 0, 0.5));
        P_Top.add(label(" From"), at(0, 1, 0));
        P_Top.add(dt_From, at(1, 1, 0));
        P_Top.add(label(" To"), at(2, 1, 0));
        P_Top.add(dt_To, at(3, 1, 0));
        P_Top.add(chk_ShowInv, at(4, 1, 0));
        P_Top.add(Btn_Load, at(5, 1, 0));
        P_Top.add(Btn_Export, at(6, 1, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Analysis = new JTable(new DefaultTableModel(new String[]{
            "ID", "ITEM NAME", "PACKING", "LEDGER ID", "PERMIT NO", "PERMIT DATE", "PARTY NAME", "INWARD", "OUTWARD"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Analysis.setFont(new Font("Tahoma", 0, 14));
        tbl_Analysis.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(new JScrollPane(tbl_Analysis), c);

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

    Stock__Ledger__Analysis_With_Permit utils;
    ArrayList<Ledgers> creditors = new ArrayList<>();

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_Balance;
    private JComboBox<KeyValue> CB_Vendor;
    private JTextField TF_LedgerName;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JCheckBox chk_ShowInv;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Analysis;
}
