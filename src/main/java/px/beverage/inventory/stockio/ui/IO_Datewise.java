/*
 * Lays out a date-range inward/outward report: from and to date pickers, an optional By Packing
 * check box, and a table whose key columns come from the subclass followed by eight fixed in/out
 * columns. Below the table sit a two-row totals grid and Print and Export buttons. The constructor
 * only builds widgets. A subclass must then call setActions with its load, print and export
 * routines, which wires the buttons, the check box and F5 to them and runs the first load.
 */
package px.beverage.inventory.stockio.ui;

import conf.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uiAction.win.WinKeysAction;

import uistyle.form.FormFrame;
import uistyle.table.style.TableStyle;

// The window the four in / out lists share: the subclass names its key columns and hands the widgets to its helper.
abstract class IO_Datewise extends FormFrame {

    /**
     * byPacking decides whether chk_Packing is created; without it the field stays null. hideId
     * hides column 0, which is the first key column the subclass names, such as ID.
     */
    IO_Datewise(String title, boolean byPacking, boolean hideId, String... keyColumns) {
        initComponents(title, byPacking, keyColumns);
        setBackground(Application.FRAME_TRANSPARENT);
        if (hideId) {
            new TableStyle(tbl_IO).HideColumn(0);
        }
    }

    // called once the helper has its widgets: buttons, F5, and the first load
    void setActions(Runnable load, Runnable print, Runnable export) {
        Btn_Load.addActionListener(e -> load.run());
        Btn_Print.addActionListener(e -> print.run());
        Btn_Export.addActionListener(e -> export.run());
        // No check box exists when the window was built without By Packing, so nothing is attached
        // then. When there is one, toggling it reloads.
        if (chk_Packing != null) {
            chk_Packing.addActionListener(e -> load.run());
        }
        new WinKeysAction(this).setF5(load::run);
        // Runs the first load directly on the caller's thread, after every listener is in place.
        load.run();
    }

    private void initComponents(String title, boolean byPacking, String[] keyColumns) {
        JPanel P_Main = initFrame(title, new Dimension(1050, 620));

        JPanel P_Top = new JPanel(new GridBagLayout());
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_To.setFont(new Font("Tahoma", Font.PLAIN, 14));
        P_Top.add(label(" From"), at(0, 0, 0));
        P_Top.add(dt_From, at(1, 0, 0));
        P_Top.add(label(" To"), at(2, 0, 0));
        P_Top.add(dt_To, at(3, 0, 0));
        // Without this option, cell 4 of the top row stays empty and Load still takes cell 5.
        if (byPacking) {
            chk_Packing = new JCheckBox("By Packing");
            chk_Packing.setFont(new Font("Tahoma", Font.PLAIN, 14));
            P_Top.add(chk_Packing, at(4, 0, 0));
        }
        Btn_Load = new Button("Load");
        P_Top.add(Btn_Load, at(5, 0, 0));
        P_Top.add(new JLabel(), at(6, 0, 1));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Key columns come first, then the eight fixed ones. With ID, GROUP, PACKING that is 3 + 8
        // = 11 columns, with IN QNTY at index 3 and OUT VALUE at 10.
        String[] columns = new String[keyColumns.length + 8];
        System.arraycopy(keyColumns, 0, columns, 0, keyColumns.length);
        System.arraycopy(new String[]{"IN QNTY", "IN BL", "IN LPL", "IN VALUE", "OUT QNTY", "OUT BL", "OUT LPL", "OUT VALUE"},
                0, columns, keyColumns.length, 8);
        tbl_IO = table(columns);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_IO), c);

        // totals of the period
        JPanel P_Summary = new JPanel(new GridBagLayout());
        P_Summary.setBorder(BorderFactory.createEtchedBorder());
        L_InQnty = total();
        L_InBl = total();
        L_InLpl = total();
        L_InValue = total();
        L_OutQnty = total();
        L_OutBl = total();
        L_OutLpl = total();
        L_OutValue = total();
        // Row captions go in the first cell of the rows that column() fills with inward and
        // outward totals.
        P_Summary.add(label(" INWARD"), at(0, 1, 0));
        P_Summary.add(label(" OUTWARD"), at(0, 2, 0));
        column(P_Summary, 1, " QNTY", L_InQnty, L_OutQnty);
        column(P_Summary, 2, " BL", L_InBl, L_OutBl);
        column(P_Summary, 3, " LPL", L_InLpl, L_OutLpl);
        column(P_Summary, 4, " VALUE", L_InValue, L_OutValue);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(P_Summary, c);

        JPanel P_Buttons = new JPanel(new GridBagLayout());
        JLabel L_Keys = new JLabel("F5: reload");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Btn_Print = new Button("Print");
        Btn_Export = new Button("Export");
        P_Buttons.add(L_Keys, at(0, 0, 1));
        P_Buttons.add(Btn_Print, at(1, 0, 0));
        P_Buttons.add(Btn_Export, at(2, 0, 0));
        c = at(0, 6, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Buttons, c);

        pack();
    }

    /**
     * Handles one measure per call: its heading goes in row 0 of column x, the inward total in row
     * 1 and the outward total in row 2.
     */
    private void column(JPanel panel, int x, String text, JLabel in, JLabel out) {
        panel.add(head(text, 14), at(x, 0, 1));
        panel.add(in, at(x, 1, 1));
        panel.add(out, at(x, 2, 1));
    }

    /**
     * Package-private so subclasses in this package can hand them to their helpers; chk_Packing is
     * null unless byPacking was set.
     */
    JXDatePicker dt_From;
    JXDatePicker dt_To;
    JCheckBox chk_Packing;
    JButton Btn_Load;
    JButton Btn_Print;
    JButton Btn_Export;
    JTable tbl_IO;
    JLabel L_InQnty;
    JLabel L_InBl;
    JLabel L_InLpl;
    JLabel L_InValue;
    JLabel L_OutQnty;
    JLabel L_OutBl;
    JLabel L_OutLpl;
    JLabel L_OutValue;
}
