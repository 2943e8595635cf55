/*
 * Category totals for a period: each method passes IOSummary.load a grouping mask and one or both
 * movement codes, "I" for purchases and "O" for sales.
 */
package px.beverage.posdb.vchitem;

import java.util.ArrayList;

import pos.model.InvVoucher;

public class CatSummaryList {

    // categories (by packing too when asked) that had inward or outward stock in the period
    public ArrayList<InvVoucher> getCatList(long from, long to, boolean byPacking) {
        return IOSummary.load(key(byPacking), from, to, "I", "O");
    }

    public ArrayList<InvVoucher> getSalesSummary(long from, long to, boolean byPacking) {
        return IOSummary.load(key(byPacking), from, to, "O");
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to, boolean byPacking) {
        return IOSummary.load(key(byPacking), from, to, "I");
    }

    private int key(boolean byPacking) {
        // The flags combine with bitwise OR, so when byPacking is true the grouping is by category
        // and packing together.
        return byPacking ? IOSummary.CATEGORY | IOSummary.PACKING : IOSummary.CATEGORY;
    }
}
