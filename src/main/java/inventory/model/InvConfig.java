/*
 * Holds an item's packing configuration: packing, unit and sub-unit names, how many sub-units make
 * a unit, lProof, weight, and bl and lpl figures per unit and per sub-unit. Strings start empty
 * and numbers at zero, and no field is checked or computed here.
 */
package inventory.model;

public class InvConfig {

    private int packing;
    private String unit = "";
    private String subUnit = "";
    /**
     * The number of sub-units in one unit; it stays 0 until set, so any code that divides by it
     * has to guard against zero.
     */
    private int subUnitValue;
    private double lProof;
    private double weight;
    /**
     * Per-unit and per-sub-unit figures are stored independently; setting one never updates its
     * partner.
     */
    private double blInUnit;
    private double blInSubUnit;
    private double lplInUnit;
    private double lplInSubUnit;

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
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

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    public double getlProof() {
        return lProof;
    }

    public void setlProof(double lProof) {
        this.lProof = lProof;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBlInUnit() {
        return blInUnit;
    }

    public void setBlInUnit(double blInUnit) {
        this.blInUnit = blInUnit;
    }

    public double getBlInSubUnit() {
        return blInSubUnit;
    }

    public void setBlInSubUnit(double blInSubUnit) {
        this.blInSubUnit = blInSubUnit;
    }

    public double getLplInUnit() {
        return lplInUnit;
    }

    public void setLplInUnit(double lplInUnit) {
        this.lplInUnit = lplInUnit;
    }

    public double getLplInSubUnit() {
        return lplInSubUnit;
    }

    public void setLplInSubUnit(double lplInSubUnit) {
        this.lplInSubUnit = lplInSubUnit;
    }
}
