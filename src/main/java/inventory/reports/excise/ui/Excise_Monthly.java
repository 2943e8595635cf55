/*
 * Window for the monthly excise report, with a month picker, a table whose headers are set here,
 * and Load, Print and Export buttons. The Excise__Monthly helper receives the table and the month
 * combo. Each load asks the helper to fill the table in a fixed sequence of steps while its dialog
 * is shown. Print and export are handed to the same helper.
 */
package inventory.reports.excise.ui;

import conf.Application;

import inventory.reports.excise.util.Excise__Monthly;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import styles.Button;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;

public class Excise_Monthly extends FormFrame {

    public Excise_Monthly() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Excise__Monthly(this);
        // The helper is built after initComponents because setupUI needs the table and combo to
        // exist. The month listener is attached only afterwards, so nothing setupUI does to the
        // combo starts a load, and the explicit call fills the first view.
        utils.setupUI(tbl_Excise, CB_Month);
        CB_Month.addActionListener(e -> load());
        load();
    }

    // the helper reads and fills cell by cell on the event thread; the dialog shows meanwhile
    private void load() {
        utils.showDialog();
        // The work is queued behind the current event so the dialog can be shown before the event
        // thread is busy filling cells.
        SwingUtilities.invokeLater(() -> {
            try {
                utils.loadCategories();
                utils.setOpening();
                utils.setIO_Opening();
                utils.setIO();
                utils.setSerialNumbers();
            } catch (RuntimeException e) {
                ErrorDialog.show(this, e);
            } finally {
                utils.hideDialog();
            }
        });
    }

    private void initComponents() {
        JPanel P_Main = initFrame("MONTHLY EXCISE REPORT", new Dimension(1050, 600));

        JPanel P_Top = new JPanel(new GridBagLayout());
        CB_Month = new JComboBox<>();
        CB_Month.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load = new Button("Load");
        Btn_Print = new Button("Print");
        Btn_Export = new Button("Export");
        Btn_Load.addActionListener(e -> load());
        // These lambdas read the utils field when clicked, which is after the constructor has
        // assigned it.
        Btn_Print.addActionListener(e -> utils.print());
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Top.add(label(" Month"), at(0, 0, 0));
        P_Top.add(CB_Month, at(1, 0, 0));
        P_Top.add(Btn_Load, at(2, 0, 0));
        P_Top.add(new JLabel(), at(3, 0, 1));
        P_Top.add(Btn_Print, at(4, 0, 0));
        P_Top.add(Btn_Export, at(5, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // LPL rows by category, then BL rows by group
        tbl_Excise = table("SL. NO.", "BRAND/SLAB", "ITEM OPENING", "OPENING BALANCE", "DESPATCHED", "RECEIVED",
                "TRNS LOSS", "TOTAL QNTY.", "ISSUED", "GDN LOSS", "CLOSING BALANCE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(new JScrollPane(tbl_Excise), c);

        pack();
    }

    Excise__Monthly utils;

    private JComboBox<String> CB_Month;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Excise;
}
