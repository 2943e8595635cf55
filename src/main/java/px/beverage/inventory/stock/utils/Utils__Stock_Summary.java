/*
 * Shows a stock summary table listing opening, inward, outward, lost and closing stock for each
 * item. It also shows opening and closing values priced by the valuation chosen in a combo box,
 * and fills total labels. The three setupUI overloads each store part of the shared widgets, and
 * all of them must run before loadAll, total or setActions, which read those fields. loadAll
 * fetches the list in the background, then on the event thread rebuilds the rows and totals from
 * the shared sList. setActions wires search focus, live row filtering and an Enter key that opens
 * a per-item stock window, and exportToXL sends the table to a spreadsheet export.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.table.style.TableStyle;

public class Utils__Stock_Summary {

    public Utils__Stock_Summary(JInternalFrame frame) {
        this.frame = frame;
    }
    JInternalFrame frame;
    JTable table;
    JLabel L_OpeningStock, L_OpeningValue, L_InwardStock, L_InwardValue,
            L_OutwardStock, L_OutwardValue, L_ClosingStock, L_ClosingValue, L_TotalItem;
    JComboBox cBoxValuation;
    JTextField tfSearch;
    DefaultTableModel model;
    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvStock> sList = new ArrayList<>();

    /**
     * Column positions in the table model; the addRow array in setTableItems and the export column
     * list follow this order.
     */
    int tcol_id = 0;
    int tcol_name = 1;
    int tcol_packing = 2;
    int tcol_opStk = 3;
    int tcol_opVal = 4;
    int tcol_inStk = 5;
    int tcol_ouStk = 6;
    int tcol_lsStk = 7;
    int tcol_clStk = 8;
    int tcol_clVal = 9;

    /**
     * The model cast requires a DefaultTableModel. Clearing the rows here leaves the table empty
     * until the first load finishes.
     */
    public void setupUI(JTable table, JComboBox cBoxValuation) {
        this.table = table;
        this.cBoxValuation = cBoxValuation;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_opStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_inStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_ouStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_lsStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_opVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }

    /**
     * Stores six of the labels that total writes; L_TotalItem comes from the overload that takes
     * the search field.
     */
    public void setupUI(JLabel L_OpeningStock, JLabel L_OpeningValue,
            JLabel L_InwardStock, JLabel L_OutwardStock,
            JLabel L_ClosingStock, JLabel L_ClosingValue) {
        this.L_OpeningStock = L_OpeningStock;
        this.L_OpeningValue = L_OpeningValue;
        this.L_InwardStock = L_InwardStock;
        this.L_OutwardStock = L_OutwardStock;
        this.L_ClosingStock = L_ClosingStock;
        this.L_ClosingValue = L_ClosingValue;
    }

    public void setupUI(JTextField tfSearch, JLabel L_TotalItem) {
        this.L_TotalItem = L_TotalItem;
        this.tfSearch = tfSearch;
    }

    /**
     * A single-thread scheduler starts the worker after a 300 ms delay. Calling shutdown right
     * after schedule still lets that delayed task run, because delayed tasks are kept by default,
     * and it lets the thread end once the task is done.
     */
    public void loadAll() {
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread and reads the valuation index when the task starts, so
                // the list matches the choice at that moment.
                sList = new StockIO_StatementLoader().loadItems(cBoxValuation.getSelectedIndex());
                return null;
            }

            @Override
            protected void done() {
                // done runs on the event thread. When ErrorDialog.failed returns true, the table
                // and totals keep their earlier contents.
                if (ErrorDialog.failed(this, frame)) {
                    return;
                }
                // Rows are built before totals, and both read the sList that doInBackground set.
                setTableItems();
                total();
            }

        };
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(loader, 300, TimeUnit.MILLISECONDS);
        service.shutdown();
    }

    /**
     * Stock totals come back as text from StockFactory, while values are formatted to two decimals
     * by df. The item count is the size of sList, so it ignores any search filter applied to the
     * table.
     */
    public void total() {
        StockFactory sf = new StockFactory();
        L_OpeningStock.setText(sf.getTotalOpeningStock(sList));
        L_InwardStock.setText(sf.getTotalInwardStock(sList));
        L_OutwardStock.setText(sf.getTotalOutwardStock(sList));
        L_ClosingStock.setText(sf.getTotalClosingStock(sList));
        L_OpeningValue.setText(df.format(sf.getTotalOpeningValue(sList)));
        L_ClosingValue.setText(df.format(sf.getTotalClosingValue(sList)));
        L_TotalItem.setText(sList.size() + " Items");
    }

    /**
     * Computes all three priced values for every item, then the combo index picks one pair: 0 uses
     * getItemValue, 1 uses getItemValueWithTax and 2 uses getItemMRPValue. Any other index keeps
     * the stored opening and closing values. For example, opening stock 10 with an item value of
     * 2.5 at index 0 gives an opening value of 25.0 before Decimals.get2 formats it.
     */
    private void setTableItems() {
        ts.ClearRows();
        StockFactory sf = new StockFactory();
        BigDecimal OP_mrpValue;
        BigDecimal OP_wTaxValue;
        BigDecimal OP_woTaxValue;
        BigDecimal CL_mrpValue;
        BigDecimal CL_wTaxValue;
        BigDecimal CL_woTaxValue;

        if (sList.size() > 0) {
            for (InvStock item : sList) {
                // Wrapping the raw numbers in BigDecimal makes each product exact for the values
                // given.
                BigDecimal opStock = new BigDecimal(item.getOpeningStock());
                BigDecimal clStock = new BigDecimal(item.getClosingStock());
                OP_mrpValue = opStock.multiply(new BigDecimal(item.getItemMRPValue()));
                OP_wTaxValue = opStock.multiply(new BigDecimal(item.getItemValueWithTax()));
                OP_woTaxValue = opStock.multiply(new BigDecimal(item.getItemValue()));
                CL_mrpValue = clStock.multiply(new BigDecimal(item.getItemMRPValue()));
                CL_wTaxValue = clStock.multiply(new BigDecimal(item.getItemValueWithTax()));
                CL_woTaxValue = clStock.multiply(new BigDecimal(item.getItemValue()));
                BigDecimal opValue = new BigDecimal(item.getOpeningValue());
                BigDecimal clValue = new BigDecimal(item.getClosingValue());
                if (cBoxValuation.getSelectedIndex() == 0) {
                    opValue = OP_woTaxValue;
                    clValue = CL_woTaxValue;
                }
                if (cBoxValuation.getSelectedIndex() == 1) {
                    opValue = OP_wTaxValue;
                    clValue = CL_wTaxValue;
                }
                if (cBoxValuation.getSelectedIndex() == 2) {
                    opValue = OP_mrpValue;
                    clValue = CL_mrpValue;
                }
                // Stock cells use StockFactory formatting with the unit value, and the two value
                // cells sit at tcol_opVal and tcol_clVal.
                model.addRow(new Object[]{item.getInvId(), item.getItemName(),
                    item.getPacking(),
                    sf.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    Decimals.get2(opValue),
                    sf.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    sf.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    sf.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    sf.getStockInString(item.getClosingStock(), item.getItemUnitValue()),
                    Decimals.get2(clValue),});
            }
        }
    }

    /**
     * Binds the search and table focus keys at window level, and the row filter follows each key
     * press in tfSearch.
     */
    public void setActions() {
        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnSearch(tfSearch);
        action.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
            // getValueAt on the table takes a view row index, so under an active search filter the
            // ID comes from the row the user sees selected. The cell is parsed as a long, so the
            // ID column must hold a whole number and a row must be selected.
            Stock_By_InvId add = new Stock_By_InvId(Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString()));
            new WindowOpener(frame).OpenDown(add);
        });

        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }

    public void exportToXL() {
        // Header titles and column indexes are paired by position, and all ten table columns are
        // exported.
        String[] header = {"SL NO", "ITEM NAME", "PACKING", "OPENING", "OP. VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING", "CL. VALUE"};
        int[] columns = {tcol_id, tcol_name, tcol_packing, tcol_opStk, tcol_opVal, tcol_inStk, tcol_ouStk, tcol_lsStk, tcol_clStk, tcol_clVal};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }
}
