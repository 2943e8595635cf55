package inventory.db.stock;

import inventory.model.InvStock;

import java.util.ArrayList;
import java.util.List;

// one InvStock per item (batches and godowns summed, values from the latest price batch), except getByInvId
public class Stock_ListLoader {

    private static final String ORDER = " ORDER BY m.name, m.packing";

    // one row per batch and godown of the item, valued at that batch's price
    public ArrayList<InvStock> getByInvId(long invId) {
        return StockSql.stockList("SELECT " + StockSql.ITEM + ", s.batch_no, COALESCE(gd.godown_name, '') godown_name, "
                + "s.opening_stock opening, s.closing_stock closing, 0 inward, 0 outward, 0 lost "
                + "FROM inv_stock s JOIN inv_master m ON m.id = s.inv_id" + StockSql.CATEGORIES
                + " LEFT JOIN inv_price p ON p.id = s.pricing_id LEFT JOIN godown gd ON gd.id = s.godown_id "
                + "WHERE s.inv_id = ? ORDER BY s.godown_id, s.id", invId);
    }

    // symbol compares the item's total closing stock (bottles) with stock
    public ArrayList<InvStock> loadZeroStock(String symbol, int stock) {
        if (!List.of("<=", "=", "<").contains(symbol)) {
            return new ArrayList<>();
        }
        return StockSql.stockList(StockSql.ITEMS + " WHERE COALESCE(st.closing, 0) " + symbol + " ?" + ORDER, stock);
    }

    // showZero: also list items whose closing stock is 0
    public ArrayList<InvStock> loadAll(boolean showZero) {
        return StockSql.stockList(StockSql.ITEMS + (showZero ? "" : " WHERE COALESCE(st.closing, 0) <> 0") + ORDER);
    }

    public ArrayList<InvStock> loadSearch(String text) {
        String like = "%" + text.toUpperCase() + "%";
        return StockSql.stockList(StockSql.ITEMS + " WHERE UPPER(m.code) LIKE ? OR UPPER(m.name) LIKE ?" + ORDER, like, like);
    }

    public ArrayList<InvStock> getByGroupId(long groupId) {
        return StockSql.stockList(StockSql.ITEMS + " WHERE m.group_id = ?" + ORDER, groupId);
    }

    public ArrayList<InvStock> getByCategoryId(long categoryId) {
        return StockSql.stockList(StockSql.ITEMS + " WHERE m.category_id = ?" + ORDER, categoryId);
    }
}
