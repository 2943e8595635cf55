/*
 * Builds one SQL query per call from a key bitmask and a list of stock_io types, runs it on a new
 * connection and maps each row to an InvVoucher. The select always carries six key slots, so
 * result positions and the ORDER BY stay fixed whatever the key.
 */
package px.beverage.posdb.vchitem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

import pos.model.InvVoucher;

import px.beverage.db.Database;

// Sums the stock_io rows of a period grouped by the key (ITEM, CATEGORY, GROUP, PACKING, combinable); fields outside
// the key stay 0 / "". Bottles are summed per item first, so cases / loose bottles are split per item, then added up.
final class IOSummary {

    /**
     * Bit flags to OR together: GROUP | PACKING is 12, which groups by group id, group name and
     * packing.
     */
    static final int ITEM = 1, CATEGORY = 2, GROUP = 4, PACKING = 8;

    static ArrayList<InvVoucher> load(int key, long from, long to, String... ioTypes) {
        ArrayList<InvVoucher> list = new ArrayList<>();
        // Slot order is fixed (item id, category id and name, group id and name, packing) and
        // matches blank and the column numbers read below.
        String[] cols = {
            (key & ITEM) != 0 ? "m.id" : null,
            (key & CATEGORY) != 0 ? "m.category_id" : null,
            (key & CATEGORY) != 0 ? "COALESCE(c.category_name, '')" : null,
            (key & GROUP) != 0 ? "m.group_id" : null,
            (key & GROUP) != 0 ? "COALESCE(g.category_name, '')" : null,
            (key & PACKING) != 0 ? "m.packing" : null
        };
        // Constants for slots outside the key: 0 for ids and packing, empty text for names. These
        // slots are not grouped on.
        String[] blank = {"0", "0", "''", "0", "''", "0"};
        StringBuilder select = new StringBuilder();
        ArrayList<String> groupBy = new ArrayList<>();
        for (int i = 0; i < cols.length; i++) {
            select.append(cols[i] != null ? cols[i] : blank[i]).append(", ");
            if (cols[i] != null) {
                groupBy.add(cols[i]);
            }
        }
        // ORDER BY 3, 5, 6, 1 sorts by category name, group name, packing, then item id.
        // GREATEST(..., 1) keeps a zero sub_unit_value from dividing by zero. MOD gives the loose
        // bottles per item: 30 bottles with sub_unit_value 12 leave 6.
        String sql = "SELECT " + select
                + "MAX(m.sub_unit_value), SUM(t.btls), SUM(t.btls / GREATEST(m.sub_unit_value, 1)), SUM(MOD(t.btls, GREATEST(m.sub_unit_value, 1))), "
                + "SUM(t.btls * m.bl_in_sub_unit), SUM(t.btls * m.lpl_in_sub_unit), SUM(t.amount) "
                + "FROM (SELECT inv_id, SUM(qnty_sub_unit) AS btls, SUM(shipped_amount) AS amount FROM stock_io "
                + "WHERE io_type IN (" + String.join(", ", Collections.nCopies(ioTypes.length, "?")) + ") AND long_date BETWEEN ? AND ? "
                + "GROUP BY inv_id) t "
                + "JOIN inv_master m ON m.id = t.inv_id "
                + "LEFT JOIN inv_category c ON c.id = m.category_id "
                + "LEFT JOIN inv_category g ON g.id = m.group_id "
                + "GROUP BY " + String.join(", ", groupBy) + " ORDER BY 3, 5, 6, 1";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            // Binding follows the SQL: one ? per io type, then from and to. With "I" and "O", the
            // types take places 1 and 2, from takes 3 and to takes 4.
            int p = 1;
            for (String ioType : ioTypes) {
                ps.setString(p++, ioType);
            }
            ps.setLong(p++, from);
            ps.setLong(p, to);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                InvVoucher v = new InvVoucher();
                v.setItemId(rs.getLong(1));
                v.setCategoryId(rs.getLong(2));
                v.setCategoryName(rs.getString(3));
                v.setGroupId(rs.getLong(4));
                v.setGroupName(rs.getString(5));
                v.setPacking(rs.getInt(6));
                v.setItemUnitValue(rs.getInt(7));
                v.setQntyBilledd(rs.getInt(8));
                v.setQntyInUnit(rs.getInt(9));
                v.setQntyInSubUnit(rs.getInt(10));
                v.setQntyBl(rs.getDouble(11));
                v.setQntyLpl(rs.getDouble(12));
                v.setItemTotal(rs.getDouble(13));
                list.add(v);
            }
        } catch (SQLException e) {
            // Failures propagate unchecked instead of returning a partial or empty list.
            throw new RuntimeException(e);
        }
        return list;
    }
}
