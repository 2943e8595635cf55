/*
 * Fills a stock table with items whose stock is zero, negative or either, or whose closing stock
 * in whole units passes a chosen comparison, and shows item counts on labels. setupUI binds the
 * table and its DefaultTableModel, and it must run before any load method, because those write
 * through the shared table, model and sList fields. Each load method replaces sList and then
 * rebuilds every row from it. exportToXL hands the same table to a spreadsheet export window
 * opened on the frame given to the constructor.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Nagative_Stock {

    /**
     * The frame is kept only as the parent for the export window that exportToXL opens.
     */
    public Utils__Nagative_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The cast requires the table's model to be a DefaultTableModel. The column constants below
     * must match the table's column order, since alignment and row building use them by position.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * The three database loaders differ only in the comparison operator passed with 0, so the
     * query picks the rows and loadTable shows them without further filtering.
     */
    public void loadAll() {
        sList = new Stock_ListLoader().loadZeroStock("<=", 0);
        loadTable();
    }

    public void loadZero() {
        sList = new Stock_ListLoader().loadZeroStock("=", 0);
        loadTable();
    }

    public void loadNegative() {
        sList = new Stock_ListLoader().loadZeroStock("<", 0);
        loadTable();
    }

    /**
     * Unlike the other loaders, this fetches the full list and filters it in memory, so stock is a
     * threshold in whole units of closing stock, not in raw stock.
     */
    public void loadFiltered(String symbol, int stock) {
        sList = new Stock_ListLoader(). loadAll(true);
        loadFilteredTable(symbol, stock);
    }

    /**
     * Counts come from StockCounter queries, not from sList, so these labels do not depend on
     * which list the table is showing.
     */
    public void setCount(JLabel total, JLabel zero, JLabel negative) {
        StockCounter counter = new StockCounter();
        int total_item = counter.getTotalItems();
        int zero_item = counter.getZeroStockCount();
        int negative_item = counter.getNegativeStockCount();
        total.setText(total_item + " Items");
        zero.setText(zero_item + " Items");
        negative.setText(negative_item + " Items");
    }

    /**
     * Holds the current result list; each load method replaces it, and the table is rebuilt from
     * it.
     */
    ArrayList<InvStock> sList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    StockFactory sf = new StockFactory();
    /**
     * Column positions in the table model; the addRow arrays and the export column list rely on
     * this order.
     */
    final static int TCOL_ID = 0;
    final static int TCOL_ITEM_NAME = 1;
    final static int TCOL_PACKING = 2;
    final static int TCOL_OPENING = 3;
    final static int TCOL_INWARD = 4;
    final static int TCOL_OUTWARD = 5;
    final static int TCOL_LOST = 6;
    final static int TCOL_CLOSING = 7;

    /**
     * Clearing first makes a repeated load replace the rows rather than append to them; with an
     * empty list the table is simply left empty.
     */
    public void loadTable() {
        new TableStyle(table).ClearRows();
        if (sList.isEmpty()) {
            return;
        }
        for (InvStock item : sList) {
            // Packing is shown as the packing and the unit value joined by a dot, and each stock
            // figure is formatted from the unit value, unit and sub-unit.
            model.addRow(new Object[]{item.getInvId(), item.getItemName(),
                item.getPacking() + "." + item.getItemUnitValue(),
                item.getStockInString(item.getOpeningStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getInwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getOutwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getLostStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getClosingStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit())});
        }
    }

    public void loadFilteredTable(String symbol, int load) {
        new TableStyle(table).ClearRows();
        if (sList.isEmpty()) {
            return;
        }
        for (InvStock item : sList) {
            // Closing stock is divided by the unit value, and the int cast then truncates toward
            // zero: a quotient of 2.9 becomes 2 and one of -1.25 becomes -1, so a small negative
            // stock compares as -1 or 0.
            double __case = (item.getClosingStock() / item.getItemUnitValue());
            int closing = (int) __case;
            // The three symbol checks are independent and at most one can match; any symbol other
            // than <, > or = adds no rows.
            if (symbol.equals("<")) {
                if (closing < load) {
                    System.out.println("Loading less than " + closing);
                    // Filtered rows show packing without the unit value and format stock from the
                    // unit value alone, unlike the rows built by loadTable.
                    model.addRow(new Object[]{item.getInvId(), item.getItemName(),
                        item.getPacking(),
                        item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getClosingStock(), item.getItemUnitValue())});

                }
            }
            if (symbol.equals(">")) {
                if (closing > load) {
                    model.addRow(new Object[]{item.getInvId(), item.getItemName(),
                        item.getPacking(),
                        item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getClosingStock(), item.getItemUnitValue())});
                }
            }
            if (symbol.equals("=")) {
                if (closing == load) {
                    model.addRow(new Object[]{item.getInvId(), item.getItemName(),
                        item.getPacking(),
                        item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                        item.getStockInString(item.getClosingStock(), item.getItemUnitValue())});
                }
            }
        }
    }

    /**
     * Header titles and column indexes are paired by position, so both arrays must keep the same
     * length and order.
     */
    public void exportToXL() {
        String[] header = {"SL NO", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSEING"};
        int[] columns = {TCOL_ID, TCOL_ITEM_NAME, TCOL_PACKING, TCOL_OPENING, TCOL_INWARD, TCOL_OUTWARD, TCOL_LOST, TCOL_CLOSING};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

}
