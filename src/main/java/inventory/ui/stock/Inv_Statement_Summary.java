/*
 * Window for an inventory statement valued in one of three ways over a date range. It has a search
 * field, a valuation combo, the table, and opening and closing value totals. The
 * Inv__Statement__Summary helper gets the table and the search field at construction. Each load
 * clears the search, tells the helper the chosen valuation, lists all items, fills the date-range
 * figures and writes the two totals; the window counts the rows itself. Print and Export go to the
 * same helper.
 */
package inventory.ui.stock;

import conf.Application;

import globals.DateSetter;

import inventory.hack.stock.Inv__Statement__Summary;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uistyle.form.FormFrame;

public class Inv_Statement_Summary extends FormFrame {

    public Inv_Statement_Summary() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Inv__Statement__Summary(this);
        hack.setupTable(tbl_Statement);
        hack.setTableFilter(TF_Search);
        hack.setShortcuts(TF_Search);
        // The range defaults to the first day of the current month through today, set before the
        // queued load reads the pickers.
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(dt_From);
        ds.setDateToday(dt_To);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::load);
    }

    private void load() {
        // the totals and the item count are of the rows shown: drop the search filter and sort first
        TF_Search.setText("");
        tbl_Statement.setRowSorter(null);
        // The combo index is passed as is, in the order of the array below: 0 is WITHOUT TAX, 1 is
        // WITH TAX and 2 is MRP. It is handed over before any of the loading calls.
        hack.setValueType(CB_Valuation.getSelectedIndex());
        hack.loadAllItems();
        hack.loadByDate(dt_From, dt_To);
        hack.loadTotal(TF_OpValue, TF_ClValue);
        // With the sorter removed this is the model's row count, so a search typed earlier cannot
        // lower it.
        L_TotalItem.setText("Items: " + tbl_Statement.getRowCount());
    }

    private void initComponents() {
        JPanel P_Main = initFrame("INVENTORY STATEMENT", new Dimension(1100, 640));

        JPanel P_Top = new JPanel(new GridBagLayout());
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_To.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Reordering these names changes the index that setValueType receives, since the combo
        // passes a position, not text.
        CB_Valuation = new JComboBox<>(new String[]{"WITHOUT TAX", "WITH TAX", "MRP"});
        CB_Valuation.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load = new Button("Load");
        // Changing the valuation or the dates alone reloads nothing; Load reads them all at click
        // time.
        Btn_Load.addActionListener(e -> load());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" From"), at(2, 0, 0));
        P_Top.add(dt_From, at(3, 0, 0));
        P_Top.add(label(" To"), at(4, 0, 0));
        P_Top.add(dt_To, at(5, 0, 0));
        P_Top.add(label(" Valuation"), at(6, 0, 0));
        P_Top.add(CB_Valuation, at(7, 0, 0));
        P_Top.add(Btn_Load, at(8, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Only opening and closing carry a value column; inward, outward and lost are shown as
        // counts only.
        tbl_Statement = table("ID", "ITEM NAME", "UNIT", "SUB UNIT", "UNIT VALUE", "RATE", "PACKING", "ITEM OPENING",
                "OPENING", "OPENING VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CLOSING VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Statement), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_TotalItem = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Written only by loadTotal during load.
        TF_OpValue = field(1, 14);
        TF_ClValue = field(1, 14);
        Btn_Print = new Button("Print");
        Btn_Export = new Button("Export");
        Btn_Print.addActionListener(e -> hack.Print());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        P_Bottom.add(L_TotalItem, at(0, 0, 1));
        P_Bottom.add(label(" Opening Value"), at(1, 0, 0));
        P_Bottom.add(TF_OpValue, at(2, 0, 0.5));
        P_Bottom.add(label(" Closing Value"), at(3, 0, 0));
        P_Bottom.add(TF_ClValue, at(4, 0, 0.5));
        P_Bottom.add(Btn_Print, at(5, 0, 0));
        P_Bottom.add(Btn_Export, at(6, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    Inv__Statement__Summary hack;

    private JLabel L_TotalItem;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JComboBox<String> CB_Valuation;
    private JTextField TF_Search;
    private JTextField TF_OpValue;
    private JTextField TF_ClValue;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Statement;
}
