/*
 * Saves item price batches. update rewrites the price and tax columns of an existing inv_price row
 * by id, and insert adds a new inv_price row plus its inv_stock row in one transaction. Both build
 * their SQL from COLUMNS and fill it through bind, so the order of COLUMNS and the order of the
 * setters in bind must stay in step. SQL errors are printed and turned into false or 0.
 */
package inventory.db.pricing;

import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.beverage.db.Database;

public class Price_Save {

    /**
     * Eighteen columns; bind sets exactly eighteen values in this order, the first ten from
     * InvPrice and the last eight from InvTax.
     */
    private static final String[] COLUMNS = {"is_inter_state", "duty_by_self", "mrp", "tax_percentage",
        "standard_cost", "selling_price", "cost_with_tax", "price_with_tax", "cost_without_tax", "price_without_tax",
        "vat_percentage", "vat_in_unit", "vat_in_sub_unit", "adv_lavy_in_unit", "adv_lavy_in_sub_unit",
        "fees_in_unit", "fees_in_sub_unit", "fees_type"};

    public boolean update(InvPrice price, InvTax tax) {
        // The join gives "is_inter_state = ?, ... fees_type = ?", so the SET values take
        // placeholders 1 to 18 and the id lands on 19, which is the index bind returns.
        String sql = "UPDATE inv_price SET " + String.join(" = ?, ", COLUMNS) + " = ? WHERE id = ?";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setLong(bind(ps, 1, price, tax), price.getId());
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public long insert(InvPrice price, InvTax tax, InvStock stock) {
        try (Connection con = Database.connect()) {
            // With auto-commit off, the price row and the stock row are committed together; a
            // failure in either is rolled back and rethrown to the outer catch.
            con.setAutoCommit(false);
            try {
                long id = insertBatch(con, price.getInv_id(), price.getBatch_no(), price, tax, stock.getOpeningStock());
                con.commit();
                return id;
            } catch (SQLException e) {
                con.rollback();
                throw e;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only when an SQLException was caught; a successful insert returns from inside
        // the try.
        return 0;
    }

    // adds the inv_price row of a batch and its inv_stock row in godown 1, on the caller's connection
    public static long insertBatch(Connection con, long invId, String batchNo, InvPrice price, InvTax tax,
            int openingStock) throws SQLException {
        // Two fixed placeholders plus one per column make 2 + 18 = 20 markers, matched by the two
        // sets below and by bind starting at index 3.
        String sql = "INSERT INTO inv_price (inv_id, batch_no, " + String.join(", ", COLUMNS) + ") VALUES (?, ?"
                + ", ?".repeat(COLUMNS.length) + ")";
        // The generated inv_price key, which the stock row below stores as pricing_id.
        long pricingId;
        try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            ps.setLong(1, invId);
            ps.setString(2, batchNo);
            bind(ps, 3, price, tax);
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            pricingId = keys.getLong(1);
        }
        // Godown 1 is fixed here; this method neither commits nor rolls back, so the caller owns
        // the transaction.
        try (PreparedStatement ps = con.prepareStatement("INSERT INTO inv_stock "
                + "(inv_id, pricing_id, batch_no, godown_id, opening_stock, closing_stock) VALUES (?, ?, ?, 1, ?, ?)")) {
            ps.setLong(1, invId);
            ps.setLong(2, pricingId);
            ps.setString(3, batchNo);
            // A new batch's closing stock starts equal to its opening stock, so both columns get
            // openingStock.
            ps.setInt(4, openingStock);
            ps.setInt(5, openingStock);
            ps.executeUpdate();
        }
        return pricingId;
    }

    // binds COLUMNS from index i on; returns the next index
    private static int bind(PreparedStatement ps, int i, InvPrice price, InvTax tax) throws SQLException {
        ps.setString(i++, price.getIsInterState());
        ps.setString(i++, price.getDutyBySelf());
        ps.setDouble(i++, price.getMrp());
        ps.setDouble(i++, price.getTax_percentage());
        ps.setDouble(i++, price.getStandard_cost());
        ps.setDouble(i++, price.getSelling_price());
        ps.setDouble(i++, price.getCost_with_tax());
        ps.setDouble(i++, price.getPrice_with_tax());
        ps.setDouble(i++, price.getCost_without_tax());
        ps.setDouble(i++, price.getPrice_without_tax());
        ps.setDouble(i++, tax.getVatPercentage());
        ps.setDouble(i++, tax.getVatInUnit());
        ps.setDouble(i++, tax.getVatInSubUnit());
        ps.setDouble(i++, tax.getAdvLavyInUnit());
        ps.setDouble(i++, tax.getAdvLavyInSubUnit());
        ps.setDouble(i++, tax.getFeesInUnit());
        ps.setDouble(i++, tax.getFeesInSubunit());
        ps.setString(i++, tax.getFeesType());
        return i;
    }
}
