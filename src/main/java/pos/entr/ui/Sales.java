package pos.entr.ui;

import conf.Application;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

// a read-only view of a voucher's stock lines; Purchase is the same window with another title
public class Sales extends JInternalFrame {

    public Sales(long masterId) {
        this(masterId, "SALE VOUCHER");
    }

    protected Sales(long masterId, String title) {
        this.masterId = masterId;
        initComponents(title);
        setBackground(Application.FRAME_TRANSPARENT);
        TableStyle ts = new TableStyle(tbl_Items);
        ts.changeHeader();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        loadVoucher();
    }

    private void loadVoucher() {
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new Stock_IO_Loader().loadVoucher(masterId);
                return null;
            }

            @Override
            protected void done() {
                showVoucher();
            }
        }.execute();
    }

    private void showVoucher() {
        DefaultTableModel model = (DefaultTableModel) tbl_Items.getModel();
        model.setRowCount(0);
        if (list.isEmpty()) {
            return;
        }
        StockIO first = list.get(0);
        L_VchNo.setText(first.getVchNo());
        L_Date.setText(new SimpleDateFormat(Application.DATE_FORMAT).format(first.getLongDate()));
        L_Party.setText(first.getLedgerName());

        StockFactory sf = new StockFactory();
        DecimalFormat df = new DecimalFormat("0.00");
        double total = 0;
        int slNo = 0;
        for (StockIO item : list) {
            model.addRow(new Object[]{
                ++slNo,
                item.getItemName(),
                sf.getStockInString(item.getQntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                df.format(item.getShippedAmount())
            });
            total += item.getShippedAmount();
        }
        L_Total.setText(df.format(total));
    }

    private void initComponents(String title) {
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
        c.gridwidth = 6;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel(title);
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 1);
        c.gridwidth = 6;
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        c = at(0, 2, 1);
        c.gridwidth = 6;
        c.insets = new Insets(1, 1, 10, 1);
        P_Main.add(new JSeparator(), c);

        L_VchNo = value();
        L_Date = value();
        L_Party = value();
        c = at(0, 3, 0);
        c.insets = new Insets(1, 10, 1, 1);
        P_Main.add(label(" Vch No."), c);
        P_Main.add(L_VchNo, at(1, 3, 1));
        P_Main.add(label(" Date"), at(2, 3, 0));
        P_Main.add(L_Date, at(3, 3, 1));
        P_Main.add(label(" Party"), at(4, 3, 0));
        c = at(5, 3, 2);
        c.insets = new Insets(1, 1, 1, 10);
        P_Main.add(L_Party, c);

        tbl_Items = new JTable(new DefaultTableModel(new String[]{"SL", "ITEM", "QUANTITY", "AMOUNT"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_Items.setFont(new Font("Tahoma", 0, 14));
        tbl_Items.setRowHeight(24);
        tbl_Items.getColumnModel().getColumn(0).setMaxWidth(50);
        JScrollPane SP_Items = new JScrollPane(tbl_Items);
        SP_Items.setPreferredSize(new Dimension(700, 260));
        c = at(0, 4, 1);
        c.gridwidth = 6;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(SP_Items, c);

        L_Total = value();
        L_Total.setHorizontalAlignment(JLabel.RIGHT);
        c = at(4, 5, 0);
        c.insets = new Insets(1, 1, 10, 1);
        P_Main.add(label(" Total"), c);
        c = at(5, 5, 2);
        c.insets = new Insets(1, 1, 10, 10);
        P_Main.add(L_Total, c);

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
        label.setFont(new Font("Tahoma", 0, 16));
        label.setBackground(new Color(204, 204, 204));
        label.setOpaque(true);
        return label;
    }

    private JLabel value() {
        JLabel label = new JLabel(" ");
        label.setFont(new Font("Tahoma", 1, 16));
        return label;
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

    long masterId;
    ArrayList<StockIO> list = new ArrayList<>();

    private JLabel L_Close;
    private JLabel L_Title;
    private JLabel L_VchNo;
    private JLabel L_Date;
    private JLabel L_Party;
    private JLabel L_Total;
    private JTable tbl_Items;
}
