/*
 * Mutable record of one stock movement line: which item and batch moved, against which ledger,
 * when, under which voucher and order, and the quantity and amount. It holds values only; text
 * fields start empty, so unset text reads as "", and numbers start at zero.
 */
package inventory.model;

public class StockIO {

    private long id;
    /**
     * Kept apart from id; the class does not tie the two together, so callers must set both.
     */
    private long masterId;
    private long itemId;
    private String itemName = "";
    private String batchNo = "";
    private long ledgerId;
    private String ledgerName = "";
    /**
     * The date is a long; whoever sets it chooses the encoding, and the class does no conversion.
     */
    private long longDate;
    /**
     * Free text, not an enum: any string is stored as given, so code that matches on it must use
     * exactly the same spelling and case.
     */
    private String ioType = "";
    private String vchType = "";
    private String vchNo = "";
    private String orderNo = "";
    /**
     * Held as text while the movement date is a long, so the two cannot be compared without
     * parsing.
     */
    private String orderDate = "";
    /**
     * A whole number, unlike the double quantity next to it, so fractional sub-units cannot be
     * stored here.
     */
    private int qntySubUnit;
    private double qntyLPL;
    private double shippedAmount;
    /**
     * An int, so a fractional unit size cannot be stored; it stays 0 until set.
     */
    private int itemUnitValue;
    private String itemUnit = "";
    private String itemSubUnit = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public long getLongDate() {
        return longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getVchType() {
        return vchType;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getVchNo() {
        return vchNo;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getQntySubUnit() {
        return qntySubUnit;
    }

    public void setQntySubUnit(int qntySubUnit) {
        this.qntySubUnit = qntySubUnit;
    }

    public double getQntyLPL() {
        return qntyLPL;
    }

    public void setQntyLPL(double qntyLPL) {
        this.qntyLPL = qntyLPL;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemSubUnit() {
        return itemSubUnit;
    }

    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }
}
