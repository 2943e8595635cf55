/*
 * Loads every inv_type row as an InvType holding its id and name, ordered by id, on a new
 * connection per call, rethrowing an SQL error as an unchecked RuntimeException.
 */
package px.beverage.db.inv.category;

import inventory.model.InvType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.beverage.db.Database;

public class InvTypes {

    public ArrayList<InvType> LoadAll() {
        ArrayList<InvType> list = new ArrayList<>();
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT id, name FROM inv_type ORDER BY id");
            while (rs.next()) {
                InvType type = new InvType();
                type.setId(rs.getLong("id"));
                type.setName(rs.getString("name"));
                list.add(type);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
