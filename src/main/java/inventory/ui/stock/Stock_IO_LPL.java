/*
 * Lists one item batch's inward and outward movements between two picked dates, with a search box
 * that filters the table's rows as keys are pressed. Unlike Stock_IO it queries the loaders
 * itself: a SwingWorker fetches the item with InventoryLoader and the movements with
 * Stock_IO_Loader off the event thread, and done writes the item label and passes the list to
 * Stock__IO_LPL to fill the table. The constructor sets both pickers through DateSetter before the
 * first load because load reads them.
 */
package inventory.ui.stock;

import conf.Application;

import globals.DateSetter;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.Stock_IO_Loader;
import inventory.hack.stock.Stock__IO_LPL;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uiAction.table.TableRowFilter;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;

public class Stock_IO_LPL extends FormFrame {

    public Stock_IO_LPL(long itemId, String batchNo) {
        this.itemId = itemId;
        this.batchNo = batchNo;
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Stock__IO_LPL();
        // hack is created after initComponents because ShortCuts receives tbl_IO and TF_Search,
        // which initComponents assigns.
        hack.ShortCuts(this, tbl_IO, TF_Search);
        new TableRowFilter(tbl_IO).filterOnKeyPress(TF_Search);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(dt_From);
        ds.setDateToday(dt_To);
        load();
    }

    /**
     * from and to are read here on the event thread into final locals, because the worker's
     * background method uses them and must not touch the Swing pickers from another thread.
     */
    private void load() {
        DateSetter ds = new DateSetter();
        final long from = ds.getFirstMillisOfDay(dt_From);
        final long to = ds.getLastMillisOfDay(dt_To);
        // Disabled while the worker runs so Load cannot start an overlapping query; both paths
        // through done turn it back on.
        Btn_Load.setEnabled(false);
        new SwingWorker<Void, Void>() {
            // Written in doInBackground and read in done, which SwingWorker runs on the event
            // thread after the background method has returned.
            ArrayList<StockIO> list;
            ViewInventory item;

            @Override
            protected Void doInBackground() throws Exception {
                item = new InventoryLoader().getInventory(itemId, batchNo);
                list = new Stock_IO_Loader().loadItemIOBy_Date(from, to, itemId, batchNo);
                return null;
            }

            @Override
            protected void done() {
                if (ErrorDialog.failed(this, Stock_IO_LPL.this)) {
                    Btn_Load.setEnabled(true);
                    return;
                }
                // Example: an item named Item A with packing 750 and batch B1 shows as "Item A
                // 750ML   BATCH B1", with three spaces before BATCH.
                L_ItemName.setText(item.getItemName() + " " + item.getPacking() + "ML   BATCH " + batchNo);
                hack.PopulateTable(tbl_IO, list);
                Btn_Load.setEnabled(true);
            }
        }.execute();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("ITEM IN / OUT IN LPL", new Dimension(980, 560));

        JPanel P_Top = new JPanel(new GridBagLayout());
        L_ItemName = new JLabel(" ");
        L_ItemName.setFont(new Font("Tahoma", Font.BOLD, 18));
        L_ItemName.setForeground(new Color(0, 102, 102));
        GridBagConstraints c = at(0, 0, 1);
        c.gridwidth = 4;
        P_Top.add(L_ItemName, c);
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_To.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load = new Button("Load");
        Btn_Load.addActionListener(e -> load());
        P_Top.add(label(" From"), at(4, 0, 0));
        P_Top.add(dt_From, at(5, 0, 0));
        P_Top.add(label(" To"), at(6, 0, 0));
        P_Top.add(dt_To, at(7, 0, 0));
        P_Top.add(Btn_Load, at(8, 0, 0));
        TF_Search = new JTextField();
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        P_Top.add(label(" Search"), at(0, 1, 0));
        c = at(1, 1, 1);
        c.gridwidth = 3;
        P_Top.add(TF_Search, c);
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Ten columns, the same as Stock_IO's table minus LOST and LOST VALUE.
        tbl_IO = table("ID", "MASTER ID", "DATE", "PARTY NAME", "VCH TYPE", "VCH NO",
                "INWARD", "INWARD VALUE", "OUTWARD", "OUTWARD VALUE");
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_IO), c);

        JLabel L_Keys = new JLabel("Enter: open the sale / purchase voucher");
        L_Keys.setFont(new Font("Tahoma", Font.PLAIN, 12));
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(L_Keys, c);

        pack();
    }

    long itemId;
    String batchNo;
    Stock__IO_LPL hack;

    private JLabel L_ItemName;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JButton Btn_Load;
    private JTextField TF_Search;
    private JTable tbl_IO;
}
