/*
 * Holds the SQL fragments and row readers the stock loaders build on. Loaders append a WHERE and
 * ORDER BY to ITEMS or ITEMS_OF_BATCH and pass the text with its parameters to stockList, which
 * maps each row through stock. Movement queries go through ioList, which maps only the columns
 * present. Every reader opens its own connection, binds parameters in order through prepare,
 * closes everything on exit and rethrows SQLException as RuntimeException.
 */
package inventory.db.stock;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import px.beverage.db.Database;

// SQL and row readers shared by the stock loaders
final class StockSql {

    // item m with its category c, group g and price batch p; values per bottle
    static final String ITEM = "m.id inv_id, m.code, m.name, m.packing, m.unit, m.sub_unit, m.sub_unit_value, m.category_id, "
            + "COALESCE(c.category_name, '') category_name, COALESCE(g.category_name, '') group_name, "
            + "m.bl_in_unit, m.lpl_in_unit, m.bl_in_sub_unit, m.lpl_in_sub_unit, "
            + "COALESCE(p.cost_without_tax / NULLIF(m.sub_unit_value, 0), 0) item_value, "
            + "COALESCE(p.cost_with_tax / NULLIF(m.sub_unit_value, 0), 0) value_with_tax, COALESCE(p.mrp, 0) mrp, "
            + "COALESCE(p.vat_in_sub_unit, 0) vat, COALESCE(p.adv_lavy_in_sub_unit, 0) adv, COALESCE(p.fees_in_sub_unit, 0) fees";

    /**
     * ITEM refers to the aliases c and g, so any query selecting ITEM needs these joins or its own
     * under the same names. Here the group is joined through the item's group_id, not the
     * category's parent.
     */
    static final String CATEGORIES = " LEFT JOIN inv_category c ON c.id = m.category_id LEFT JOIN inv_category g ON g.id = m.group_id";

    // godown loss counts as lost like transit loss; the callers only test "TL"
    static final String IO_TYPE = "CASE WHEN io.io_type = 'GL' THEN 'TL' ELSE io.io_type END";

    // one row per item: stock summed over batches and godowns, values from the latest price batch
    static final String ITEMS = items(false);

    // the same for one batch (parameters: batch no three times, then the caller's own)
    static final String ITEMS_OF_BATCH = items(true);

    /**
     * The %s is a format placeholder for the io_type expression, so the text must be formatted
     * before it is prepared. lpl is the quantity times lpl_in_sub_unit rounded to three places,
     * for example 6 × 0.375 = 2.25. A missing item gives sub_unit_value 1 and empty names.
     */
    static final String IO_ROWS = "SELECT io.id, io.master_id, io.vch_type, io.vch_no, io.long_date, io.ledger_id, "
            + "COALESCE(l.ledger_name, '') ledger_name, io.inv_id, COALESCE(m.name, '') item_name, io.batch_no, %s io_type, "
            + "io.qnty_sub_unit qnty, io.shipped_amount amount, io.order_no, io.order_date, "
            + "COALESCE(m.unit, '') unit, COALESCE(m.sub_unit, '') sub_unit, COALESCE(m.sub_unit_value, 1) sub_unit_value, "
            + "ROUND(io.qnty_sub_unit * COALESCE(m.lpl_in_sub_unit, 0), 3) lpl "
            + "FROM stock_io io LEFT JOIN inv_master m ON m.id = io.inv_id LEFT JOIN ledgers l ON l.id = io.ledger_id";

    /**
     * Only static members, so no instances.
     */
    private StockSql() {
    }

    private static String items(boolean oneBatch) {
        // In single-batch mode the stock and movement subqueries filter by batch_no, and the price
        // subquery does so with its own placeholder.
        String batch = oneBatch ? " WHERE batch_no = ?" : "";
        // Stock and movements are summed per inv_id inside subqueries before joining, so several
        // batch or godown rows cannot multiply each other's sums. The latest price batch is the
        // one with the highest id, and its cost divided by sub_unit_value gives ITEM's per-bottle
        // values, for example 1200 for a unit of 12 gives 100. batch_no and godown_name are empty
        // constants so stock can read the same labels as per-row queries. Items without stock or
        // movements get 0, and the text ends after a join so callers can append a WHERE.
        return "SELECT " + ITEM + ", '' batch_no, '' godown_name, COALESCE(st.opening, 0) opening, COALESCE(st.closing, 0) closing, "
                + "COALESCE(io.inward, 0) inward, COALESCE(io.outward, 0) outward, COALESCE(io.lost, 0) lost FROM inv_master m" + CATEGORIES
                + " LEFT JOIN inv_price p ON p.id = (SELECT MAX(id) FROM inv_price WHERE inv_id = m.id" + (oneBatch ? " AND batch_no = ?" : "") + ")"
                + " LEFT JOIN (SELECT inv_id, SUM(opening_stock) opening, SUM(closing_stock) closing FROM inv_stock" + batch
                + " GROUP BY inv_id) st ON st.inv_id = m.id"
                + " LEFT JOIN (SELECT inv_id, SUM(CASE WHEN io_type = 'I' THEN qnty_sub_unit ELSE 0 END) inward, "
                + "SUM(CASE WHEN io_type = 'O' THEN qnty_sub_unit ELSE 0 END) outward, "
                + "SUM(CASE WHEN io_type IN ('TL', 'GL') THEN qnty_sub_unit ELSE 0 END) lost FROM stock_io" + batch
                + " GROUP BY inv_id) io ON io.inv_id = m.id";
    }

    static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // Placeholders are 1-based, so params[i] goes to position i + 1. The number and order
            // of params must match the ? marks in sql, and the caller closes the statement.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    static int count(String sql, Object... params) {
        try (Connection con = Database.connect(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
            // Returns the first column of the first row, or 0 when the query returns no rows.
            return rs.next() ? rs.getInt(1) : 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The SQL must select every label that stock reads; a missing one throws and surfaces as a
     * RuntimeException.
     */
    static ArrayList<InvStock> stockList(String sql, Object... params) {
        ArrayList<InvStock> list = new ArrayList<>();
        try (Connection con = Database.connect(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(stock(rs));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    static InvStock stock(ResultSet rs) throws SQLException {
        InvStock s = new InvStock();
        // Columns are read by label, not position, so select order does not matter; an SQL NULL in
        // a numeric column reads as 0.
        s.setInvId(rs.getLong("inv_id"));
        s.setItemCode(rs.getString("code"));
        s.setItemName(rs.getString("name"));
        s.setPacking(rs.getInt("packing"));
        s.setItemUnit(rs.getString("unit"));
        s.setItemSubUnit(rs.getString("sub_unit"));
        s.setItemUnitValue(rs.getInt("sub_unit_value"));
        s.setItemCategoryId(rs.getLong("category_id"));
        s.setItemCategoryName(rs.getString("category_name"));
        s.setItemGroupName(rs.getString("group_name"));
        s.setBLInUnit(rs.getDouble("bl_in_unit"));
        s.setLPLInUnit(rs.getDouble("lpl_in_unit"));
        s.setBLInSubUnit(rs.getDouble("bl_in_sub_unit"));
        s.setLPLInSubUnit(rs.getDouble("lpl_in_sub_unit"));
        s.setItemValue(rs.getDouble("item_value"));
        s.setItemValueWithTax(rs.getDouble("value_with_tax"));
        s.setItemMRPValue(rs.getDouble("mrp"));
        s.setVatValue(rs.getDouble("vat"));
        s.setAdvValue(rs.getDouble("adv"));
        s.setFeesValue(rs.getDouble("fees"));
        s.setBatchNo(rs.getString("batch_no"));
        s.setGodownName(rs.getString("godown_name"));
        s.setOpeningStock(rs.getInt("opening"));
        s.setClosingStock(rs.getInt("closing"));
        s.setInwardStock(rs.getInt("inward"));
        s.setOutwardStock(rs.getInt("outward"));
        s.setLostStock(rs.getInt("lost"));
        return s;
    }

    // reads the columns the query has, by their labels (rows and grouped sums alike)
    static ArrayList<StockIO> ioList(String sql, Object... params) {
        ArrayList<StockIO> list = new ArrayList<>();
        try (Connection con = Database.connect(); PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
            // Labels are lowercased so the contains checks below match whatever case the driver
            // reports.
            Set<String> col = new HashSet<>();
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                col.add(md.getColumnLabel(i).toLowerCase());
            }
            // A StockIO field whose column is absent, such as the ids in a grouped sum, keeps its
            // default value.
            while (rs.next()) {
                StockIO io = new StockIO();
                if (col.contains("id")) io.setId(rs.getLong("id"));
                if (col.contains("master_id")) io.setMasterId(rs.getLong("master_id"));
                if (col.contains("vch_type")) io.setVchType(rs.getString("vch_type"));
                if (col.contains("vch_no")) io.setVchNo(rs.getString("vch_no"));
                if (col.contains("long_date")) io.setLongDate(rs.getLong("long_date"));
                if (col.contains("ledger_id")) io.setLedgerId(rs.getLong("ledger_id"));
                if (col.contains("ledger_name")) io.setLedgerName(rs.getString("ledger_name"));
                if (col.contains("inv_id")) io.setItemId(rs.getLong("inv_id"));
                if (col.contains("item_name")) io.setItemName(rs.getString("item_name"));
                if (col.contains("batch_no")) io.setBatchNo(rs.getString("batch_no"));
                if (col.contains("io_type")) io.setIoType(rs.getString("io_type"));
                if (col.contains("qnty")) io.setQntySubUnit(rs.getInt("qnty"));
                if (col.contains("amount")) io.setShippedAmount(rs.getDouble("amount"));
                if (col.contains("order_no")) io.setOrderNo(rs.getString("order_no"));
                if (col.contains("order_date")) io.setOrderDate(rs.getString("order_date"));
                if (col.contains("unit")) io.setItemUnit(rs.getString("unit"));
                if (col.contains("sub_unit")) io.setItemSubUnit(rs.getString("sub_unit"));
                if (col.contains("sub_unit_value")) io.setItemUnitValue(rs.getInt("sub_unit_value"));
                if (col.contains("lpl")) io.setQntyLPL(rs.getDouble("lpl"));
                list.add(io);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
