/*
 * Formats quantities held in sub-units as unit and sub-unit text, and totals lists of InvStock.
 * split breaks a quantity into whole units and leftover sub-units. sign adds the minus separately,
 * so both parts stay positive. total adds each row's parts using that row's own unit value, and
 * sum adds one double per row.
 */
package inventory.db.stock;

import inventory.model.InvStock;

import java.util.ArrayList;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

public class StockFactory {

    /**
     * Example: 27 with subUnitValue 12, CASE and BTL gives "2 CASE 3 BTL", and -27 gives "-2 CASE
     * 3 BTL".
     */
    public String getStockInString(int qntyInSubUnit, int subUnitValue, String unit, String subUnit) {
        int[] cs = split(qntyInSubUnit, subUnitValue);
        return sign(qntyInSubUnit) + cs[0] + " " + unit + " " + cs[1] + " " + subUnit;
    }

    /**
     * The same split in short form: 27 over 12 gives "2/3".
     */
    public String getStockInString(int qntyInSubUnit, int subUnitValue) {
        int[] cs = split(qntyInSubUnit, subUnitValue);
        return sign(qntyInSubUnit) + cs[0] + "/" + cs[1];
    }

    public String getTotalOpeningStock(ArrayList<InvStock> list) {
        return total(list, InvStock::getOpeningStock);
    }

    public String getTotalInwardStock(ArrayList<InvStock> list) {
        return total(list, InvStock::getInwardStock);
    }

    public String getTotalOutwardStock(ArrayList<InvStock> list) {
        return total(list, InvStock::getOutwardStock);
    }

    public String getTotalClosingStock(ArrayList<InvStock> list) {
        return total(list, InvStock::getClosingStock);
    }

    public double getTotalOpeningValue(ArrayList<InvStock> list) {
        return sum(list, InvStock::getOpeningValue);
    }

    public double getTotalClosingValue(ArrayList<InvStock> list) {
        return sum(list, InvStock::getClosingValue);
    }

    public double getTotalValueWithTax(ArrayList<InvStock> list) {
        return sum(list, InvStock::getClosingValueWithTax);
    }

    public double getTotalProductValue(ArrayList<InvStock> list) {
        // Multiplies each row's closing stock by its item value and adds the products; the VAT,
        // advance and fees totals below follow the same pattern.
        return sum(list, s -> s.getClosingStock() * s.getItemValue());
    }

    public double getTotalVATValue(ArrayList<InvStock> list) {
        return sum(list, s -> s.getClosingStock() * s.getVatValue());
    }

    public double getTotalAdvValue(ArrayList<InvStock> list) {
        return sum(list, s -> s.getClosingStock() * s.getAdvValue());
    }

    public double getTotalFeesValue(ArrayList<InvStock> list) {
        return sum(list, s -> s.getClosingStock() * s.getFeesValue());
    }

    private int[] split(int qnty, int subUnitValue) {
        // A zero or negative sub-unit value counts as 1, which avoids dividing by zero and makes
        // the whole quantity units: 5 with 0 gives 5 and 0.
        int unitValue = subUnitValue > 0 ? subUnitValue : 1;
        // Splitting the absolute value keeps the remainder non-negative; callers add the sign
        // back.
        int abs = Math.abs(qnty);
        return new int[]{abs / unitValue, abs % unitValue};
    }

    private String sign(int qnty) {
        return qnty < 0 ? "-" : "";
    }

    private String total(ArrayList<InvStock> list, ToIntFunction<InvStock> qnty) {
        int units = 0, subUnits = 0;
        for (InvStock stk : list) {
            int q = qnty.applyAsInt(stk);
            int[] cs = split(q, stk.getItemUnitValue());
            // Parts are added with their sign but never carried between rows. Example: rows of 14
            // and 10 with unit value 12 give 1 + 0 = 1 unit and 2 + 10 = 12 sub-units, which
            // prints as "1 CASE 12 BTLS" rather than 2 cases.
            units += q < 0 ? -cs[0] : cs[0];
            subUnits += q < 0 ? -cs[1] : cs[1];
        }
        // The labels are always CASE and BTLS, whatever unit names the items have.
        return units + " CASE " + subUnits + " BTLS";
    }

    /**
     * An empty list gives 0.
     */
    private double sum(ArrayList<InvStock> list, ToDoubleFunction<InvStock> value) {
        double total = 0;
        for (InvStock stk : list) {
            total += value.applyAsDouble(stk);
        }
        return total;
    }
}
