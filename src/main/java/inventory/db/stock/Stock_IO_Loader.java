/*
 * Loads stock_io rows through the shared StockSql.IO_ROWS query, whose format slot takes IO_TYPE
 * for an item batch's dated history and the raw io.io_type for one voucher's lines, each ordered
 * by date and id or by id.
 */
package inventory.db.stock;

import inventory.model.StockIO;

import java.util.ArrayList;

public class Stock_IO_Loader {

    public ArrayList<StockIO> loadItemIOBy_Date(long from, long to, long invId, String batchNo) {
        return StockSql.ioList(String.format(StockSql.IO_ROWS, StockSql.IO_TYPE)
                + " WHERE io.inv_id = ? AND io.batch_no = ? AND io.long_date BETWEEN ? AND ? ORDER BY io.long_date, io.id",
                invId, batchNo, from, to);
    }

    // the lines of one voucher, with item and party names
    public ArrayList<StockIO> loadVoucher(long masterId) {
        return StockSql.ioList(String.format(StockSql.IO_ROWS, "io.io_type") + " WHERE io.master_id = ? ORDER BY io.id", masterId);
    }
}
