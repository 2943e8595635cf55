package inventory.db.stock;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.util.ArrayList;

public class StockIO_StatementLoader {

    private static final String SUMS = "SELECT io.inv_id, " + StockSql.IO_TYPE + " io_type, SUM(io.qnty_sub_unit) qnty, "
            + "SUM(io.shipped_amount) amount, ROUND(SUM(io.qnty_sub_unit * COALESCE(m.lpl_in_sub_unit, 0)), 3) lpl "
            + "FROM stock_io io LEFT JOIN inv_master m ON m.id = io.inv_id WHERE ";

    private static final String GROUP = " GROUP BY io.inv_id, " + StockSql.IO_TYPE;

    private static final String ORDER = " ORDER BY m.name, m.packing";

    // one row per item and io type: the movements between from and to
    public ArrayList<StockIO> statementSummary(long from, long to) {
        return StockSql.ioList(SUMS + "io.long_date BETWEEN ? AND ?" + GROUP, from, to);
    }

    // one row per item and io type: the movements before to (added to the item's opening stock)
    public ArrayList<StockIO> getOpeningList(long to) {
        return StockSql.ioList(SUMS + "io.long_date < ?" + GROUP, to);
    }

    // every item with its opening stock; itemValue per bottle is 0 without tax, 1 with tax, 2 MRP
    public ArrayList<InvStock> loadItems(int itemValueType) {
        ArrayList<InvStock> list = StockSql.stockList(StockSql.ITEMS + ORDER);
        for (InvStock stk : list) {
            if (itemValueType == 1) {
                stk.setItemValue(stk.getItemValueWithTax());
            } else if (itemValueType == 2) {
                stk.setItemValue(stk.getItemMRPValue());
            }
        }
        return list;
    }

    // every item with its opening stock and BL / LPL; the caller divides by the unit value
    public ArrayList<InvStock> loadItemWithBLnLPL() {
        return StockSql.stockList(StockSql.ITEMS + " WHERE m.sub_unit_value > 0" + ORDER);
    }
}
