/*
 * Mutable holder for one tax record: a VAT percentage plus VAT, levy and fee amounts, each kept
 * per unit and per sub-unit, and a fee type as text, read and written through paired getters and
 * setters with no checks or derived values.
 */
package inventory.model;

public class InvTax {

    private long id;
    /**
     * The percentage is a figure of its own; nothing here turns it into the per-unit amounts
     * below.
     */
    private double vatPercentage;
    private double vatInUnit;
    private double vatInSubUnit;
    private double advLavyInUnit;
    private double advLavyInSubUnit;
    private double feesInUnit;
    private double feesInSubunit;
    /**
     * Starts as an empty string rather than null, so a reader that never set it gets "" back; the
     * setter accepts null, and the getter will then return null.
     */
    private String feesType = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    public double getFeesInSubunit() {
        return feesInSubunit;
    }

    public void setFeesInSubunit(double feesInSubunit) {
        this.feesInSubunit = feesInSubunit;
    }

    public String getFeesType() {
        return feesType;
    }

    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }
}
