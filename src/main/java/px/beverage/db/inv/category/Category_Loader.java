/*
 * Reads inv_category rows, each with its parent's name as group_name and the number of inv_master
 * rows that point at it. Every query shares one SELECT, to which load appends a WHERE and ORDER BY
 * clause and binds long parameters in order; SQL errors are rethrown unchecked.
 */
package px.beverage.db.inv.category;

import inventory.model.InvCategory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.beverage.db.Database;

public class Category_Loader {

    // ids are shared by groups and categories, so one count covers both kinds of row
    private static final String SELECT = "SELECT c.id, c.p_id, c.category_name, c.vat_p, c.adv_levy, c.trns_fee, "
            + "COALESCE(p.category_name, '') AS group_name, "
            + "(SELECT COUNT(*) FROM inv_master m WHERE m.category_id = c.id OR m.group_id = c.id) AS item_count "
            + "FROM inv_category c LEFT JOIN inv_category p ON p.id = c.p_id ";

    public ArrayList<InvCategory> loadAllCategories() {
        // Categories are the rows whose p_id is neither 0 nor 1; groups, below, are those with
        // p_id 1.
        return load("WHERE c.p_id NOT IN (0, 1) ORDER BY c.category_name");
    }

    public ArrayList<InvCategory> loadAllGroups() {
        return load("WHERE c.p_id = 1 ORDER BY c.category_name");
    }

    public InvCategory loadById(long id) {
        ArrayList<InvCategory> list = load("WHERE c.id = ?", id);
        // A missing id gives a new, unfilled InvCategory instead of null.
        return list.isEmpty() ? new InvCategory() : list.get(0);
    }

    private ArrayList<InvCategory> load(String where, long... params) {
        ArrayList<InvCategory> list = new ArrayList<>();
        // The left join keeps rows with no matching parent, whose group_name then comes from
        // COALESCE rather than being NULL.
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(SELECT + where)) {
            for (int i = 0; i < params.length; i++) ps.setLong(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                InvCategory cat = new InvCategory();
                cat.setId(rs.getLong("id"));
                cat.setpId(rs.getLong("p_id"));
                cat.setCategoryName(rs.getString("category_name"));
                cat.setGroupName(rs.getString("group_name"));
                cat.setItemCount(rs.getInt("item_count"));
                cat.setVatP(rs.getDouble("vat_p"));
                cat.setAdvLevy(rs.getDouble("adv_levy"));
                cat.setTrnsFee(rs.getDouble("trns_fee"));
                list.add(cat);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
