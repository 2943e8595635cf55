/*
 * Single-field holder for an opening stock figure, stored as a double.
 */
package inventory.model;

public class View_Stock {

    private double opening_stock;

    public double getOpening_stock() {
        return opening_stock;
    }

    public void setOpening_stock(double opening_stock) {
        this.opening_stock = opening_stock;
    }
}
