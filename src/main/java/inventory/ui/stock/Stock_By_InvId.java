package inventory.ui.stock;

import conf.Application;

import inventory.hack.stock.Stock__By__InvId;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class Stock_By_InvId extends JInternalFrame {

    public Stock_By_InvId(long invId) {
        this.invId = invId;
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Stock__By__InvId(this);
        hack.setupUI(tbl_Stock);
        hack.TableShortcuts(invId);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadData);
    }

    private void loadData() {
        hack.loadItem(invId);
        hack.loadSummary(invId, TF_OpStock, TF_OpValue, TF_InStock, TF_InValue,
                TF_OutStock, TF_OutValue, TF_ClStock, TF_ClValue);
        if (tbl_Stock.getRowCount() > 0) {
            tbl_Stock.setRowSelectionInterval(0, 0);
        }
        tbl_Stock.requestFocusInWindow();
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
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel("STOCK BY BATCH AND GODOWN");
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 1);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 1));

        tbl_Stock = new JTable(new DefaultTableModel(
                new String[]{"SL", "GODOWN", "BATCH NO", "CLOSING STOCK", "VALUE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Stock.setFont(new Font("Tahoma", 0, 14));
        tbl_Stock.setRowHeight(24);
        JScrollPane SP_Stock = new JScrollPane(tbl_Stock);
        SP_Stock.setPreferredSize(new Dimension(760, 220));
        c = at(0, 3, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(SP_Stock, c);

        JPanel P_Summary = new JPanel(new GridBagLayout());
        P_Summary.setBorder(BorderFactory.createEtchedBorder());
        P_Summary.add(head(""), at(0, 0, 0));
        P_Summary.add(head(" STOCK"), at(1, 0, 1));
        P_Summary.add(head(" VALUE"), at(2, 0, 1));

        TF_OpStock = field();
        TF_OpValue = field();
        TF_InStock = field();
        TF_InValue = field();
        TF_OutStock = field();
        TF_OutValue = field();
        TF_ClStock = field();
        TF_ClValue = field();
        row(P_Summary, 1, " Opening", TF_OpStock, TF_OpValue);
        row(P_Summary, 2, " Inward", TF_InStock, TF_InValue);
        row(P_Summary, 3, " Outward", TF_OutStock, TF_OutValue);
        row(P_Summary, 4, " Closing", TF_ClStock, TF_ClValue);

        c = at(0, 4, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Summary, c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
    }

    private void row(JPanel panel, int y, String text, JTextField stock, JTextField value) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", 0, 16));
        label.setBackground(new Color(204, 204, 204));
        label.setOpaque(true);
        panel.add(label, at(0, y, 0));
        panel.add(stock, at(1, y, 1));
        panel.add(value, at(2, y, 1));
    }

    private JLabel head(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", 1, 14));
        label.setForeground(new Color(0, 102, 102));
        return label;
    }

    private JTextField field() {
        JTextField tf = new JTextField();
        tf.setFont(new Font("Tahoma", 0, 16));
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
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

    long invId;
    Stock__By__InvId hack;

    private JLabel L_Close;
    private JLabel L_Title;
    private JTable tbl_Stock;
    private JTextField TF_OpStock;
    private JTextField TF_OpValue;
    private JTextField TF_InStock;
    private JTextField TF_InValue;
    private JTextField TF_OutStock;
    private JTextField TF_OutValue;
    private JTextField TF_ClStock;
    private JTextField TF_ClValue;
}
