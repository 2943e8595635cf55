/*
 * Opens a window for one voucher, identified by masterId, listing its stock lines with serial
 * number, item, quantity and amount, plus the voucher number, date, party and total. The
 * constructor builds the layout for the given title and right-aligns the quantity and amount
 * columns. It then starts a SwingWorker that reads the lines with Stock_IO_Loader; done calls
 * showVoucher on the event thread unless ErrorDialog.failed returns true.
 */
package pos.entr.ui;

import conf.Application;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;
import uistyle.table.style.TableStyle;

// a read-only view of a voucher's stock lines; Purchase is the same window with another title
public class Sales extends FormFrame {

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
                if (ErrorDialog.failed(this, Sales.this)) {
                    return;
                }
                showVoucher();
            }
        }.execute();
    }

    /**
     * Clears the rows first so a repeat call replaces rather than appends; an empty list leaves
     * the table empty and the header labels at their single space. The voucher number, date and
     * party come from the first line only.
     */
    private void showVoucher() {
        DefaultTableModel model = (DefaultTableModel) tbl_Items.getModel();
        model.setRowCount(0);
        if (list.isEmpty()) {
            return;
        }
        StockIO first = list.get(0);
        L_VchNo.setText(first.getVchNo());
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, which is how the
        // long date is formatted here.
        L_Date.setText(new SimpleDateFormat(Application.DATE_FORMAT).format(first.getLongDate()));
        L_Party.setText(first.getLedgerName());

        StockFactory sf = new StockFactory();
        DecimalFormat df = new DecimalFormat("0.00");
        double total = 0;
        // Pre-incremented, so the first row is numbered 1.
        int slNo = 0;
        for (StockIO item : list) {
            model.addRow(new Object[]{
                ++slNo,
                item.getItemName(),
                sf.getStockInString(item.getQntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                df.format(item.getShippedAmount())
            });
            // The total adds the unrounded amounts and is rounded once, so it can differ from the
            // sum of the shown rows: 10.004 and 10.004 show as 10.00 each but total 20.008, shown
            // as 20.01.
            total += item.getShippedAmount();
        }
        L_Total.setText(df.format(total));
    }

    private void initComponents(String title) {
        JPanel P_Main = initFrame(title, null, 6);
        // more room under the separator than the other windows have
        GridBagLayout layout = (GridBagLayout) P_Main.getLayout();
        // getConstraints returns a copy, so the changed insets take effect only through
        // setConstraints below; this relies on initFrame having put at least three components on
        // P_Main, with the one to change at index 2.
        GridBagConstraints c = layout.getConstraints(P_Main.getComponent(2));
        c.insets = new Insets(1, 1, 10, 1);
        layout.setConstraints(P_Main.getComponent(2), c);

        L_VchNo = value();
        L_Date = value();
        L_Party = value();
        c = at(0, 3, 0);
        c.insets = new Insets(1, 10, 1, 1);
        P_Main.add(label(" Vch No.", 16), c);
        P_Main.add(L_VchNo, at(1, 3, 1));
        P_Main.add(label(" Date", 16), at(2, 3, 0));
        P_Main.add(L_Date, at(3, 3, 1));
        P_Main.add(label(" Party", 16), at(4, 3, 0));
        c = at(5, 3, 2);
        c.insets = new Insets(1, 1, 1, 10);
        P_Main.add(L_Party, c);

        tbl_Items = table("SL", "ITEM", "QUANTITY", "AMOUNT");
        tbl_Items.getColumnModel().getColumn(0).setMaxWidth(50);
        JScrollPane SP_Items = new JScrollPane(tbl_Items);
        SP_Items.setPreferredSize(new Dimension(700, 260));
        c = at(0, 4, 1);
        // Spans all six columns of the header row above.
        c.gridwidth = 6;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(SP_Items, c);

        L_Total = value();
        L_Total.setHorizontalAlignment(JLabel.RIGHT);
        c = at(4, 5, 0);
        c.insets = new Insets(1, 1, 10, 1);
        P_Main.add(label(" Total", 16), c);
        c = at(5, 5, 2);
        c.insets = new Insets(1, 1, 10, 10);
        P_Main.add(L_Total, c);

        pack();
    }

    private JLabel value() {
        // Starts as a single space so pack gives the label a text line's height before any value
        // is set.
        JLabel label = new JLabel(" ");
        label.setFont(new Font("Tahoma", Font.BOLD, 16));
        return label;
    }

    long masterId;
    /**
     * Starts empty so the field is never null before the worker replaces it with the loaded list.
     */
    ArrayList<StockIO> list = new ArrayList<>();

    private JLabel L_VchNo;
    private JLabel L_Date;
    private JLabel L_Party;
    private JLabel L_Total;
    private JTable tbl_Items;
}
