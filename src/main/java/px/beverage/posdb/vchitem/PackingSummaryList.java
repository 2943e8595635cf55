/*
 * Thin wrappers that ask IOSummary for per-packing voucher summaries between two times, differing
 * only in which of the "I" and "O" flags they pass.
 */
package px.beverage.posdb.vchitem;

import java.util.ArrayList;

import pos.model.InvVoucher;

public class PackingSummaryList {

    // packings that had inward or outward stock in the period
    public ArrayList<InvVoucher> getPackingList(long from, long to) {
        return IOSummary.load(IOSummary.PACKING, from, to, "I", "O");
    }

    public ArrayList<InvVoucher> getSalesSummary(long from, long to) {
        return IOSummary.load(IOSummary.PACKING, from, to, "O");
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return IOSummary.load(IOSummary.PACKING, from, to, "I");
    }
}
