/*
 * Internal frame showing the Print_JTable report view built from the given parameters, with the
 * report name also forming the "info/print/" path.
 */
package reports.preview.ui;

import java.util.Map;

import javax.swing.JInternalFrame;

import printPreview.Print_JTable;

public class Print_Param extends JInternalFrame {

    public Print_Param(String reportName, Map params) {
        super(reportName, true, true, true, true);
        add(Print_JTable.reportView(params, null, reportName, "info/print/" + reportName));
        setSize(900, 650);
    }
}
