/*
 * Writes one InvCategory row. insert adds the row and copies the generated id back into the
 * object; update rewrites the row with that id. Both use bind for the five column values, and both
 * print any SQL error and return false.
 */
package px.beverage.db.inv.category;

import inventory.model.InvCategory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.beverage.db.Database;

public class Category_Save {

    private final InvCategory category;

    public Category_Save(InvCategory category) {
        this.category = category;
    }

    public boolean insert() {
        String sql = "INSERT INTO inv_category (p_id, category_name, vat_p, adv_levy, trns_fee) VALUES (?, ?, ?, ?, ?)";
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(ps);
            ps.executeUpdate();
            // The id is set only when a key comes back, so a false result leaves the category's id
            // unchanged.
            ResultSet keys = ps.getGeneratedKeys();
            if (keys.next()) {
                category.setId(keys.getLong(1));
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean update() {
        String sql = "UPDATE inv_category SET p_id = ?, category_name = ?, vat_p = ?, adv_levy = ?, trns_fee = ? WHERE id = ?";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            // bind fills indexes 1 to 5 and returns 6, the position of the WHERE id parameter.
            ps.setLong(bind(ps), category.getId());
            // Returns false when no row has that id.
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    // returns the next parameter index
    private int bind(PreparedStatement ps) throws SQLException {
        ps.setLong(1, category.getpId());
        ps.setString(2, category.getCategoryName());
        ps.setDouble(3, category.getVatP());
        ps.setDouble(4, category.getAdvLevy());
        ps.setDouble(5, category.getTrnsFee());
        return 6;
    }
}
