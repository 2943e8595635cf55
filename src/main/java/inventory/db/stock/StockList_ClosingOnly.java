/*
 * Builds two closing-stock reports from inv_stock, inv_master and inv_category. catList fills an
 * instance list that get() returns, so it must run first; byCategoryAndPacking returns its own new
 * list and leaves that field alone.
 */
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
        // Replaced on each call, so repeated calls do not add duplicates.
        list = new ArrayList<>();
        // A p_id above 1 leaves out the groups, which have p_id 1. Rows sort by group name, then
        // category name, and a category without a parent row gets an empty group name.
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
            throw new RuntimeException(e);
        }
        return this;
    }

    // closing stock and value (each batch at its own cost) summed per category and packing, with the number of items
    public ArrayList<InvStock> byCategoryAndPacking() {
        ArrayList<InvStock> rows = new ArrayList<>();
        // Each stock row is valued at its own batch's cost_without_tax per bottle, dividing by 1
        // when sub_unit_value is 0. The inner join drops stock rows whose pricing_id has no price
        // row, and COUNT DISTINCT counts an item once despite several batch or godown rows.
        String sql = "SELECT m.category_id, c.category_name, COALESCE(g.category_name, ''), m.packing, SUM(s.closing_stock), "
                + "SUM(s.closing_stock * p.cost_without_tax / CASE WHEN m.sub_unit_value > 0 THEN m.sub_unit_value ELSE 1 END), COUNT(DISTINCT m.id) "
                + "FROM inv_stock s JOIN inv_master m ON m.id = s.inv_id JOIN inv_price p ON p.id = s.pricing_id "
                + "LEFT JOIN inv_category c ON c.id = m.category_id LEFT JOIN inv_category g ON g.id = c.p_id "
                + "GROUP BY m.category_id, c.category_name, g.category_name, m.packing ORDER BY 3, 2, 4";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                InvStock row = new InvStock();
                row.setItemCategoryId(rs.getLong(1));
                row.setItemCategoryName(rs.getString(2));
                row.setItemGroupName(rs.getString(3));
                row.setPacking(rs.getInt(4));
                row.setClosingStock(rs.getInt(5));
                // Stored as an average per bottle: 10 at 100 and 30 at 120 give 4600 / 40 = 115. A
                // zero total gives 0 instead of dividing by zero.
                row.setItemValue(row.getClosingStock() == 0 ? 0 : rs.getDouble(6) / row.getClosingStock());
                row.setItemCount(rs.getInt(7));
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    public ArrayList<InvStock> get() {
        return list;
    }
}
