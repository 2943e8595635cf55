/*
 * Shared helpers for the Swing tests. fresh points the Database class at a new temporary directory
 * through a system property and opens it. sample does the same and then runs the sample SQL
 * script. execute and value each open their own connection for one statement. field reads private
 * fields by reflection, and await polls a condition on the event thread. error combines both to
 * find a shown error message.
 */
package px.beverage;

import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.h2.tools.RunScript;

import px.beverage.db.Database;

public class TestDb {

    public static void fresh() throws Exception {
        // The property must be set before Database.open. A new temporary directory per call keeps
        // any data from carrying across tests.
        System.setProperty(Database.DB_PATH, Files.createTempDirectory("inv").resolve("test").toString());
        Database.open();
    }

    public static void sample() throws Exception {
        fresh();
        // The script path is resolved against the working directory the tests run in.
        try (Connection con = Database.connect(); Reader script = Files.newBufferedReader(Paths.get("stubs/sample-data.sql"))) {
            RunScript.execute(con, script);
        }
    }

    public static long execute(String sql) throws Exception {
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            // Returns the first generated key, or 0 when the statement generates none, as with
            // DROP TABLE or an UPDATE.
            st.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
            ResultSet rs = st.getGeneratedKeys();
            return rs.next() ? rs.getLong(1) : 0;
        }
    }

    public static String value(String sql) throws Exception {
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            ResultSet rs = st.executeQuery(sql);
            // Returns the first column of the first row as text, or null when the query returns no
            // rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) throw new IllegalArgumentException(name, e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // the message of the error shown over a window of the desktop
    public static String error(JDesktopPane desktop) throws Exception {
        // Polls until a frame titled Error is on the desktop, then reads the message of that
        // frame's first content component as a JOptionPane.
        await(() -> Arrays.stream(desktop.getAllFrames()).anyMatch(f -> f.getTitle().equals("Error")));
        JInternalFrame dialog = Arrays.stream(desktop.getAllFrames()).filter(f -> f.getTitle().equals("Error")).findFirst().get();
        return ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString();
    }

    // a load's scheduler thread ends with it
    public static void awaitNoNewScheduler(Set<Thread> before) throws Exception {
        // Threads from the Executors default factory are named with a "pool-" prefix, so this
        // waits until none exist beyond those in before.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-") && !before.contains(t)));
    }

    /**
     * Checks every 50 ms for up to 10 seconds, evaluating the condition on the event thread so it
     * reads Swing state consistently, then fails with "timed out".
     */
    public static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = done.getAsBoolean());
            if (ok[0]) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
