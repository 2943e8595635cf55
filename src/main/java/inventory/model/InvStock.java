/*
 * Holds one stock line of an inventory item: its identity, packing and unit names, batch and
 * godown, category and group, its opening, inward, outward, lost and closing counts, and its rates
 * and tax figures. Callers fill it through the setters. The value getters then multiply a stored
 * count by a stored rate each time they are called. The two string getters pass caller-given
 * quantities to a new StockFactory. No method checks that the counts agree with one another.
 */
package inventory.model;

import inventory.db.stock.StockFactory;

public class InvStock {

    private long invId;
    /**
     * Text fields start as empty strings rather than null, so a report can print a name that was
     * never set; the setters store whatever they get, null included.
     */
    private String itemCode = "";
    private String itemName = "";
    private int packing;
    private String itemUnit = "";
    private String itemSubUnit = "";
    private int itemUnitValue;
    private String batchNo = "";
    private String godownName = "";
    private long itemCategoryId;
    private String itemCategoryName = "";
    private String itemGroupName = "";
    /**
     * Counts are ints and are stored as given. closingStock is not derived here from opening,
     * inward, outward and lost, so whoever fills the object must set it.
     */
    private int itemCount;
    private int openingStock;
    private int inwardStock;
    private int outwardStock;
    private int lostStock;
    private int closingStock;
    /**
     * itemValue is the rate behind the opening, inward, outward and closing values.
     * itemValueWithTax feeds only getClosingValueWithTax. No method here computes with
     * itemMRPValue.
     */
    private double itemValue;
    private double itemValueWithTax;
    private double itemMRPValue;
    private double vatValue;
    private double advValue;
    private double feesValue;
    /**
     * These four figures, like the tax values above, are plain storage with no calculation in this
     * class.
     */
    private double bLInUnit;
    private double lPLInUnit;
    private double bLInSubUnit;
    private double lPLInSubUnit;

    public long getInvId() {
        return invId;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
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

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getGodownName() {
        return godownName;
    }

    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    public long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getItemGroupName() {
        return itemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        this.itemGroupName = itemGroupName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(int openingStock) {
        this.openingStock = openingStock;
    }

    public int getInwardStock() {
        return inwardStock;
    }

    public void setInwardStock(int inwardStock) {
        this.inwardStock = inwardStock;
    }

    public int getOutwardStock() {
        return outwardStock;
    }

    public void setOutwardStock(int outwardStock) {
        this.outwardStock = outwardStock;
    }

    public int getLostStock() {
        return lostStock;
    }

    public void setLostStock(int lostStock) {
        this.lostStock = lostStock;
    }

    public int getClosingStock() {
        return closingStock;
    }

    public void setClosingStock(int closingStock) {
        this.closingStock = closingStock;
    }

    public double getItemValue() {
        return itemValue;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public double getItemValueWithTax() {
        return itemValueWithTax;
    }

    public void setItemValueWithTax(double itemValueWithTax) {
        this.itemValueWithTax = itemValueWithTax;
    }

    public double getItemMRPValue() {
        return itemMRPValue;
    }

    public void setItemMRPValue(double itemMRPValue) {
        this.itemMRPValue = itemMRPValue;
    }

    public double getVatValue() {
        return vatValue;
    }

    public void setVatValue(double vatValue) {
        this.vatValue = vatValue;
    }

    public double getAdvValue() {
        return advValue;
    }

    public void setAdvValue(double advValue) {
        this.advValue = advValue;
    }

    public double getFeesValue() {
        return feesValue;
    }

    public void setFeesValue(double feesValue) {
        this.feesValue = feesValue;
    }

    public double getBLInUnit() {
        return bLInUnit;
    }

    public void setBLInUnit(double bLInUnit) {
        this.bLInUnit = bLInUnit;
    }

    public double getLPLInUnit() {
        return lPLInUnit;
    }

    public void setLPLInUnit(double lPLInUnit) {
        this.lPLInUnit = lPLInUnit;
    }

    public double getBLInSubUnit() {
        return bLInSubUnit;
    }

    public void setBLInSubUnit(double bLInSubUnit) {
        this.bLInSubUnit = bLInSubUnit;
    }

    public double getLPLInSubUnit() {
        return lPLInSubUnit;
    }

    public void setLPLInSubUnit(double lPLInSubUnit) {
        this.lPLInSubUnit = lPLInSubUnit;
    }

    /**
     * The int count is widened to double before the multiply, so the product cannot overflow int;
     * for example, openingStock 12 at itemValue 45.5 gives 546.0. The result reflects the fields
     * at call time, not at load time.
     */
    public double getOpeningValue() {
        return openingStock * itemValue;
    }

    public double getInwardValue() {
        return inwardStock * itemValue;
    }

    public double getOutwardValue() {
        return outwardStock * itemValue;
    }

    public double getClosingValue() {
        return closingStock * itemValue;
    }

    /**
     * Uses the same count as getClosingValue but at the tax-inclusive rate: closingStock 10 gives
     * 455.0 at itemValue 45.5 and 520.0 at itemValueWithTax 52.0.
     */
    public double getClosingValueWithTax() {
        return closingStock * itemValueWithTax;
    }

    /**
     * The arguments, not this object's fields, decide the text, so the caller picks which count
     * and which unit names to render; a new StockFactory is built on every call.
     */
    public String getStockInString(int qnty, int unitValue, String unit, String subUnit) {
        return new StockFactory().getStockInString(qnty, unitValue, unit, subUnit);
    }

    /**
     * This overload leaves out the unit names and passes only the quantity and unitValue.
     */
    public String getStockInString(int qnty, int unitValue) {
        return new StockFactory().getStockInString(qnty, unitValue);
    }
}
