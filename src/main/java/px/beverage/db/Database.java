/*
 * Locates and opens the embedded H2 database. getUrl builds a file URL from a system property or a
 * default under the user's home, connect opens a new connection on each call, and open runs
 * /schema.sql when no INV_MASTER table exists yet.
 */
package px.beverage.db;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.tools.RunScript;

public class Database {

    /**
     * A system property name, not a path; that property's value overrides the default location.
     */
    public static final String DB_PATH = "beverage.db";

    public static String getUrl() {
        String path = System.getProperty(DB_PATH,
                Paths.get(System.getProperty("user.home"), ".beverage-inventory", "inventory").toString());
        // DB_CLOSE_DELAY=-1 keeps the database open after the last connection closes, so the
        // connections opened per call do not reopen the file each time.
        return "jdbc:h2:file:" + path + ";DB_CLOSE_DELAY=-1";
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(getUrl(), "sa", "");
    }

    public static synchronized void open() throws SQLException {
        try (Connection con = connect(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'INV_MASTER'");
            rs.next();
            if (rs.getInt(1) == 0) {
                RunScript.execute(con, new InputStreamReader(Database.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8));
            }
        }
    }
}
