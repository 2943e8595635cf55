/*
 * Right-aligns one table column through TableStyle's cell alignment setting.
 */
package styles;

import javax.swing.JTable;
import uistyle.table.style.TableStyle;

public class TableCellAlign {

    public void alignRight(JTable table, int column) {
        new TableStyle(table).cellAlign(column, TableStyle.CELL_ALIGN_RIGHT);
    }
}
