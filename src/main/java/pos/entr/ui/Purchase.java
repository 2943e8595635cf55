/*
 * Reuses the Sales form unchanged for a master id and passes up its own voucher title.
 */
package pos.entr.ui;

public class Purchase extends Sales {

    public Purchase(long masterId) {
        super(masterId, "PURCHASE VOUCHER");
    }
}
