/*
 * Answers per-ledger and per-item questions from stock_io: an item-wise purchase summary from one
 * ledger, the sub-units of an item a ledger supplied, and which parties took an item outward, with
 * or without permit detail. Purchases are rows with io_type 'I' and outward rows are 'O', and each
 * query keeps only rows whose long_date lies between from and to inclusive.
 */
package inventory.db.stock;

import inventory.model.StockIO;

import java.util.ArrayList;

public class Stock_LedgerAnalyser {

    /**
     * The left joins keep movements whose item or ledger row is missing, and the COALESCE calls
     * then show an empty name.
     */
    private static final String FROM = " FROM stock_io io LEFT JOIN inv_master m ON m.id = io.inv_id "
            + "LEFT JOIN ledgers l ON l.id = io.ledger_id WHERE ";

    // one row per item bought from the ledger in the period: summed quantity and amount
    public ArrayList<StockIO> getPurchaseSummary(long ledgerId, long from, long to) {
        return StockSql.ioList("SELECT io.inv_id, COALESCE(m.name, '') item_name, SUM(io.qnty_sub_unit) qnty, SUM(io.shipped_amount) amount"
                + FROM + "io.io_type = 'I' AND io.ledger_id = ? AND io.long_date BETWEEN ? AND ? GROUP BY io.inv_id, m.name ORDER BY m.name",
                ledgerId, from, to);
    }

    public int getPurchasedQnty(long ledgerId, long itemId, long from, long to) {
        // COALESCE makes a ledger with no matching purchases give 0 instead of a null sum.
        return StockSql.count("SELECT COALESCE(SUM(qnty_sub_unit), 0) FROM stock_io WHERE io_type = 'I' AND ledger_id = ? "
                + "AND inv_id = ? AND long_date BETWEEN ? AND ?", ledgerId, itemId, from, to);
    }

    // the item's outward in the period, one row per party and permit (order no / date)
    public ArrayList<StockIO> getSaleSummary(long itemId, long from, long to) {
        // Groups are ordered by their earliest movement date, then by ledger name, which is select
        // column 2.
        return StockSql.ioList("SELECT io.ledger_id, COALESCE(l.ledger_name, '') ledger_name, io.order_no, io.order_date, "
                + "COALESCE(m.sub_unit_value, 1) sub_unit_value, SUM(io.qnty_sub_unit) qnty, SUM(io.shipped_amount) amount"
                + FROM + "io.io_type = 'O' AND io.inv_id = ? AND io.long_date BETWEEN ? AND ? "
                + "GROUP BY io.ledger_id, l.ledger_name, io.order_no, io.order_date, m.sub_unit_value ORDER BY MIN(io.long_date), 2",
                itemId, from, to);
    }

    // the item's outward in the period, one row per party
    public ArrayList<StockIO> getOutwardLedgers(long itemId, long from, long to) {
        return StockSql.ioList("SELECT io.ledger_id, COALESCE(l.ledger_name, '') ledger_name, SUM(io.qnty_sub_unit) qnty, "
                + "SUM(io.shipped_amount) amount" + FROM + "io.io_type = 'O' AND io.inv_id = ? AND io.long_date BETWEEN ? AND ? "
                + "GROUP BY io.ledger_id, l.ledger_name ORDER BY 2", itemId, from, to);
    }
}
