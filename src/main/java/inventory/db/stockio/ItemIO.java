/*
 * Finds the ledger on an item's most recent purchase inward movement and keeps it in a voucher
 * field; lastPurchase returns this so the call chains into get().
 */
package inventory.db.stockio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import pos.model.InvVoucher;

import px.beverage.db.Database;

public class ItemIO {

    private InvVoucher voucher = new InvVoucher();

    // loads the item's latest purchase; get() gives an empty voucher (ledgerId 0) when there is none
    public ItemIO lastPurchase(long invId) {
        // Reset first, so an item with no purchase does not return the previous item's ledger.
        voucher = new InvVoucher();
        // Ties on long_date go to the higher id.
        String sql = "SELECT ledger_id FROM stock_io WHERE inv_id = ? AND io_type = 'I' AND vch_type = 'PURCHASE' "
                + "ORDER BY long_date DESC, id DESC LIMIT 1";
        try (Connection con = Database.connect(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setLong(1, invId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                voucher.setItemId(invId);
                voucher.setLedgerId(rs.getLong("ledger_id"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public InvVoucher get() {
        return voucher;
    }
}
