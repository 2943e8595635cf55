/*
 * Holds one inv_price batch row: its own id, the item id and batch number, two text flags, MRP,
 * tax percentage, and cost and price figures with and without tax. Price_Save writes the ten
 * fields from isInterState through price_without_tax into the matching inv_price columns in that
 * order. It reads inv_id and batch_no for inserts and uses id only to pick the row to update.
 */
package inventory.model;

public class InvPrice {

    /**
     * Price_Save.update targets the row with this id, while insert ignores it and returns the
     * newly generated id instead.
     */
    private long id;
    private long inv_id;
    private String batch_no = "";
    /**
     * Written as text to is_inter_state, and dutyBySelf likewise to duty_by_self; no allowed
     * values are enforced here.
     */
    private String isInterState = "";
    private String dutyBySelf = "";
    private double mrp;
    private double tax_percentage;
    private double standard_cost;
    private double selling_price;
    /**
     * Each figure is stored exactly as set; nothing here derives the with-tax values from the
     * without-tax ones and tax_percentage.
     */
    private double cost_with_tax;
    private double price_with_tax;
    private double cost_without_tax;
    private double price_without_tax;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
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

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public double getCost_with_tax() {
        return cost_with_tax;
    }

    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public double getPrice_with_tax() {
        return price_with_tax;
    }

    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }
}
