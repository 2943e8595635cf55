/*
 * Gives BL and LPL totals for one category or group, either over opening stock or over the
 * movements of one io type in a date range, plus the category and group lists to iterate. Each
 * total comes back as a two-element array, with BL first and LPL second.
 */
package inventory.db.stockio;

import inventory.model.InvCategory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.beverage.db.Database;

public class Excise_MonthlySummary {

    // a group has p_id 1 (the root); a category has p_id = its group's id
    public ArrayList<InvCategory> getCategoryList() {
        // Sorted by category name; a category whose parent row is missing gets an empty group
        // name.
        return load("SELECT c.id, c.p_id, c.category_name, COALESCE(g.category_name, '') FROM inv_category c "
                + "LEFT JOIN inv_category g ON g.id = c.p_id WHERE c.p_id > 1 ORDER BY c.category_name");
    }

    public ArrayList<InvCategory> getGroupList() {
        // The empty fourth column keeps the shape that load reads by position.
        return load("SELECT id, p_id, category_name, '' FROM inv_category WHERE p_id = 1 ORDER BY category_name");
    }

    public double[] getOpening(long catId, boolean isCategory) {
        // Each stock row's opening count is multiplied by the item's per-sub-unit BL and LPL and
        // summed, with no date filter.
        return sum("SELECT SUM(s.opening_stock * m.bl_in_sub_unit), SUM(s.opening_stock * m.lpl_in_sub_unit) "
                + "FROM inv_stock s JOIN inv_master m ON m.id = s.inv_id WHERE " + column(isCategory) + " = ?", catId);
    }

    public double[] getIO(long from, long to, long catId, String ioType, boolean isCategory) {
        // io_type is compared as stored, so 'GL' rows are not folded into 'TL' here; BETWEEN
        // includes both from and to.
        return sum("SELECT SUM(io.qnty_sub_unit * m.bl_in_sub_unit), SUM(io.qnty_sub_unit * m.lpl_in_sub_unit) "
                + "FROM stock_io io JOIN inv_master m ON m.id = io.inv_id WHERE " + column(isCategory) + " = ? "
                + "AND io.io_type = ? AND io.long_date BETWEEN ? AND ?", catId, ioType, from, to);
    }

    private String column(boolean isCategory) {
        // Selects whether catId is matched against the item's category or its group.
        return isCategory ? "m.category_id" : "m.group_id";
    }

    private double[] sum(String sql, Object... params) {
        double[] blLpl = new double[2];
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // SUM over no rows is NULL, which getDouble reads as 0, so an empty selection
                // gives {0, 0}.
                blLpl[0] = rs.getDouble(1);
                blLpl[1] = rs.getDouble(2);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return blLpl;
    }

    private ArrayList<InvCategory> load(String sql) {
        ArrayList<InvCategory> list = new ArrayList<>();
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                InvCategory cat = new InvCategory();
                cat.setId(rs.getLong(1));
                cat.setpId(rs.getLong(2));
                cat.setCategoryName(rs.getString(3));
                cat.setGroupName(rs.getString(4));
                list.add(cat);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
