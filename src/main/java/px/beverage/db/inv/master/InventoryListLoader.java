/*
 * Builds item lists from one query: inv_master left-joined to its inv_price batches and its
 * ledgers row, with each row's stock summed from inv_stock and an optional WHERE fragment bound
 * with positional parameters. The public methods only choose the mode, the fragment and the
 * values; load assembles the SQL and maps each row to a ViewInventory. SQL errors are rethrown
 * unchecked.
 */
package px.beverage.db.inv.master;

import inventory.model.ViewInventory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.beverage.db.Database;

public class InventoryListLoader {

    public ArrayList<ViewInventory> LoadAll() {
        // Same as LoadAll(false): every batch of every item.
        return load(false, "");
    }

    // true: one row per item (its latest batch's price, stock of all its batches), as the item-wise lists need
    public ArrayList<ViewInventory> LoadAll(boolean itemWise) {
        return load(itemWise, "");
    }

    public ArrayList<ViewInventory> LoadSearch(String text) {
        // Lower-cases the text and wraps it in %, so it matches anywhere in code or name
        // regardless of case: "abc" becomes "%abc%". The same value is bound to both placeholders,
        // and a % or _ in the text acts as a wildcard.
        String like = "%" + text.toLowerCase() + "%";
        return load(false, "LOWER(m.code) LIKE ? OR LOWER(m.name) LIKE ?", like, like);
    }

    public ArrayList<ViewInventory> LoadAllByGroup(long groupId) {
        return load(false, "m.group_id = ?", groupId);
    }

    public ArrayList<ViewInventory> LoadAllByCategory(long categoryId) {
        return load(false, "m.category_id = ?", categoryId);
    }

    // one row per item: the caller lists each item's purchases and sales once
    public ArrayList<ViewInventory> LoadByCompany(long ledgerId) {
        return load(true, "m.ledger_id = ?", ledgerId);
    }

    // itemWise false: one row per batch (inv_price row); true: one row per item with its latest batch.
    public static ArrayList<ViewInventory> load(boolean itemWise, String where, Object... params) {
        // In per-batch mode stock is summed per batch, and an item with no batches still appears
        // once with pricing id 0 and stock 0, since a NULL p.id matches no inv_stock row. The
        // item-wise MAX(id) test sits in the ON clause, not WHERE, so batchless items still pass
        // the left join. The fragment is parenthesised so an OR in it, as in LoadSearch, stays one
        // condition. Ordering by m.id after name keeps equal-named items apart, and p.id keeps
        // each item's batches together in id order.
        String sql = "SELECT m.id, m.code, m.name, m.packing, m.sub_unit_value, m.unit, m.sub_unit, "
                + "COALESCE(p.id, 0) pricing_id, COALESCE(p.batch_no, '') batch_no, COALESCE(p.is_inter_state, '') is_inter_state, "
                + "COALESCE(p.duty_by_self, '') duty_by_self, p.mrp, p.standard_cost, p.selling_price, p.cost_without_tax, "
                + "p.price_without_tax, p.cost_with_tax, p.price_with_tax, p.vat_percentage, p.vat_in_unit, p.vat_in_sub_unit, "
                + "p.adv_lavy_in_unit, p.fees_in_unit, COALESCE(l.ledger_name, '') company_name, "
                + "(SELECT COALESCE(SUM(s.closing_stock), 0) FROM inv_stock s WHERE "
                + (itemWise ? "s.inv_id = m.id" : "s.pricing_id = p.id") + ") stock "
                + "FROM inv_master m LEFT JOIN inv_price p ON p.inv_id = m.id "
                + (itemWise ? "AND p.id = (SELECT MAX(x.id) FROM inv_price x WHERE x.inv_id = m.id) " : "")
                + "LEFT JOIN ledgers l ON l.id = m.ledger_id "
                + (where.isEmpty() ? "" : "WHERE (" + where + ") ")
                + "ORDER BY m.name, m.id, p.id";
        ArrayList<ViewInventory> list = new ArrayList<>();
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // setObject binds each value by its runtime type, a Long for ids and a String for
                // search text.
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                ViewInventory v = new ViewInventory();
                v.setId(rs.getLong("id"));
                v.setItemCode(rs.getString("code"));
                v.setItemName(rs.getString("name"));
                v.setPacking(rs.getInt("packing"));
                v.setSubUnitValue(rs.getInt("sub_unit_value"));
                v.setUnit(rs.getString("unit"));
                v.setSubUnit(rs.getString("sub_unit"));
                v.setPricingId(rs.getLong("pricing_id"));
                v.setBatchNo(rs.getString("batch_no"));
                v.setIsInterState(rs.getString("is_inter_state"));
                v.setDutyBySelf(rs.getString("duty_by_self"));
                // The price columns are not wrapped in COALESCE; getDouble returns 0 for their
                // NULLs on items without batches.
                v.setMRP(rs.getDouble("mrp"));
                v.setStandardCost(rs.getDouble("standard_cost"));
                v.setSellingPrice(rs.getDouble("selling_price"));
                v.setCostWithoutTax(rs.getDouble("cost_without_tax"));
                v.setPriceWithoutTax(rs.getDouble("price_without_tax"));
                v.setCostWithTax(rs.getDouble("cost_with_tax"));
                v.setPriceWithTax(rs.getDouble("price_with_tax"));
                v.setVatPercentage(rs.getDouble("vat_percentage"));
                v.setVatInUnit(rs.getDouble("vat_in_unit"));
                v.setVatInSubUnit(rs.getDouble("vat_in_sub_unit"));
                v.setAdvLavyInUnit(rs.getDouble("adv_lavy_in_unit"));
                v.setFeesInUnit(rs.getDouble("fees_in_unit"));
                v.setCompanyName(rs.getString("company_name"));
                v.setCurrentStock(rs.getInt("stock"));
                list.add(v);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
