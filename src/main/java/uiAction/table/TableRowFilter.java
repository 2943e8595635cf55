/*
 * Filters a table's visible rows by the text typed in a search field. Each key release re-reads
 * the field and sets a case-insensitive literal regex filter on the table's TableRowSorter, which
 * is created and installed when the table has none for its current model.
 */
package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableRowFilter {

    private final JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    public void filterOnKeyPress(JTextField searchField) {
        searchField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(searchField.getText());
            }
        });
    }

    public void filter(String text) {
        // Pattern.quote makes the text match literally, so "1.5" does not match "135". The filter
        // with no column indices matches in any column, and empty text removes the filter so all
        // rows show.
        sorter().setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
    }

    // callers build a new TableRowFilter per key, so reuse the sorter already on the table
    @SuppressWarnings("unchecked")
    private TableRowSorter<TableModel> sorter() {
        RowSorter<?> current = table.getRowSorter();
        // A sorter built for an earlier model is replaced, since it would not filter the table's
        // current data.
        if (current instanceof TableRowSorter && current.getModel() == table.getModel()) {
            return (TableRowSorter<TableModel>) current;
        }
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(table.getModel());
        table.setRowSorter(sorter);
        return sorter;
    }
}
