/*
 * Counts all item rows in inv_master on a fresh connection and rethrows SQL errors unchecked.
 */
package inventory.db.master;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.beverage.db.Database;

public class Inventory_Counter {

    public int getTotalItems() {
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM inv_master");
            // COUNT(*) returns one row even for an empty table, which gives 0.
            return rs.next() ? rs.getInt(1) : 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
