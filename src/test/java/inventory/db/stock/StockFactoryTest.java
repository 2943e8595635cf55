/*
 * Checks StockFactory's stock text and totals: a bottle count split by the bottles per case into
 * cases and bottles, and totals added across items with different case sizes.
 */
package inventory.db.stock;

import static org.junit.Assert.assertEquals;

import inventory.model.InvStock;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StockFactoryTest {

    StockFactory sf = new StockFactory();

    @Test
    public void stockIsShownInCasesAndBottles() {
        // 25 bottles at 12 a case is 2 cases and 1 bottle; for -25 the minus sign is written once,
        // before the cases.
        assertEquals("2 CASE 1 BTLS", sf.getStockInString(25, 12, "CASE", "BTLS"));
        assertEquals("-2 CASE 1 BTLS", sf.getStockInString(-25, 12, "CASE", "BTLS"));
        // The two-argument form writes cases/bottles: 7 at 24 a case is 0/7, and a case size of 0
        // puts the whole count first.
        assertEquals("0/7", sf.getStockInString(7, 24));
        assertEquals("7/0", sf.getStockInString(7, 0));
    }

    @Test
    public void totalsAddCasesAndBottlesOfEachItem() {
        InvStock a = stock(25, 12), b = stock(30, 24), c = stock(-13, 12);
        ArrayList<InvStock> list = new ArrayList<>(Arrays.asList(a, b, c));
        // 25 at 12 is 2 cases 1 bottle, 30 at 24 is 1 case 6, -13 at 12 is -1 case -1; cases 2 + 1
        // - 1 = 2 and bottles 1 + 6 - 1 = 6.
        assertEquals("2 CASE 6 BTLS", sf.getTotalClosingStock(list));
        // 25 + 30 - 13 = 42 bottles in all, at an item value of 10.
        assertEquals(42 * 10.0, sf.getTotalClosingValue(list), 0.001);
    }

    private InvStock stock(int closing, int unitValue) {
        InvStock s = new InvStock();
        s.setClosingStock(closing);
        s.setItemUnitValue(unitValue);
        s.setItemValue(10);
        return s;
    }
}
