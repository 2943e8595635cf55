/*
 * Shows closing stock as on a chosen date, with quantity, bulk figures and closing value per item.
 * The date picker, table, search field and total labels go to a helper that owns the loading and
 * actions. Every load goes through load(): show a wait dialog, run the helper's full load on the
 * event thread, report any runtime failure in an error dialog, hide the wait dialog and focus the
 * table.
 */
package px.beverage.inventory.stock.ui;

import conf.Application;

import globals.DateSetter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.inventory.stock.utils.Utils__ClosingStockGroupByCat;

import styles.Button;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;

public class ClosingStockGroupByCat extends FormFrame {

    public ClosingStockGroupByCat() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        // Today's date is set before the picker reaches the helper, so the first load is as on
        // today.
        new DateSetter().setDateToday(dt_Date);
        utils = new Utils__ClosingStockGroupByCat(this);
        utils.setupUI(tbl_Stock, dt_Date, L_TotalItem, L_ClosingStock);
        // The checkbox is handed over even though it is never added to the layout.
        utils.setupUI(TF_Search, Chk_ShowZero);
        utils.setActions();
        load();
    }

    // the helper reads and fills in one call, so it runs on the event thread, after the dialog is up
    private void load() {
        // Shown before the load is queued, so the wait dialog is already up when the event thread
        // gets to the load.
        utils.showDialog();
        SwingUtilities.invokeLater(() -> {
            // A RuntimeException from the load is reported in an error dialog rather than thrown
            // out of the event thread; finally hides the wait dialog on success or failure.
            try {
                utils.LoadAll();
            } catch (RuntimeException e) {
                ErrorDialog.show(this, e);
            } finally {
                utils.hideDialog();
            }
            // Runs after the dialog is hidden, whether or not the load succeeded.
            utils.setTableFocus();
        });
    }

    private void initComponents() {
        JPanel P_Main = initFrame("CLOSING STOCK BY CATEGORY", new Dimension(900, 640));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_Date = new JXDatePicker();
        // Uses the application's shared date format, so typed dates parse the same way as
        // elsewhere.
        dt_Date.setFormats(Application.DATE_FORMAT);
        dt_Date.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // the helper keeps this box but never reads it, so it is not shown
        Chk_ShowZero = new JCheckBox("Show zero stock");
        Btn_Load = new Button("Load");
        // Reload runs the whole load() cycle again with whatever date the picker now holds.
        Btn_Load.addActionListener(e -> load());
        Btn_Export = new Button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Stock as on"), at(2, 0, 0));
        P_Top.add(dt_Date, at(3, 0, 0));
        P_Top.add(Btn_Load, at(4, 0, 0));
        P_Top.add(Btn_Export, at(5, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Eight columns, id first; the helper fills them in this order.
        tbl_Stock = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "STOCK", "BL", "LPL", "CLOSING VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Stock), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        // Both totals start as a single space so their row keeps its height before the first load.
        L_TotalItem = new JLabel(" ");
        L_ClosingStock = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", Font.BOLD, 14));
        L_ClosingStock.setFont(new Font("Tahoma", Font.BOLD, 14));
        L_Keys = new JLabel("F5: reload   F3: search   Enter: stock by batch   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        P_Bottom.add(L_Keys, at(0, 0, 1));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_ClosingStock, at(2, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(0, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    Utils__ClosingStockGroupByCat utils;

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
