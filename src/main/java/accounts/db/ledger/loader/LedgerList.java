/*
 * Loads the ledgers of the sundry creditors group, sorted by name, into an instance list that
 * get() returns after getCreditors. The row mapper read is also used by LedgerBalance.
 */
package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.beverage.db.Database;

public class LedgerList {

    private ArrayList<Ledgers> list = new ArrayList<>();

    public LedgerList getCreditors() {
        // A fresh list on each call, so repeated calls do not append duplicates.
        list = new ArrayList<>();
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT * FROM ledgers WHERE ledger_group = 'SUNDRY CREDITORS' ORDER BY ledger_name");
            while (rs.next()) {
                list.add(read(rs));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public ArrayList<Ledgers> get() {
        return list;
    }

    /**
     * Reads columns by label, so any query passed in must select id, ledger_name, ledger_group,
     * balance and crdr.
     */
    static Ledgers read(ResultSet rs) throws SQLException {
        Ledgers ledger = new Ledgers();
        ledger.setId(rs.getLong("id"));
        ledger.setLedgerName(rs.getString("ledger_name"));
        ledger.setLedgerGroup(rs.getString("ledger_group"));
        ledger.setBalance(rs.getDouble("balance"));
        ledger.setCrdr(rs.getString("crdr"));
        return ledger;
    }
}
