/*
 * Builds the category closing-stock window: a search field with date and valuation labels and a
 * Load button, a nine-column table, and a footer of three totals with Export. The constructor lays
 * out the widgets, passes them to the helper in two setupUI calls, hides the BL and LPL columns,
 * binds shortcuts and loads once. Load and Export call back into the same helper.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.beverage.inventory.stock.utils.Utils__Closing_Stock_Category;

import styles.Button;

import uistyle.form.FormFrame;
import uistyle.table.style.TableStyle;

public class Closing_Stock_Category extends FormFrame {

    public Closing_Stock_Category() {
        // Must run first: the setupUI calls below take the widgets it creates and would receive
        // nulls before it.
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        // The Load and Export lambdas read this field when clicked, not when built, so creating
        // the helper after the layout is enough.
        utils = new Utils__Closing_Stock_Category(this);
        utils.setupUI(tbl_Category, L_TotalGroups, L_Closing_Stock, L_Closing_Value, TF_Search);
        utils.setupUI(L_Date, L_Valuation);
        // the helper's rows end at column 6, where it puts the value (its export names it so): BL and LPL stay empty
        TableStyle ts = new TableStyle(tbl_Category);
        // Indexes follow the header order in initComponents, with ID at 0: 7 is BL and 8 is LPL.
        ts.HideColumn(7);
        ts.HideColumn(8);
        utils.shortCut();
        // This is the first load on opening; the Load button repeats the same call.
        utils.LoadAll();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("CATEGORY CLOSING STOCK", new Dimension(800, 600));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // A single space rather than empty text gives the label a line height in the layout before
        // any date is set.
        L_Date = new JLabel(" ");
        L_Date.setFont(new Font("Tahoma", Font.BOLD, 14));
        L_Valuation = new JLabel("COST WITHOUT TAX");
        L_Valuation.setFont(new Font("Tahoma", Font.BOLD, 14));
        Btn_Load = new Button("Load");
        Btn_Load.addActionListener(e -> utils.LoadAll());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Date"), at(2, 0, 0));
        P_Top.add(L_Date, at(3, 0, 0));
        P_Top.add(label(" Valuation"), at(4, 0, 0));
        P_Top.add(L_Valuation, at(5, 0, 0));
        P_Top.add(Btn_Load, at(6, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        tbl_Category = table("ID", "CATEGORY NAME", "GROUP NAME", "PACKING", "ITEMS", "CLOSING", "CLOSING VALUE", "BL", "LPL");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Category), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        // These three totals go to the helper in this order, between the table and the search
        // field: rows, closing, closing value.
        L_TotalGroups = total();
        L_Closing_Stock = total();
        L_Closing_Value = total();
        Btn_Export = new Button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        P_Bottom.add(label(" Rows"), at(0, 0, 0));
        P_Bottom.add(L_TotalGroups, at(1, 0, 1));
        P_Bottom.add(label(" Closing"), at(2, 0, 0));
        P_Bottom.add(L_Closing_Stock, at(3, 0, 1));
        P_Bottom.add(label(" Closing Value"), at(4, 0, 0));
        P_Bottom.add(L_Closing_Value, at(5, 0, 1));
        P_Bottom.add(Btn_Export, at(6, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    /**
     * Null while initComponents runs; it is assigned in the constructor right after it.
     */
    Utils__Closing_Stock_Category utils;

    private JLabel L_Date;
    private JLabel L_Valuation;
    private JLabel L_TotalGroups;
    private JLabel L_Closing_Stock;
    private JLabel L_Closing_Value;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Category;
}
