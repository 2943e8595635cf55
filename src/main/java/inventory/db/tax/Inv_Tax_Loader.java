/*
 * Looks up one inv_price row by its id and copies its VAT, advance levy and fee columns into a new
 * InvTax, which the single method returns.
 */
package inventory.db.tax;

import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.beverage.db.Database;

public class Inv_Tax_Loader {

    // the tax of a batch lives on its inv_price row
    public InvTax LoadByInventory(long pricingId) {
        // The object is created before the query runs, so when no row matches, the caller still
        // gets an InvTax that holds only its default values, never null.
        InvTax tax = new InvTax();
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM inv_price WHERE id = ?")) {
            ps.setLong(1, pricingId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                tax.setId(rs.getLong("id"));
                tax.setVatPercentage(rs.getDouble("vat_percentage"));
                tax.setVatInUnit(rs.getDouble("vat_in_unit"));
                tax.setVatInSubUnit(rs.getDouble("vat_in_sub_unit"));
                tax.setAdvLavyInUnit(rs.getDouble("adv_lavy_in_unit"));
                tax.setAdvLavyInSubUnit(rs.getDouble("adv_lavy_in_sub_unit"));
                tax.setFeesInUnit(rs.getDouble("fees_in_unit"));
                tax.setFeesInSubunit(rs.getDouble("fees_in_sub_unit"));
                tax.setFeesType(rs.getString("fees_type"));
            }
        } catch (SQLException e) {
            // Any SQL failure is rethrown unchecked, with the original exception kept as the
            // cause.
            throw new RuntimeException(e);
        }
        return tax;
    }
}
