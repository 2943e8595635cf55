/*
 * Recomputes the closing stock of one item batch from its stock_io movements in three steps on one
 * connection: choose the row that takes the movements, sum the net movement, then update every row
 * of the batch.
 */
package inventory.db.stock;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.beverage.db.Database;

public class Stock_AutoReconcile {

    private final long invId;
    private final String batchNo;

    public Stock_AutoReconcile(long invId, String batchNo) {
        this.invId = invId;
        this.batchNo = batchNo;
    }

    // closing = opening + in - out - lost; stock_io has no godown, so the movements go to the
    // batch's godown 1 row (or its first row), the other godown rows close at their opening
    public void reconcile() {
        try (Connection con = Database.connect()) {
            long rowId = 0;
            int moved = 0;
            // Godown 1 sorts first, then the lowest id, so the choice is stable when godown 1 has
            // no row.
            try (PreparedStatement ps = StockSql.prepare(con, "SELECT id FROM inv_stock WHERE inv_id = ? AND batch_no = ? "
                    + "ORDER BY CASE WHEN godown_id = 1 THEN 0 ELSE 1 END, id LIMIT 1", invId, batchNo); ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    // With no stock row there is nothing to update, and the movements are not
                    // read.
                    return;
                }
                rowId = rs.getLong(1);
            }
            try (PreparedStatement ps = StockSql.prepare(con, "SELECT COALESCE(SUM(CASE WHEN io_type = 'I' THEN qnty_sub_unit "
                    + "WHEN io_type IN ('O', 'TL', 'GL') THEN -qnty_sub_unit ELSE 0 END), 0) FROM stock_io WHERE inv_id = ? AND batch_no = ?",
                    invId, batchNo); ResultSet rs = ps.executeQuery()) {
                // An aggregate without GROUP BY always yields one row, and COALESCE turns no
                // movements into 0; for example, I 24, O 10 and TL 2 give 12.
                rs.next();
                moved = rs.getInt(1);
            }
            // With opening 5 on the chosen row, 3 on another and 12 moved, the rows close at 17
            // and 3.
            try (PreparedStatement ps = StockSql.prepare(con, "UPDATE inv_stock SET closing_stock = opening_stock "
                    + "+ CASE WHEN id = ? THEN ? ELSE 0 END WHERE inv_id = ? AND batch_no = ?", rowId, moved, invId, batchNo)) {
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
