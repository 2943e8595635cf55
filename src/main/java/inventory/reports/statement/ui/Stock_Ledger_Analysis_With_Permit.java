/*
 * Window for a stock analysis per creditor ledger. Creditors are fetched in the background and
 * listed in a vendor combo; choosing one passes that ledger to the
 * Stock__Ledger__Analysis_With_Permit helper and loads its rows. The helper was given the table,
 * date pickers, ledger field, balance label and checkbox in the constructor, so a load passes only
 * the vendor id. The creditors list and the combo share the same order, which is how a combo index
 * finds its ledger.
 */
package inventory.reports.statement.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.reports.statement.util.Stock__Ledger__Analysis_With_Permit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;

public class Stock_Ledger_Analysis_With_Permit extends FormFrame {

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
        // The creditor query runs off the event thread; done runs back on it, where Swing
        // components may be updated.
        new SwingWorker<ArrayList<Ledgers>, Void>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() {
                return new LedgerList().getCreditors().get();
            }

            @Override
            protected void done() {
                try {
                    // get rethrows any failure from doInBackground. The error is then shown and
                    // the method returns, leaving creditors as the initial empty list and the
                    // combo empty, so later loads do nothing.
                    creditors = get();
                } catch (Exception e) {
                    ErrorDialog.show(Stock_Ledger_Analysis_With_Permit.this, e);
                    return;
                }
                for (Ledgers l : creditors) {
                    CB_Vendor.addItem(new KeyValue(l.getId(), l.getLedgerName()));
                }
                // The listener is attached after every item is added, so filling the combo
                // triggers no load; the explicit selectVendor then loads for the first creditor.
                CB_Vendor.addActionListener(e -> selectVendor());
                selectVendor();
            }
        }.execute();
    }

    // the helper reads and fills in one call, so it runs on the event thread
    private void selectVendor() {
        // The combo index doubles as an index into creditors because both were filled in the same
        // order; -1 means the combo is empty.
        int i = CB_Vendor.getSelectedIndex();
        if (i < 0) {
            return;
        }
        utils.setLedger(creditors.get(i));
        load();
    }

    private void load() {
        // Also reached from the checkbox and the Load button, which can fire before the creditors
        // arrive; the null check covers the empty combo then. load itself does not call setLedger,
        // so these paths reuse the ledger last set by selectVendor.
        KeyValue vendor = (KeyValue) CB_Vendor.getSelectedItem();
        if (vendor != null) {
            utils.loadItems(vendor.getLong());
        }
    }

    private void initComponents() {
        JPanel P_Main = initFrame("STOCK LEDGER ANALYSIS WITH PERMIT", new Dimension(1000, 620));

        JPanel P_Top = new JPanel(new GridBagLayout());
        CB_Vendor = new JComboBox<>();
        CB_Vendor.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_LedgerName = new JTextField();
        TF_LedgerName.setFont(new Font("Tahoma", Font.BOLD, 14));
        TF_LedgerName.setEditable(false);
        L_Balance = new JLabel(" ");
        L_Balance.setFont(new Font("Tahoma", Font.BOLD, 14));
        L_Balance.setHorizontalAlignment(JLabel.RIGHT);
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_To.setFont(new Font("Tahoma", Font.PLAIN, 14));
        chk_ShowInv = new JCheckBox("Permit wise");
        chk_ShowInv.setFont(new Font("Tahoma", Font.PLAIN, 14));
        chk_ShowInv.addActionListener(e -> load());
        Btn_Load = new Button("Load");
        Btn_Export = new Button("Export");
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
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Analysis = table("ID", "ITEM NAME", "PACKING", "LEDGER ID", "PERMIT NO", "PERMIT DATE", "PARTY NAME", "INWARD", "OUTWARD");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(new JScrollPane(tbl_Analysis), c);

        pack();
    }

    Stock__Ledger__Analysis_With_Permit utils;
    /**
     * Starts empty so that a failed fetch still leaves a list to read; done replaces it whole.
     */
    ArrayList<Ledgers> creditors = new ArrayList<>();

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
