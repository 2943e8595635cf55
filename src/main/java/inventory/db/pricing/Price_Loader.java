/*
 * Reads inv_price rows in two ways. Load_ById maps one full row into an InvPrice, and
 * BatchNoAlreadyExist tells whether an item already has a given batch number. Each call opens its
 * own connection and rethrows SQL errors unchecked.
 */
package inventory.db.pricing;

import inventory.model.InvPrice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.beverage.db.Database;

public class Price_Loader {

    public InvPrice Load_ById(long pricingId) {
        // With no row for the id, the returned InvPrice keeps the defaults of a new instance.
        InvPrice price = new InvPrice();
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM inv_price WHERE id = ?")) {
            ps.setLong(1, pricingId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                price.setId(rs.getLong("id"));
                price.setInv_id(rs.getLong("inv_id"));
                price.setBatch_no(rs.getString("batch_no"));
                // These two flags are copied as stored strings, without conversion.
                price.setIsInterState(rs.getString("is_inter_state"));
                price.setDutyBySelf(rs.getString("duty_by_self"));
                price.setMrp(rs.getDouble("mrp"));
                price.setTax_percentage(rs.getDouble("tax_percentage"));
                price.setStandard_cost(rs.getDouble("standard_cost"));
                price.setSelling_price(rs.getDouble("selling_price"));
                price.setCost_with_tax(rs.getDouble("cost_with_tax"));
                price.setPrice_with_tax(rs.getDouble("price_with_tax"));
                price.setCost_without_tax(rs.getDouble("cost_without_tax"));
                price.setPrice_without_tax(rs.getDouble("price_without_tax"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return price;
    }

    public boolean BatchNoAlreadyExist(long invId, String batchNo) {
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT 1 FROM inv_price WHERE inv_id = ? AND batch_no = ?")) {
            ps.setLong(1, invId);
            ps.setString(2, batchNo);
            // True as soon as one matching row exists. batch_no is matched exactly, and a null
            // batchNo matches nothing because an SQL comparison with NULL is never true.
            return ps.executeQuery().next();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
