/*
 * Persists inventory items. createNew inserts the master row and, in the same transaction, its
 * first batch through Price_Save.insertBatch; update rewrites the master row and adjusts the
 * opening batch's stock; updateCompany sets only the ledger link. COLUMNS drives the INSERT text,
 * the UPDATE text and bind's order, so the three change together. Failures are printed and
 * returned as 0 or false.
 */
package px.beverage.db.inv.master;

import inventory.db.pricing.Price_Save;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.beverage.db.Database;

public class Inventory_Save {

    /**
     * Must match the setter order in bind one for one; a column added here without a matching
     * setter leaves a parameter unbound.
     */
    private static final String[] COLUMNS = {"code", "name", "short_name", "group_id", "category_id", "inv_type",
        "packing", "unit", "sub_unit", "sub_unit_value", "l_proof", "weight", "bl_in_unit", "bl_in_sub_unit",
        "lpl_in_unit", "lpl_in_sub_unit"};

    public long createNew(InvMaster master, InvConfig config, InvPrice price, InvStock stock, InvTax tax) {
        // For 16 columns this gives one "?" followed by 15 ", ?", which is 16 placeholders.
        String sql = "INSERT INTO inv_master (" + String.join(", ", COLUMNS) + ") VALUES (?"
                + ", ?".repeat(COLUMNS.length - 1) + ")";
        try (Connection con = Database.connect()) {
            // Manual commit, so the master row and its first batch are saved together or not at
            // all.
            con.setAutoCommit(false);
            try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
                bind(ps, master, config);
                ps.executeUpdate();
                ResultSet keys = ps.getGeneratedKeys();
                keys.next();
                long invId = keys.getLong(1);
                String batchNo = price.getBatch_no().isEmpty() ? "N/A" : price.getBatch_no();
                // The item's opening stock becomes the stock of the new batch.
                Price_Save.insertBatch(con, invId, batchNo, price, tax, stock.getOpeningStock());
                con.commit();
                return invId;
            } catch (SQLException e) {
                // Rolls back, then rethrows, so the outer catch prints the error and the method
                // returns 0.
                con.rollback();
                throw e;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int update(InvMaster master, InvConfig config, InvStock stock) {
        // Gives "code = ?, ..., lpl_in_sub_unit = ? WHERE id = ?": 16 SET parameters, then the id
        // at index 17, which bind's return value supplies.
        String sql = "UPDATE inv_master SET " + String.join(" = ?, ", COLUMNS) + " = ? WHERE id = ?";
        // the opening batch row takes the new opening stock; its closing stock moves by the same difference
        String stockSql = "UPDATE inv_stock SET closing_stock = closing_stock + ? - opening_stock, opening_stock = ? "
                + "WHERE id = (SELECT MIN(id) FROM inv_stock WHERE inv_id = ?)";
        try (Connection con = Database.connect()) {
            con.setAutoCommit(false);
            try (PreparedStatement ps = con.prepareStatement(sql); PreparedStatement pst = con.prepareStatement(stockSql)) {
                ps.setLong(bind(ps, master, config), master.getId());
                int rows = ps.executeUpdate();
                // Both parameters take the new opening stock. With an old opening of 10, a closing
                // of 25 and a new opening of 15, closing becomes 25 + 15 - 10 = 30 and opening
                // becomes 15.
                pst.setInt(1, stock.getOpeningStock());
                pst.setInt(2, stock.getOpeningStock());
                // MIN(id) picks this item's lowest-id stock row; when the item has no stock row,
                // nothing changes there and rows counts only the master update.
                pst.setLong(3, master.getId());
                rows += pst.executeUpdate();
                con.commit();
                // Sum of both update counts: 2 when both rows exist, 1 when no stock row matched.
                return rows;
            } catch (SQLException e) {
                con.rollback();
                throw e;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean updateCompany(long ledgerId, long invId) {
        // ledger_id is not in COLUMNS, so update leaves it alone and only this method writes it.
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("UPDATE inv_master SET ledger_id = ? WHERE id = ?")) {
            ps.setLong(1, ledgerId);
            ps.setLong(2, invId);
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    // binds COLUMNS from index 1; returns the next index
    private int bind(PreparedStatement ps, InvMaster master, InvConfig config) throws SQLException {
        int i = 1;
        ps.setString(i++, master.getCode());
        ps.setString(i++, master.getName());
        ps.setString(i++, master.getShortName());
        ps.setLong(i++, master.getGroupId());
        ps.setLong(i++, master.getCategoryId());
        ps.setString(i++, master.getInvType());
        ps.setInt(i++, config.getPacking());
        ps.setString(i++, config.getUnit());
        ps.setString(i++, config.getSubUnit());
        ps.setInt(i++, config.getSubUnitValue());
        ps.setDouble(i++, config.getlProof());
        ps.setDouble(i++, config.getWeight());
        ps.setDouble(i++, config.getBlInUnit());
        ps.setDouble(i++, config.getBlInSubUnit());
        ps.setDouble(i++, config.getLplInUnit());
        ps.setDouble(i++, config.getLplInSubUnit());
        return i;
    }
}
