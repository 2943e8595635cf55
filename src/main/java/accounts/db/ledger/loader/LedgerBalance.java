/*
 * Loads one ledger by id into an instance field, mapping the row with LedgerList.read; byLedger
 * returns this so the call chains into get().
 */
package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.beverage.db.Database;

public class LedgerBalance {

    private Ledgers ledger = new Ledgers();

    public LedgerBalance byLedger(long ledgerId) {
        // Reset first, so an id with no row yields an empty Ledgers rather than the previous
        // result.
        ledger = new Ledgers();
        try (Connection con = Database.connect();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM ledgers WHERE id = ?")) {
            ps.setLong(1, ledgerId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                ledger = LedgerList.read(rs);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public Ledgers get() {
        return ledger;
    }
}
