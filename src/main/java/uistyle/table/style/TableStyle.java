/*
 * Wraps one JTable and applies look and cell-reading helpers to it: a bold header that cannot be
 * reordered, per-column alignment, hiding a column by giving it zero width, fitting column widths
 * to content, clearing rows, and reading cells as text or numbers. Every call works on the table
 * given to the constructor.
 */
package uistyle.table.style;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableStyle {

    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;
    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;

    private final JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        // A table whose header has been set to null is left unchanged.
        if (header == null) {
            return;
        }
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        header.setReorderingAllowed(false);
    }

    public void cellAlign(int column, int align) {
        // A fresh renderer each call replaces the column's renderer, so alignments do not stack
        // and any earlier custom renderer is dropped.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(column).setCellRenderer(renderer);
    }

    public void HideColumn(int column) {
        TableColumn col = table.getColumnModel().getColumn(column);
        // All three widths at 0 keep the column's data in the model but take it off screen;
        // autoResize recognises such a column by its max width of 0 and skips it.
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);
    }

    // preferred width = widest of header and cells; hidden (max width 0) columns are left alone
    public void autoResize() {
        JTableHeader header = table.getTableHeader();
        for (int c = 0; c < table.getColumnCount(); c++) {
            TableColumn col = table.getColumnModel().getColumn(c);
            if (col.getMaxWidth() == 0) {
                continue;
            }
            // 40 pixels is the floor for a column with a short heading and narrow or no cells.
            int width = 40;
            if (header != null) {
                TableCellRenderer hr = col.getHeaderRenderer() != null ? col.getHeaderRenderer() : header.getDefaultRenderer();
                // The header renderer is asked with row -1, the row index used for header cells.
                Component comp = hr.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, c);
                width = Math.max(width, comp.getPreferredSize().width);
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                // prepareRenderer returns the component as it would be painted for that cell, so
                // its preferred width reflects the shown text and font.
                Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                width = Math.max(width, comp.getPreferredSize().width);
            }
            // For a widest cell of 120 pixels and the default 1-pixel intercell spacing, the
            // preferred width becomes 120 + 1 + 10 = 131.
            col.setPreferredWidth(width + table.getIntercellSpacing().width + 10);
        }
    }

    /**
     * Works only when the model is a DefaultTableModel, as tables from FormFrame.table are;
     * another model type throws ClassCastException.
     */
    public void ClearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    /**
     * The long is narrowed to int, so a value outside int range wraps.
     */
    public int getInt(int row, int column) {
        return (int) getLong(row, column);
    }

    public long getLong(int row, int column) {
        Object value = table.getValueAt(row, column);
        // longValue truncates, so a cell holding 2.9 reads as 2.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = getString(row, column);
        // A blank or null cell reads as 0; any other text must be a plain whole number, or
        // parseLong throws NumberFormatException, as it would for "5/2".
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    public String getString(int row, int column) {
        Object value = table.getValueAt(row, column);
        // Null becomes the empty string and surrounding spaces are trimmed, which getLong relies
        // on for its blank check.
        return value == null ? "" : value.toString().trim();
    }
}
