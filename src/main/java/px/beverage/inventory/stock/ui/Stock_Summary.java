/*
 * Shows per-item stock for a period: opening, inward, outward, lost and closing quantities with
 * opening and closing values, priced by the valuation chosen in the combo box. The constructor
 * builds the widgets, passes them to the helper in three setupUI calls and lets it bind its
 * actions. The valuation combo, the Load button and the constructor itself all reload through the
 * same loadAll.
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

import px.beverage.inventory.stock.utils.Utils__Stock_Summary;

import styles.Button;

import uistyle.form.FormFrame;

public class Stock_Summary extends FormFrame {

    public Stock_Summary() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Stock_Summary(this);
        utils.setupUI(tbl_Stock, CB_Valuation);
        // The six totals go in footer order: opening, opening value, inward, outward, closing,
        // closing value. LOST has a table column but no total.
        utils.setupUI(L_OpeningStock, L_OpeningValue, L_InwardStock, L_OutwardStock, L_ClosingStock, L_ClosingValue);
        utils.setupUI(TF_Search, L_TotalItem);
        utils.setActions();
        // Attached after setupUI, so any selection the helper makes while setting up does not
        // start a load before setActions has run.
        CB_Valuation.addActionListener(e -> utils.loadAll());
        // First load, using the combo's default first entry unless setup changed it.
        utils.loadAll();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("STOCK SUMMARY", new Dimension(1050, 640));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Three valuations; WITHOUT TAX, as the first item, is selected by default.
        CB_Valuation = new JComboBox<>(new String[]{"WITHOUT TAX", "WITH TAX", "MRP"});
        CB_Valuation.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // A single space keeps a line height for the label until text is set.
        L_TotalItem = new JLabel(" ");
        L_TotalItem.setFont(new Font("Tahoma", Font.BOLD, 14));
        Btn_Load = new Button("Load");
        Btn_Load.addActionListener(e -> utils.loadAll());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(label(" Valuation"), at(2, 0, 0));
        P_Top.add(CB_Valuation, at(3, 0, 0));
        P_Top.add(Btn_Load, at(4, 0, 0));
        P_Top.add(L_TotalItem, at(5, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Ten columns, with ID at 0 and CL. VALUE at 9.
        tbl_Stock = table("ID", "ITEM NAME", "PACKING", "OPENING", "OP. VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CL. VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Stock), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        L_OpeningStock = total();
        L_OpeningValue = total();
        L_InwardStock = total();
        L_OutwardStock = total();
        L_ClosingStock = total();
        L_ClosingValue = total();
        column(P_Bottom, 0, " OPENING", L_OpeningStock);
        column(P_Bottom, 1, " OP. VALUE", L_OpeningValue);
        column(P_Bottom, 2, " INWARD", L_InwardStock);
        column(P_Bottom, 3, " OUTWARD", L_OutwardStock);
        column(P_Bottom, 4, " CLOSING", L_ClosingStock);
        column(P_Bottom, 5, " CL. VALUE", L_ClosingValue);
        Btn_Export = new Button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        // Column 6 follows the six total columns 0 to 5. Fill NONE keeps the button at the
        // preferred 110 by 30 size set by Button.
        c = at(6, 1, 0);
        c.fill = GridBagConstraints.NONE;
        P_Bottom.add(Btn_Export, c);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(P_Bottom, c);

        L_Keys = new JLabel("F3: search   Enter: stock by batch");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        c = at(0, 6, 1);
        c.insets = new Insets(0, 10, 10, 10);
        P_Main.add(L_Keys, c);

        pack();
    }

    /**
     * Assigned after initComponents; the Load lambda reads it when clicked.
     */
    Utils__Stock_Summary utils;

    private JLabel L_Keys;
    private JLabel L_TotalItem;
    private JLabel L_OpeningStock;
    private JLabel L_OpeningValue;
    private JLabel L_InwardStock;
    private JLabel L_OutwardStock;
    private JLabel L_ClosingStock;
    private JLabel L_ClosingValue;
    private JComboBox<String> CB_Valuation;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
