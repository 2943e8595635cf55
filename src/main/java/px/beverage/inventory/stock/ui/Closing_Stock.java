/*
 * Shows closing stock per item with its MRP, product, VAT, excise and fee values and a closing
 * value. A row of totals sits below the table. The table, totals, search field and zero-stock
 * checkbox go to a helper that owns shortcuts, every load and export. Loads run all at once, by
 * search text, by group or by category. The first full load is posted to the event thread after
 * construction.
 */
package px.beverage.inventory.stock.ui;

import app.utils.xtra.KeyValue;

import conf.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import px.beverage.inventory.stock.utils.Closing__Stock;

import styles.Button;

import uistyle.form.FormFrame;

public class Closing_Stock extends FormFrame {

    public Closing_Stock() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Closing__Stock(this);
        // The order of labels here must match what the helper expects for each total; all seven
        // are filled by it.
        utils.setupUI(tbl_Stock, L_TotalItem, L_ClosingStock, L_ProductValue, L_ClosingValue, L_Vat, L_Adv, L_Fees);
        utils.setupUI(TF_Search, Chk_ShowZero);
        utils.frameShortCuts();
        utils.TableShortcuts();
        // Fills the two combos the By Group and By Category buttons read.
        loadFilters(CB_Group, CB_Category);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(utils::LoadAll);
    }

    private void initComponents() {
        JPanel P_Main = initFrame("CLOSING STOCK", new Dimension(1150, 640));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        CB_Group = new JComboBox<>();
        CB_Category = new JComboBox<>();
        CB_Group.setFont(new Font("Tahoma", Font.PLAIN, 14));
        CB_Category.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Chk_ShowZero = new JCheckBox("Show zero stock");
        Chk_ShowZero.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load = new Button("Load All");
        Btn_Search = new Button("Search");
        Btn_ByGroup = new Button("By Group");
        Btn_ByCategory = new Button("By Category");
        // Load All calls the helper directly; the startup load is the only one posted to the event
        // queue.
        Btn_Load.addActionListener(e -> utils.LoadAll());
        // The search text is trimmed before it reaches the helper.
        Btn_Search.addActionListener(e -> utils.Load_Search(TF_Search.getText().trim()));
        // Enter in the field clicks Search, so both take the same trimmed path.
        TF_Search.addActionListener(e -> Btn_Search.doClick());
        // An empty combo gives a null selection and nothing loads; otherwise the selected
        // KeyValue's getLong is the id passed on.
        Btn_ByGroup.addActionListener(e -> {
            if (CB_Group.getSelectedItem() != null) utils.Load_ByGroup(((KeyValue) CB_Group.getSelectedItem()).getLong());
        });
        Btn_ByCategory.addActionListener(e -> {
            if (CB_Category.getSelectedItem() != null) utils.Load_ByCategory(((KeyValue) CB_Category.getSelectedItem()).getLong());
        });
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(Btn_Search, at(2, 0, 0));
        GridBagConstraints c = at(3, 0, 0);
        c.gridwidth = 2;
        P_Top.add(Chk_ShowZero, c);
        P_Top.add(Btn_Load, at(5, 0, 0));
        P_Top.add(label(" Group"), at(0, 1, 0));
        P_Top.add(CB_Group, at(1, 1, 1));
        P_Top.add(Btn_ByGroup, at(2, 1, 0));
        P_Top.add(label(" Category"), at(3, 1, 0));
        P_Top.add(CB_Category, at(4, 1, 1));
        P_Top.add(Btn_ByCategory, at(5, 1, 0));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Twelve columns, id first; the helper's rows must follow this order.
        tbl_Stock = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "CATEGORY", "CLOSING STOCK", "MRP VALUE", "PRODUCT VALUE",
                "VAT VALUE", "EX DUTY VALUE", "FEES VALUE", "CLOSING VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Stock), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        P_Bottom.setBorder(BorderFactory.createEtchedBorder());
        // Seven total labels, one per column of the summary grid below, each headed by the caption
        // passed to column.
        L_TotalItem = total();
        L_ClosingStock = total();
        L_ProductValue = total();
        L_Vat = total();
        L_Adv = total();
        L_Fees = total();
        L_ClosingValue = total();
        column(P_Bottom, 0, " ITEMS", L_TotalItem);
        column(P_Bottom, 1, " CLOSING STOCK", L_ClosingStock);
        column(P_Bottom, 2, " PRODUCT VALUE", L_ProductValue);
        column(P_Bottom, 3, " VAT", L_Vat);
        column(P_Bottom, 4, " EX DUTY", L_Adv);
        column(P_Bottom, 5, " FEES", L_Fees);
        column(P_Bottom, 6, " CLOSING VALUE", L_ClosingValue);
        Btn_Export = new Button("Export");
        Btn_Export.addActionListener(e -> utils.exportToXL());
        // Export sits in the eighth column on the values row; fill NONE keeps it at its own size.
        c = at(7, 1, 0);
        c.fill = GridBagConstraints.NONE;
        P_Bottom.add(Btn_Export, c);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        // Describes the keys wired by frameShortCuts and TableShortcuts; keep it in step with
        // them.
        L_Keys = new JLabel("F5: reload   F3: search   Enter: stock by batch   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        c = at(0, 6, 1);
        c.insets = new Insets(0, 10, 10, 10);
        P_Main.add(L_Keys, c);

        pack();
    }

    Closing__Stock utils;

    private JLabel L_Keys;
    private JLabel L_TotalItem;
    private JLabel L_ClosingStock;
    private JLabel L_ProductValue;
    private JLabel L_Vat;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_ClosingValue;
    private JTextField TF_Search;
    private JCheckBox Chk_ShowZero;
    private JComboBox<KeyValue> CB_Group;
    private JComboBox<KeyValue> CB_Category;
    private JButton Btn_Load;
    private JButton Btn_Search;
    private JButton Btn_ByGroup;
    private JButton Btn_ByCategory;
    private JButton Btn_Export;
    private JTable tbl_Stock;
}
