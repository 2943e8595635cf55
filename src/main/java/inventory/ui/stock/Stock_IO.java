/*
 * Shows one item batch's stock movements between two picked dates, with opening, inward, lost,
 * outward and closing figures underneath. The window builds its widgets, then hands the table,
 * date pickers and output labels and fields to a Stock__IO helper, which fills them; the window
 * itself keeps only the item id, batch number and the widgets. Loading calls the helper directly
 * on the event thread, while reconciling runs in a SwingWorker and reloads when it succeeds. The
 * LPL button opens Stock_IO_LPL for the same item and batch.
 */
package inventory.ui.stock;

import conf.Application;

import inventory.hack.stock.Stock__IO;

import java.awt.Color;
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
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXDatePicker;

import styles.Button;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.form.FormFrame;

public class Stock_IO extends FormFrame {

    /**
     * initComponents must run before the helper is created and set up, because setupTable and
     * setupDate receive tbl_IO and the two pickers, which stay null until initComponents assigns
     * them.
     */
    public Stock_IO(long itemId, String batchNo) {
        this.itemId = itemId;
        this.batchNo = batchNo;
        initComponents();
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Stock__IO(this);
        hack.setupTable(tbl_IO);
        hack.setupDate(dt_From, dt_To);
        hack.ShortCuts();
        // The first load is queued as a later event on the event thread instead of being called
        // inside the constructor.
        SwingUtilities.invokeLater(this::load);
    }

    /**
     * Called at start-up and again from the Load button, each time with the picker dates as they
     * are at that moment; every call hands the same item id and batch number to the helper.
     */
    private void load() {
        hack.LoadByDate(itemId, batchNo, dt_From, dt_To);
        hack.LoadItemDetail(L_ItemName);
        // the opening of the period: movements up to the day before the "from" date
        hack.getOpening(itemId, batchNo, dt_From, L_ItemOpening, L_ItemClosing, TF_Opening, TF_OpeningValue);
        // ioCount is given none of the item, batch or dates, only the eight in, lost, out and
        // closing fields; the two opening fields are filled through getOpening above.
        hack.ioCount(TF_In, TF_InValue, TF_Out, TF_OutValue, TF_Lost, TF_LostValue, TF_Closing, TF_ClosingValue);
    }

    /**
     * The button is disabled before the worker starts so a second click cannot launch another
     * reconcile while one is running; hack.reconcile runs on a worker thread and done runs back on
     * the event thread.
     */
    private void reconcile() {
        Btn_Reconcile.setEnabled(false);
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                hack.reconcile(itemId, batchNo);
                return null;
            }

            @Override
            protected void done() {
                // Re-enabled before the failure check so the button comes back whether reconcile
                // succeeded or threw.
                Btn_Reconcile.setEnabled(true);
                if (ErrorDialog.failed(this, Stock_IO.this)) {
                    return;
                }
                // Reached only when ErrorDialog.failed returns false; the reload then shows the
                // figures as they stand after reconciling.
                load();
            }
        }.execute();
    }

    private void initComponents() {
        JPanel P_Main = initFrame("ITEM IN / OUT", null);

        // item, stock as on record, period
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
        P_Top.add(label(" From"), at(4, 0, 0));
        P_Top.add(dt_From, at(5, 0, 0));
        P_Top.add(label(" To"), at(6, 0, 0));
        P_Top.add(dt_To, at(7, 0, 0));
        Btn_Load = new Button("Load");
        // Reloads synchronously on the event thread, unlike Reconcile, so the window does not
        // respond until the helper's calls return.
        Btn_Load.addActionListener(e -> load());
        P_Top.add(Btn_Load, at(8, 0, 0));

        L_ItemOpening = new JLabel(" ");
        L_ItemClosing = new JLabel(" ");
        L_ItemOpening.setFont(new Font("Tahoma", Font.PLAIN, 14));
        L_ItemClosing.setFont(new Font("Tahoma", Font.PLAIN, 14));
        P_Top.add(label(" Item Opening"), at(0, 1, 0));
        P_Top.add(L_ItemOpening, at(1, 1, 1));
        P_Top.add(label(" Current Closing"), at(2, 1, 0));
        P_Top.add(L_ItemClosing, at(3, 1, 1));

        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        // Twelve columns including LOST and LOST VALUE; Stock_IO_LPL's table has the same columns
        // without those two.
        tbl_IO = table("ID", "MASTER ID", "DATE", "PARTY NAME", "VCH TYPE", "VCH NO",
                "INWARD", "INWARD VALUE", "LOST", "LOST VALUE", "OUTWARD", "OUTWARD VALUE");
        JScrollPane SP_IO = new JScrollPane(tbl_IO);
        SP_IO.setPreferredSize(new Dimension(1000, 280));
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(SP_IO, c);

        // totals of the period
        JPanel P_Summary = new JPanel(new GridBagLayout());
        P_Summary.setBorder(BorderFactory.createEtchedBorder());
        TF_Opening = field(0, 14);
        TF_OpeningValue = field(0, 14);
        TF_In = field(0, 14);
        TF_InValue = field(0, 14);
        TF_Lost = field(0, 14);
        TF_LostValue = field(0, 14);
        TF_Out = field(0, 14);
        TF_OutValue = field(0, 14);
        TF_Closing = field(0, 14);
        TF_ClosingValue = field(0, 14);
        P_Summary.add(label(" Quantity"), at(0, 1, 0));
        P_Summary.add(label(" Value"), at(0, 2, 0));
        column(P_Summary, 1, " OPENING", TF_Opening, TF_OpeningValue);
        column(P_Summary, 2, " INWARD", TF_In, TF_InValue);
        column(P_Summary, 3, " LOST", TF_Lost, TF_LostValue);
        column(P_Summary, 4, " OUTWARD", TF_Out, TF_OutValue);
        column(P_Summary, 5, " CLOSING", TF_Closing, TF_ClosingValue);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(P_Summary, c);

        // buttons; the panel has room for more on the right
        P_Buttons = new JPanel(new GridBagLayout());
        Btn_Reconcile = new Button("Reconcile");
        Btn_Print = new Button("Print");
        Btn_Export = new Button("Export");
        Btn_Reconcile.addActionListener(e -> reconcile());
        Btn_Print.addActionListener(e -> hack.print_io(dt_From, dt_To));
        Btn_Export.addActionListener(e -> hack.exportToXL());
        Btn_LPL = new Button("LPL");
        // A new Stock_IO_LPL is built on each click, for this window's item id and batch number.
        Btn_LPL.addActionListener(e -> new WindowOpener(this).OpenDown(new Stock_IO_LPL(itemId, batchNo)));
        P_Buttons.add(new JLabel(), at(0, 0, 1));
        P_Buttons.add(Btn_Reconcile, at(1, 0, 0));
        P_Buttons.add(Btn_Print, at(2, 0, 0));
        P_Buttons.add(Btn_Export, at(3, 0, 0));
        P_Buttons.add(Btn_LPL, at(4, 0, 0));
        c = at(0, 6, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Buttons, c);

        pack();
    }

    /**
     * Fills column x of the summary: heading in row 0, quantity in row 1 and value in row 2,
     * lining up with the " Quantity" and " Value" labels in column 0; for example x = 3 puts LOST,
     * TF_Lost and TF_LostValue in column 3.
     */
    private void column(JPanel panel, int x, String text, JTextField qnty, JTextField value) {
        panel.add(head(text, 14), at(x, 0, 1));
        panel.add(qnty, at(x, 1, 1));
        panel.add(value, at(x, 2, 1));
    }

    /**
     * Set once in the constructor and read by load, reconcile and the LPL button.
     */
    long itemId;
    String batchNo;
    Stock__IO hack;

    private JLabel L_ItemName;
    private JLabel L_ItemOpening;
    private JLabel L_ItemClosing;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JButton Btn_Load;
    private JButton Btn_Reconcile;
    private JButton Btn_Print;
    private JButton Btn_Export;
    private JButton Btn_LPL;
    private JPanel P_Buttons;
    private JTable tbl_IO;
    private JTextField TF_Opening;
    private JTextField TF_OpeningValue;
    private JTextField TF_In;
    private JTextField TF_InValue;
    private JTextField TF_Lost;
    private JTextField TF_LostValue;
    private JTextField TF_Out;
    private JTextField TF_OutValue;
    private JTextField TF_Closing;
    private JTextField TF_ClosingValue;
}
