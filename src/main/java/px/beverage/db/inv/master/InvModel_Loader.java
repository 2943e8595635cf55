/*
 * Assembles the parts of one inventory item, each through its own lookup by item id: master fields
 * and unit configuration from the item's inv_master row, pricing and tax through the item's
 * lowest-id inv_price row, stock totals through StockCounter, and whether any stock_io row exists.
 * Each JDBC method opens and closes its own connection and rethrows SQL errors unchecked.
 */
package px.beverage.db.inv.master;

import inventory.db.pricing.Price_Loader;
import inventory.db.stock.StockCounter;
import inventory.db.tax.Inv_Tax_Loader;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.beverage.db.Database;

public class InvModel_Loader {

    public InvMaster getInvMaster(long invId) {
        // When no row matches, the new InvMaster is returned with nothing set rather than null;
        // getInvConfig behaves the same way.
        InvMaster master = new InvMaster();
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM inv_master WHERE id = ?")) {
            ps.setLong(1, invId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                master.setId(rs.getLong("id"));
                master.setCode(rs.getString("code"));
                master.setName(rs.getString("name"));
                master.setShortName(rs.getString("short_name"));
                master.setGroupId(rs.getLong("group_id"));
                master.setCategoryId(rs.getLong("category_id"));
                master.setInvType(rs.getString("inv_type"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return master;
    }

    public InvConfig getInvConfig(long invId) {
        InvConfig config = new InvConfig();
        // Reads the same inv_master row as getInvMaster, but only the packing, unit, proof, weight
        // and BL / LPL conversion columns.
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM inv_master WHERE id = ?")) {
            ps.setLong(1, invId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                config.setPacking(rs.getInt("packing"));
                config.setUnit(rs.getString("unit"));
                config.setSubUnit(rs.getString("sub_unit"));
                config.setSubUnitValue(rs.getInt("sub_unit_value"));
                config.setlProof(rs.getDouble("l_proof"));
                config.setWeight(rs.getDouble("weight"));
                config.setBlInUnit(rs.getDouble("bl_in_unit"));
                config.setBlInSubUnit(rs.getDouble("bl_in_sub_unit"));
                config.setLplInUnit(rs.getDouble("lpl_in_unit"));
                config.setLplInSubUnit(rs.getDouble("lpl_in_sub_unit"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return config;
    }

    public InvPrice getInvPricing(long invId) {
        // Pricing and tax both go through openingPricingId, so they use the lowest inv_price id,
        // not the highest.
        return new Price_Loader().Load_ById(openingPricingId(invId));
    }

    public InvTax getInvTax(long invId) {
        return new Inv_Tax_Loader().LoadByInventory(openingPricingId(invId));
    }

    public InvStock getInvStock(long invId) {
        return new StockCounter().getTotalSum(invId);
    }

    public boolean hasTransaction(long invId) {
        // LIMIT 1 lets the query stop at the first movement; the result is true exactly when a row
        // comes back.
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT 1 FROM stock_io WHERE inv_id = ? LIMIT 1")) {
            ps.setLong(1, invId);
            return ps.executeQuery().next();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    // the item's first batch; 0 when it has none
    private long openingPricingId(long invId) {
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT MIN(id) FROM inv_price WHERE inv_id = ?")) {
            ps.setLong(1, invId);
            ResultSet rs = ps.executeQuery();
            // MIN over no rows still returns one row holding NULL, and getLong turns SQL NULL into
            // 0, which is how an item without batches yields 0.
            if (rs.next()) return rs.getLong(1);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return 0;
    }
}
