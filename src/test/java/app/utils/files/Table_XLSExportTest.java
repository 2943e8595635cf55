/*
 * Checks that the XLS export writes only the chosen table columns, under the given headings, to a
 * file named after the name field in the chosen folder. The test fills the export's private fields
 * through TestDb.field, clicks its export button, then reads the file back with POI.
 */
package app.utils.files;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import px.beverage.TestDb;

public class Table_XLSExportTest {

    @Test
    public void exportWritesTheChosenColumnsUnderTheHeader() throws Exception {
        JTable table = new JTable(new Object[][]{{1, "W750", "OFFICERS CHOICE", "5/2"}, {2, "R375", "OLD MONK", "2/17"}},
                new Object[]{"ID", "CODE", "NAME", "STOCK"});
        // Indices 2 and 3 pick NAME and STOCK, so ID and CODE are left out of the sheet.
        Table_XLSExport export = new Table_XLSExport(table, new String[]{"ITEM NAME", "STOCK"}, new int[]{2, 3});
        File dir = Files.createTempDirectory("xls").toFile();
        ((JTextField) TestDb.field(export, "TF_Folder")).setText(dir.getPath());
        ((JTextField) TestDb.field(export, "TF_Name")).setText("Stock");
        ((JButton) TestDb.field(export, "Btn_Export")).doClick();

        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(new File(dir, "Stock.xls")))) {
            Sheet sheet = wb.getSheetAt(0);
            assertEquals("ITEM NAME", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 0 holds the headings, so table row 1, OLD MONK, lands in sheet row 2.
            assertEquals("OLD MONK", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("2/17", sheet.getRow(2).getCell(1).getStringCellValue());
            // getLastCellNum is one past the last cell index, so 2 means exactly two columns were
            // written.
            assertEquals(2, sheet.getRow(1).getLastCellNum());
        }
    }
}
