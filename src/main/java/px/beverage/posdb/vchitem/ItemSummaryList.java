/*
 * Item-level sales ("O") and purchase ("I") totals for a period, grouped by item, category, group
 * and packing through IOSummary.load with one fixed mask.
 */
package px.beverage.posdb.vchitem;

import java.util.ArrayList;

import pos.model.InvVoucher;

public class ItemSummaryList {

    private static final int KEY = IOSummary.ITEM | IOSummary.CATEGORY | IOSummary.GROUP | IOSummary.PACKING;

    public ArrayList<InvVoucher> getSalesSummary(long from, long to) {
        return IOSummary.load(KEY, from, to, "O");
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return IOSummary.load(KEY, from, to, "I");
    }
}
