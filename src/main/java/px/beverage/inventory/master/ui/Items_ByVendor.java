/*
 * Lists items with their vendor, packing, MRP, price and stock, with search, reload, vendor
 * detection, print and export. The table and search field go to a helper that owns the shortcuts
 * and every load. Each load path goes either through loadAll, which also refreshes the item count,
 * or straight to the helper's search. The first load is posted to the event thread after
 * construction.
 */
package px.beverage.inventory.master.ui;

import conf.Application;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import px.beverage.inventory.master.util.Utils__Items_ByVendor;

import styles.Button;

import uistyle.form.FormFrame;

public class Items_ByVendor extends FormFrame {

    public Items_ByVendor() {
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        utils = new Utils__Items_ByVendor(this);
        utils.setupTable(tbl_Items);
        utils.frameShortCuts(TF_Search);
        // Shortcuts are wired after setupTable, since they act on the table the helper now holds.
        utils.TableShortcuts();
        // the helper reads and fills in one call, so it runs on the event thread
        SwingUtilities.invokeLater(this::loadAll);
    }

    /**
     * Shared by startup and the All button, so the count label is refreshed with every full load.
     */
    private void loadAll() {
        utils.Load_All();
        utils.InventoryCount(L_TotalItem);
    }

    private void initComponents() {
        JPanel P_Main = initFrame("ITEMS BY VENDOR", new Dimension(980, 600));

        JPanel P_Top = new JPanel(new GridBagLayout());
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Enter in the field and the Search button both pass the untrimmed text to the same
        // search; the count label is not updated on this path.
        TF_Search.addActionListener(e -> utils.Load_Search(TF_Search.getText()));
        Btn_Search = new Button("Search", 100);
        Btn_Search.addActionListener(e -> utils.Load_Search(TF_Search.getText()));
        Btn_Load = new Button("All", 100);
        Btn_Load.addActionListener(e -> loadAll());
        // The tooltip names the rule the helper applies: each item's vendor becomes the party of
        // its last purchase.
        Btn_Detect = new Button("Detect Vendors", 130);
        Btn_Detect.setToolTipText("Set each item's vendor to the party of its last purchase");
        Btn_Detect.addActionListener(e -> utils.detectAndUpdate());
        P_Top.add(label(" Search"), at(0, 0, 0));
        P_Top.add(TF_Search, at(1, 0, 1));
        P_Top.add(Btn_Search, at(2, 0, 0));
        P_Top.add(Btn_Load, at(3, 0, 0));
        P_Top.add(Btn_Detect, at(4, 0, 0));
        GridBagConstraints c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Eight columns, with the item id first.
        tbl_Items = table("ID", "CODE", "ITEM NAME", "PACKING", "VENDOR", "MRP", "PRICE", "STOCK");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_Items), c);

        JPanel P_Bottom = new JPanel(new GridBagLayout());
        L_TotalItem = new JLabel("0");
        L_TotalItem.setFont(new Font("Tahoma", Font.BOLD, 14));
        // Describes the table keys wired by TableShortcuts and frameShortCuts; update it with
        // them.
        JLabel L_Keys = new JLabel("   F3: search   F5: reload   Enter: change vendor   Ctrl+Enter: edit item");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        Btn_Print = new Button("Print", 100);
        Btn_Export = new Button("Export", 100);
        // Print and export are left to the helper.
        Btn_Print.addActionListener(e -> utils.print());
        Btn_Export.addActionListener(e -> utils.exportToXL());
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

    Utils__Items_ByVendor utils;

    private JLabel L_TotalItem;
    private JTextField TF_Search;
    private JButton Btn_Search;
    private JButton Btn_Load;
    private JButton Btn_Detect;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JTable tbl_Items;
}
