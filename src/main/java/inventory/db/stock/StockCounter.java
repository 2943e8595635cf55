/*
 * Counts and totals item stock through StockSql. The per-item totals come back as one InvStock, or
 * a blank InvStock when no row matches. The counts cover all items, items whose summed closing
 * stock is zero and items where it is negative.
 */
package inventory.db.stock;

import inventory.model.InvStock;

import java.util.ArrayList;

public class StockCounter {

    /**
     * COALESCE counts an item with no inv_stock rows as 0, so such items fall in the zero count.
     */
    private static final String TOTAL_CLOSING = "SELECT COUNT(*) FROM inv_master m "
            + "WHERE COALESCE((SELECT SUM(closing_stock) FROM inv_stock s WHERE s.inv_id = m.id), 0) ";

    // all batches and godowns of the item; values from its latest price batch
    public InvStock getTotalSum(long invId) {
        return first(StockSql.stockList(StockSql.ITEMS + " WHERE m.id = ?", invId));
    }

    public InvStock getTotalSum(long invId, String batchNo) {
        InvStock stk = first(StockSql.stockList(StockSql.ITEMS_OF_BATCH + " WHERE m.id = ?", batchNo, batchNo, batchNo, invId));
        // Sets the requested batch on the result, so even a blank InvStock from a miss carries it.
        stk.setBatchNo(batchNo);
        return stk;
    }

    public int getTotalItems() {
        return StockSql.count("SELECT COUNT(*) FROM inv_master");
    }

    public int getZeroStockCount() {
        return StockSql.count(TOTAL_CLOSING + "= 0");
    }

    public int getNegativeStockCount() {
        return StockSql.count(TOTAL_CLOSING + "< 0");
    }

    private InvStock first(ArrayList<InvStock> list) {
        return list.isEmpty() ? new InvStock() : list.get(0);
    }
}
