/*
 * Flat read model for one inventory row: item identity and packing, unit names, batch and pricing
 * reference, costs and prices with and without tax, tax figures, current stock and company. Apart
 * from plain accessors there are two derived getters: getItemId returns the same value as getId,
 * and getStrStock passes currentStock, subUnitValue and both unit names to StockFactory to build a
 * display string.
 */
package inventory.model;

import inventory.db.stock.StockFactory;

public class ViewInventory {

    private long id;
    private String itemCode = "";
    private String itemName = "";
    /**
     * Not tied to subUnitValue; the class keeps packing and subUnitValue as separate ints, and
     * only subUnitValue feeds getStrStock.
     */
    private int packing;
    private int subUnitValue;
    private String unit = "";
    private String subUnit = "";
    private String batchNo = "";
    private long pricingId;
    /**
     * Both flags here are strings, not booleans; the class fixes no expected values, and both
     * start as the empty string.
     */
    private String isInterState = "";
    private String dutyBySelf = "";
    private double mRP;
    private double standardCost;
    private double sellingPrice;
    /**
     * The four with-tax and without-tax figures are stored independently. Nothing here works one
     * out from another or from vatPercentage, so each setter changes only its own field.
     */
    private double costWithoutTax;
    private double priceWithoutTax;
    private double costWithTax;
    private double priceWithTax;
    private double vatPercentage;
    private double vatInUnit;
    private double vatInSubUnit;
    private double advLavyInUnit;
    private double feesInUnit;
    /**
     * getStrStock reads this together with subUnitValue, unit and subUnit, so all four should be
     * set before that string is asked for.
     */
    private int currentStock;
    private String companyName = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getPricingId() {
        return pricingId;
    }

    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    public String getIsInterState() {
        return isInterState;
    }

    public void setIsInterState(String isInterState) {
        this.isInterState = isInterState;
    }

    public String getDutyBySelf() {
        return dutyBySelf;
    }

    public void setDutyBySelf(String dutyBySelf) {
        this.dutyBySelf = dutyBySelf;
    }

    public double getMRP() {
        return mRP;
    }

    public void setMRP(double mRP) {
        this.mRP = mRP;
    }

    public double getStandardCost() {
        return standardCost;
    }

    public void setStandardCost(double standardCost) {
        this.standardCost = standardCost;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public void setCostWithoutTax(double costWithoutTax) {
        this.costWithoutTax = costWithoutTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Alias for getId: there is no separate item id field, so setId changes what this returns.
     */
    public long getItemId() {
        return id;
    }

    /**
     * Builds a new StockFactory and a fresh string on every call and caches nothing, so the result
     * follows the current field values; a zero subUnitValue is passed on as it is.
     */
    public String getStrStock() {
        return new StockFactory().getStockInString(currentStock, subUnitValue, unit, subUnit);
    }
}
