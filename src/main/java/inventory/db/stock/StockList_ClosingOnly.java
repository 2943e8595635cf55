package inventory.db.stock;

import inventory.model.InvStock;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.beverage.db.Database;

public class StockList_ClosingOnly {

    private ArrayList<InvStock> list = new ArrayList<>();

    // one row per category that has items: category id and name, its group's name
    public StockList_ClosingOnly catList() {
        list = new ArrayList<>();
        String sql = "SELECT c.id, c.category_name, COALESCE(g.category_name, '') FROM inv_category c "
                + "LEFT JOIN inv_category g ON g.id = c.p_id WHERE c.p_id > 1 "
                + "AND EXISTS (SELECT 1 FROM inv_master m WHERE m.category_id = c.id) ORDER BY 3, 2";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                InvStock cat = new InvStock();
                cat.setItemCategoryId(rs.getLong(1));
                cat.setItemCategoryName(rs.getString(2));
                cat.setItemGroupName(rs.getString(3));
                list.add(cat);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ArrayList<InvStock> get() {
        return list;
    }
}
