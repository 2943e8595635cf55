/*
 * Shows a JasperReports report inside an internal frame. reportView asks fill for the first design
 * it can find among the given names, fills it from a JTable's model or from a database connection,
 * and wraps the result in a JRViewer. When no design is found or an exception is thrown, it
 * returns a centred label instead.
 */
package printPreview;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;

import px.beverage.db.Database;

public class Print_JTable extends JInternalFrame {

    public Print_JTable(String title, String jasperFile, Map<String, String> params, JTable table) {
        // The four flags make the frame resizable, closable, maximizable and iconifiable.
        super(title, true, true, true, true);
        add(reportView(params, table, jasperFile));
        setSize(900, 650);
    }

    public static JComponent reportView(Map<?, ?> params, JTable table, String... names) {
        try {
            JasperPrint print = fill(params, table, names);
            // With no names at all, fill returns null and names[0] then throws inside the try, so
            // the catch shows the generic error label.
            return print == null ? message("Report design not found: " + names[0]) : new JRViewer(print);
        } catch (Exception e) {
            e.printStackTrace();
            return message("Report could not be shown: " + e.getMessage());
        }
    }

    // Looks up each name (with or without extension) as .jasper, then .jrxml, on the class path, then the file system.
    // Fills it from the table's model, or from the database when table is null; null when no design is found.
    public static JasperPrint fill(Map<?, ?> params, JTable table, String... names) throws Exception {
        Map<String, Object> p = new HashMap<>();
        // Keys are copied through String.valueOf, so any key type is accepted and a null key
        // becomes the text "null"; a null params map throws here.
        params.forEach((k, v) -> p.put(String.valueOf(k), v));
        JasperReport report = null;
        for (int i = 0; i < names.length && report == null; i++) {
            report = findReport(names[i]);
        }
        if (report == null) {
            return null;
        }
        if (table != null) {
            return JasperFillManager.fillReport(report, p, new JRTableModelDataSource(table.getModel()));
        }
        // The connection closes once filling ends; the returned JasperPrint holds the filled pages
        // and no longer needs it.
        try (Connection con = Database.connect()) {
            return JasperFillManager.fillReport(report, p, con);
        }
    }

    private static JasperReport findReport(String name) throws JRException, IOException {
        // Strips one trailing .jasper or .jrxml, so "sales.jrxml" becomes "sales" and the compiled
        // .jasper is still tried first.
        String base = name.replaceFirst("\\.(jasper|jrxml)$", "");
        try (InputStream in = open(base + ".jasper")) {
            if (in != null) {
                return (JasperReport) JRLoader.loadObject(in);
            }
        }
        try (InputStream in = open(base + ".jrxml")) {
            if (in != null) {
                return JasperCompileManager.compileReport(in);
            }
        }
        return null;
    }

    private static InputStream open(String path) throws IOException {
        InputStream in = Print_JTable.class.getResourceAsStream("/" + path);
        // The class path wins; the file system is tried only when no resource exists and the path
        // names a regular file.
        if (in == null && new File(path).isFile()) {
            in = new FileInputStream(path);
        }
        return in;
    }

    private static JLabel message(String text) {
        return new JLabel(text, SwingConstants.CENTER);
    }
}
