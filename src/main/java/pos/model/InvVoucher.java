/*
 * Mutable row of voucher or summary figures: ledger, item, category and group identity, packing
 * and unit size, several quantity measures and an item total. CatSummaryList and ItemSummaryList
 * return lists of this type, so which fields carry data depends on the grouping each one requests.
 * Names start as empty strings and numbers start at zero.
 */
package pos.model;

public class InvVoucher {

    private long ledgerId;
    private long itemId;
    private long categoryId;
    private String categoryName = "";
    private long groupId;
    private String groupName = "";
    private int packing;
    /**
     * An int unit size; nothing here checks that it is positive.
     */
    private int itemUnitValue;
    /**
     * An int count, unlike the double qntyBl and qntyLpl after it, so fractional values cannot be
     * stored here.
     */
    private int qntyBilledd;
    private double qntyBl;
    private double qntyLpl;
    /**
     * Stored as given; it is not worked out from the quantities.
     */
    private double itemTotal;
    /**
     * Unit and sub-unit quantities are separate ints, and no link to itemUnitValue is kept here,
     * so callers must keep the three consistent.
     */
    private int qntyInUnit;
    private int qntyInSubUnit;

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public int getQntyBilledd() {
        return qntyBilledd;
    }

    public void setQntyBilledd(int qntyBilledd) {
        this.qntyBilledd = qntyBilledd;
    }

    public double getQntyBl() {
        return qntyBl;
    }

    public void setQntyBl(double qntyBl) {
        this.qntyBl = qntyBl;
    }

    public double getQntyLpl() {
        return qntyLpl;
    }

    public void setQntyLpl(double qntyLpl) {
        this.qntyLpl = qntyLpl;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getQntyInUnit() {
        return qntyInUnit;
    }

    public void setQntyInUnit(int qntyInUnit) {
        this.qntyInUnit = qntyInUnit;
    }

    public int getQntyInSubUnit() {
        return qntyInSubUnit;
    }

    public void setQntyInSubUnit(int qntyInSubUnit) {
        this.qntyInSubUnit = qntyInSubUnit;
    }
}
