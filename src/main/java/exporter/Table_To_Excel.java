/*
 * Writes the visible rows of a JTable into a one-sheet .xls workbook with Apache POI. All four
 * chained setters must be called before export. export puts the header titles in row 0, then
 * writes the chosen model columns of each view row into the rows after it. Success or an I/O
 * failure is shown in a dialog unless the environment is headless.
 */
package exporter;

import java.awt.GraphicsEnvironment;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Table_To_Excel {

    public Table_To_Excel setColumnNames(String[] header) {
        this.header = header;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public void export() {
        // The check ignores case, so Report.XLS is kept as it is while Report becomes Report.xls.
        String path = fileName.toLowerCase().endsWith(".xls") ? fileName : fileName + ".xls";
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            HSSFSheet sheet = wb.createSheet("Sheet1");
            HSSFRow row = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) {
                row.createCell(c).setCellValue(header[c]);
            }
            TableModel model = table.getModel();
            for (int r = 0; r < table.getRowCount(); r++) {
                row = sheet.createRow(r + 1);
                // Mapping view rows to model rows makes a sorted or filtered table export the
                // rows, in the order, that the user sees; the entries in columns are model
                // indexes, not view indexes.
                int modelRow = table.convertRowIndexToModel(r);
                for (int c = 0; c < columns.length; c++) {
                    Object value = model.getValueAt(modelRow, columns[c]);
                    // A null value leaves the cell uncreated rather than writing empty text.
                    if (value != null) {
                        setValue(row.createCell(c), value);
                    }
                }
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                wb.write(out);
            }
            if (!GraphicsEnvironment.isHeadless()) {
                JOptionPane.showMessageDialog(null, "Exported to " + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!GraphicsEnvironment.isHeadless()) {
                JOptionPane.showMessageDialog(null, "Export failed: " + e.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void setValue(HSSFCell cell, Object value) {
        String text = value.toString().trim();
        // Number values go in as doubles; any other value is tested as text next.
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (text.matches("-?(0|[1-9]\\d{0,14})(\\.\\d+)?")) {
            // plain numbers only: codes with leading zeros stay text
            cell.setCellValue(Double.parseDouble(text));
        } else {
            // Writes the untrimmed toString, so text cells keep their spaces. For example, "00123"
            // fails the pattern because of its leading zero and stays text, while "-12.50" becomes
            // the number -12.5.
            cell.setCellValue(value.toString());
        }
    }

    String[] header;
    int[] columns;
    String fileName;
    JTable table;
}
