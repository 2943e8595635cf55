/*
 * Shows zero and negative stock items in an eight-column table, with buttons to list both, only
 * zero, only negative, or items whose closing cases compare with a typed number by <, > or =. The
 * constructor builds the widgets, gives the table to the helper and queues the first load. Every
 * load and the export go through the helper, and the frame asks it for the three counts only after
 * the combined load.
 */
package px.beverage.inventory.stock.ui;

import conf.Application;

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

import px.beverage.inventory.stock.utils.Utils__Nagative_Stock;

import styles.Button;

import uistyle.form.FormFrame;

public class Nagative_Stock extends FormFrame {

    public Nagative_Stock() {
        // The table must exist before setupUI receives it on the next lines.
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Nagative_Stock(this);
        utils.setupUI(tbl_Stock);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    private void loadAll() {
        // Shared by the first load and the Zero & Negative button. Counts are requested after the
        // rows load, and the Zero and Negative buttons skip this step.
        utils.loadAll();
        utils.setCount(L_TotalItem, L_ZeroItem, L_NegativeItem);
    }

    private void loadFiltered() {
        try {
            // Example: with < selected and 5 typed, the helper gets ("<", 5). The text is trimmed,
            // so " 5 " passes, while empty text, 5.5 or letters throw before the helper is called.
            utils.loadFiltered(CB_Symbol.getSelectedItem().toString(), Integer.parseInt(TF_Cases.getText().trim()));
        } catch (NumberFormatException e) {
            // On a bad number nothing loads and the table keeps its rows; focus goes back to the
            // field so the number can be retyped.
            TF_Cases.grabFocus();
        }
    }

    private void initComponents() {
        JPanel P_Main = initFrame("ZERO AND NEGATIVE STOCK", new Dimension(950, 600));

        JPanel P_Top = new JPanel(new GridBagLayout());
        // Width 130 instead of Button's default 110, which leaves room for the Zero & Negative
        // caption.
        Btn_All = new Button("Zero & Negative", 130);
        Btn_Zero = new Button("Zero", 130);
        Btn_Negative = new Button("Negative", 130);
        Btn_Filter = new Button("Filter", 130);
        Btn_All.addActionListener(e -> loadAll());
        Btn_Zero.addActionListener(e -> utils.loadZero());
        Btn_Negative.addActionListener(e -> utils.loadNegative());
        Btn_Filter.addActionListener(e -> loadFiltered());
        CB_Symbol = new JComboBox<>(new String[]{"<", ">", "="});
        CB_Symbol.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Starts at 0 so Filter works without typing; 5 is the field's width in columns.
        TF_Cases = new JTextField("0", 5);
        TF_Cases.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_Cases.setHorizontalAlignment(JTextField.RIGHT);
        // Enter in the field clicks Filter, so both paths reach loadFiltered.
        TF_Cases.addActionListener(e -> Btn_Filter.doClick());
        P_Top.add(Btn_All, at(0, 0, 0));
        P_Top.add(Btn_Zero, at(1, 0, 0));
        P_Top.add(Btn_Negative, at(2, 0, 0));
        P_Top.add(new JLabel(), at(3, 0, 1));
        P_Top.add(label(" Closing cases"), at(4, 0, 0));
        P_Top.add(CB_Symbol, at(5, 0, 0));
        P_Top.add(TF_Cases, at(6, 0, 0));
        P_Top.add(Btn_Filter, at(7, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Stock = table("ID", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Stock), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_TotalItem = total();
        L_ZeroItem = total();
        L_NegativeItem = total();
        Btn_Export = new Button("Export", 130);
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Bottom.add(label(" Total"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 1));
        P_Bottom.add(label(" Zero Stock"), at(2, 0, 0));
        P_Bottom.add(L_ZeroItem, at(3, 0, 1));
        P_Bottom.add(label(" Negative Stock"), at(4, 0, 0));
        P_Bottom.add(L_NegativeItem, at(5, 0, 1));
        P_Bottom.add(Btn_Export, at(6, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    /**
     * Assigned after initComponents; the button lambdas read it only when clicked.
     */
    Utils__Nagative_Stock utils;

    private JLabel L_TotalItem;
    private JLabel L_ZeroItem;
    private JLabel L_NegativeItem;
    private JComboBox<String> CB_Symbol;
    private JTextField TF_Cases;
    private JButton Btn_All;
    private JButton Btn_Zero;
    private JButton Btn_Negative;
    private JButton Btn_Filter;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
