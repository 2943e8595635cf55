/*
 * Shows a price list of item batches, with MRP, cost, duty, fees, VAT and the final prices. Rows
 * load all at once, by search text, by group or by category. The table and search field go to a
 * helper that fills the rows. Every load passes through fit, which resizes the columns to the new
 * rows. The first load and count update are posted to the event thread after construction.
 */
package px.beverage.inventory.pricing.ui;

import app.utils.xtra.KeyValue;

import conf.Application;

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
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import px.beverage.inventory.pricing.utils.Price__List;

import styles.Button;

import uistyle.form.FormFrame;
import uistyle.table.style.TableStyle;

public class Price_List extends FormFrame {

    public Price_List() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Price__List(this);
        hack.setupUI(tbl_Price);
        hack.frameShortCuts(TF_Search);
        hack.TableShortcuts();
        // Fills the group and category combos that the By Group and By Category buttons read.
        loadFilters(CB_Group, CB_Category);
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(() -> fit(this::loadAll));
    }

    // the helper sizes the columns on the empty table; size them again to the loaded rows
    private void fit(Runnable load) {
        // The load runs first so autoResize measures the new rows and not the previous ones.
        load.run();
        new TableStyle(tbl_Price).autoResize();
    }

    /**
     * Used at startup and by the All button; only this path refreshes the total item count.
     */
    private void loadAll() {
        hack.Load_All();
        hack.InventoryCount(L_TotalItem);
    }

    private void initComponents() {
        JPanel P_Main = initFrame("PRICE LIST", new Dimension(1150, 620));

        // search and filters
        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        TF_Search.setColumns(12);
        // Enter in the field and the Search button run the same search on the untrimmed text.
        TF_Search.addActionListener(e -> fit(() -> hack.Load_Search(TF_Search.getText())));
        Btn_Search = new Button("Search", 90);
        Btn_Search.addActionListener(e -> fit(() -> hack.Load_Search(TF_Search.getText())));
        Btn_Load = new Button("All", 90);
        Btn_Load.addActionListener(e -> fit(this::loadAll));
        CB_Group = new JComboBox<>();
        CB_Category = new JComboBox<>();
        CB_Group.setFont(new Font("Tahoma", Font.PLAIN, 14));
        CB_Category.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The prototype fixes each combo's width to that text's width, so long names do not change
        // the layout; the key 0 is only for sizing.
        CB_Group.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        CB_Category.setPrototypeDisplayValue(new KeyValue(0, "FOREIGN LIQUOR"));
        Btn_ByGroup = new Button("By Group", 90);
        // An empty combo gives a null selection and nothing loads; otherwise the selected
        // KeyValue's getLong is the id passed to the helper.
        Btn_ByGroup.addActionListener(e -> {
            if (CB_Group.getSelectedItem() != null) fit(() -> hack.Load_ByGroup(((KeyValue) CB_Group.getSelectedItem()).getLong()));
        });
        Btn_ByCategory = new Button("By Category", 90);
        // Same null guard and id lookup as the group button, for the category combo.
        Btn_ByCategory.addActionListener(e -> {
            if (CB_Category.getSelectedItem() != null) fit(() -> hack.Load_ByCategory(((KeyValue) CB_Category.getSelectedItem()).getLong()));
        });
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(Btn_Search, at(2, 0, 0));
        P_Top.add(Btn_Load, at(3, 0, 0));
        P_Top.add(label(" Group"), at(4, 0, 0));
        P_Top.add(CB_Group, at(5, 0, 0.5));
        P_Top.add(Btn_ByGroup, at(6, 0, 0));
        P_Top.add(label(" Category"), at(7, 0, 0));
        P_Top.add(CB_Category, at(8, 0, 0.5));
        P_Top.add(Btn_ByCategory, at(9, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Thirteen columns, id first; the helper's row layout must match this order.
        tbl_Price = table("ID", "ITEM CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "COST", "PRODUCT VALUE",
                "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        JScrollPane SP_Table = new JScrollPane(tbl_Price);
        // Gives the scroll pane a preferred size so pack() does not size the frame from all
        // thirteen columns at full width.
        SP_Table.setPreferredSize(new Dimension(600, 300));
        P_Main.add(SP_Table, c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        L_TotalItem = new JLabel("0");
        L_TotalItem.setFont(new Font("Tahoma", Font.BOLD, 14));
        // Describes the table keys wired by the helper's shortcut calls; keep it in step with
        // them.
        JLabel L_Keys = new JLabel("   F3: search   F5: reload   Enter: batch price   S: stock   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Btn_Print = new Button("Cost Card", 90);
        Btn_Export = new Button("Export", 90);
        // The button labelled Cost Card calls the helper's print.
        Btn_Print.addActionListener(e -> hack.print());
        Btn_Export.addActionListener(e -> hack.exportToXL());
        P_Bottom.add(label(" Total Items"), at(0, 0, 0));
        P_Bottom.add(L_TotalItem, at(1, 0, 0));
        P_Bottom.add(L_Keys, at(2, 0, 1));
        P_Bottom.add(Btn_Print, at(3, 0, 0));
        P_Bottom.add(Btn_Export, at(4, 0, 0));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Bottom, c);

        pack();
    }

    Price__List hack;

    private JLabel L_TotalItem;
    private JTextField TF_Search;
    private JComboBox<KeyValue> CB_Group;
    private JComboBox<KeyValue> CB_Category;
    private JButton Btn_Search;
    private JButton Btn_Load;
    private JButton Btn_ByGroup;
    private JButton Btn_ByCategory;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Price;
}
