package inventory.db.stock;

import inventory.model.StockIO;

import java.util.ArrayList;

public class Stock_IO_Counter {

    // one row per io type: summed quantity and amount of the item batch in the period
    public ArrayList<StockIO> getIOSum(long invId, String batchNo, long from, long to) {
        return StockSql.ioList("SELECT " + StockSql.IO_TYPE + " io_type, SUM(io.qnty_sub_unit) qnty, SUM(io.shipped_amount) amount "
                + "FROM stock_io io WHERE io.inv_id = ? AND io.batch_no = ? AND io.long_date BETWEEN ? AND ? GROUP BY " + StockSql.IO_TYPE,
                invId, batchNo, from, to);
    }
}
