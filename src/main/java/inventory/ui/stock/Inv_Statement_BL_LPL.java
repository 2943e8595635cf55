/*
 * Window for an inventory statement in BL and LPL over a date range. It has a search field, From
 * and To pickers, a wide table, and opening and closing BL and LPL total fields. The
 * Inv__Statement__BL_LPL helper gets the table and the search field at construction. Each load
 * clears the search, lists all items, fills the date-range figures and then writes the totals into
 * the four bottom fields; the window counts the rows itself. Print and Export go to the same
 * helper.
 */
package inventory.ui.stock;

import conf.Application;

import globals.DateSetter;

import inventory.hack.stock.Inv__Statement__BL_LPL;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uistyle.form.FormFrame;

public class Inv_Statement_BL_LPL extends FormFrame {

    public Inv_Statement_BL_LPL() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Inv__Statement__BL_LPL(this);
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
        // The helper is called in this order: the item list first, then the dated figures for the
        // pickers' range, and the totals last, once the table holds both.
        hack.loadAllItems();
        hack.loadByDate(dt_From, dt_To);
        hack.loadTotal(TF_OpBL, TF_OpLPL, TF_ClBL, TF_ClLPL);
        // With the sorter removed, getRowCount equals the model's row count; for example, 40
        // loaded items read "Items: 40" even if a search had hidden some of them.
        L_TotalItem.setText("Items: " + tbl_Statement.getRowCount());
    }

    private void initComponents() {
        JPanel P_Main = initFrame("INVENTORY STATEMENT IN BL AND LPL", new Dimension(1100, 640));

        JPanel P_Top = new JPanel(new GridBagLayout());
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_To.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load = new Button("Load");
        // The Load button reads the pickers at click time; changing a date alone does not reload.
        Btn_Load.addActionListener(e -> load());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" From"), at(2, 0, 0));
        P_Top.add(dt_From, at(3, 0, 0));
        P_Top.add(label(" To"), at(4, 0, 0));
        P_Top.add(dt_To, at(5, 0, 0));
        P_Top.add(Btn_Load, at(6, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Each movement has a count column followed by its BL and LPL columns, from OPENING
        // through CLOSING, making 24 columns in all.
        tbl_Statement = table("ID", "ITEM NAME", "PACKING", "UNIT", "SUB UNIT", "UNIT VALUE", "ITEM OPENING", "BL / BTL", "LPL / BTL",
                "OPENING", "OP BL", "OP LPL", "INWARD", "IN BL", "IN LPL", "OUTWARD", "OUT BL", "OUT LPL",
                "LOST", "LOST BL", "LOST LPL", "CLOSING", "CL BL", "CL LPL");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Statement), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_TotalItem = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The four total fields are written only by loadTotal in load.
        TF_OpBL = field(1, 14);
        TF_OpLPL = field(1, 14);
        TF_ClBL = field(1, 14);
        TF_ClLPL = field(1, 14);
        Btn_Print = new Button("Print");
        Btn_Export = new Button("Export");
        // Print and export go to the helper, which works from the table it was given.
        Btn_Print.addActionListener(e -> hack.Print());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        P_Bottom.add(L_TotalItem, at(0, 0, 1));
        P_Bottom.add(label(" Opening BL"), at(1, 0, 0));
        P_Bottom.add(TF_OpBL, at(2, 0, 0.3));
        P_Bottom.add(label(" LPL"), at(3, 0, 0));
        P_Bottom.add(TF_OpLPL, at(4, 0, 0.3));
        P_Bottom.add(label(" Closing BL"), at(5, 0, 0));
        P_Bottom.add(TF_ClBL, at(6, 0, 0.3));
        P_Bottom.add(label(" LPL"), at(7, 0, 0));
        P_Bottom.add(TF_ClLPL, at(8, 0, 0.3));
        P_Bottom.add(Btn_Print, at(9, 0, 0));
        P_Bottom.add(Btn_Export, at(10, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    Inv__Statement__BL_LPL hack;

    private JLabel L_TotalItem;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JTextField TF_Search;
    private JTextField TF_OpBL;
    private JTextField TF_OpLPL;
    private JTextField TF_ClBL;
    private JTextField TF_ClLPL;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Statement;
}
