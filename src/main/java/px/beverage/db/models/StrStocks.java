/*
 * Static shortcut that formats a quantity and unit value through a fresh StockFactory.
 */
package px.beverage.db.models;

import inventory.db.stock.StockFactory;

public class StrStocks {

    public static String getStrStock(int qnty, int unitValue) {
        return new StockFactory().getStockInString(qnty, unitValue);
    }
}
