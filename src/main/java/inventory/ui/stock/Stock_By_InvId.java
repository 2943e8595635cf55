/*
 * Window listing one inventory item's stock by godown and batch, with a summary below of opening,
 * inward, outward and closing stock and value. The constructor builds the widgets, hands the table
 * to the Stock__By__InvId helper, and defers loading, which loadData then does through the helper
 * for the same item id.
 */
package inventory.ui.stock;

import conf.Application;

import inventory.hack.stock.Stock__By__InvId;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import uistyle.form.FormFrame;

public class Stock_By_InvId extends FormFrame {

    public Stock_By_InvId(long invId) {
        // Stored first, because loadData later reads this field rather than the constructor
        // argument.
        this.invId = invId;
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        // Created after initComponents so that tbl_Stock already exists when setupUI receives it;
        // before that call the field is still null.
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
        // On an empty table, selecting row 0 would throw, so the first row is selected only when
        // loading produced at least one row.
        if (tbl_Stock.getRowCount() > 0) {
            tbl_Stock.setRowSelectionInterval(0, 0);
        }
        tbl_Stock.requestFocusInWindow();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("STOCK BY BATCH AND GODOWN", null);

        tbl_Stock = table("SL", "GODOWN", "BATCH NO", "CLOSING STOCK", "VALUE");
        JScrollPane SP_Stock = new JScrollPane(tbl_Stock);
        SP_Stock.setPreferredSize(new Dimension(760, 220));
        GridBagConstraints c = at(0, 3, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(SP_Stock, c);

        JPanel P_Summary = new JPanel(new GridBagLayout());
        P_Summary.setBorder(BorderFactory.createEtchedBorder());
        P_Summary.add(head("", 14), at(0, 0, 0));
        P_Summary.add(head(" STOCK", 14), at(1, 0, 1));
        P_Summary.add(head(" VALUE", 14), at(2, 0, 1));

        // loadSummary fills these eight fields as stock and value pairs in the order opening,
        // inward, outward, closing, so its argument order must match these rows.
        TF_OpStock = field(0, 16);
        TF_OpValue = field(0, 16);
        TF_InStock = field(0, 16);
        TF_InValue = field(0, 16);
        TF_OutStock = field(0, 16);
        TF_OutValue = field(0, 16);
        TF_ClStock = field(0, 16);
        TF_ClValue = field(0, 16);
        row(P_Summary, 1, " Opening", TF_OpStock, TF_OpValue);
        row(P_Summary, 2, " Inward", TF_InStock, TF_InValue);
        row(P_Summary, 3, " Outward", TF_OutStock, TF_OutValue);
        row(P_Summary, 4, " Closing", TF_ClStock, TF_ClValue);

        c = at(0, 4, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Summary, c);

        pack();
    }

    /**
     * Puts one summary line into columns 0 to 2 of grid row y: label, stock field, value field.
     */
    private void row(JPanel panel, int y, String text, JTextField stock, JTextField value) {
        panel.add(label(text, 16), at(0, y, 0));
        panel.add(stock, at(1, y, 1));
        panel.add(value, at(2, y, 1));
    }

    long invId;
    Stock__By__InvId hack;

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
