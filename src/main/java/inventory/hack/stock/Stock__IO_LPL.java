/*
 * Fills a stock in/out table with quantities in LPL and binds keyboard shortcuts. The frame and
 * table are passed in on each call rather than kept in fields. PopulateTable clears the model,
 * hides the two id columns, right-aligns the quantity and value columns, then adds one row per
 * inward or outward record. ShortCuts lets Enter open the selected row's voucher and Down move
 * focus into the table.
 */
package inventory.hack.stock;

import conf.Application;

import globals.WindowOpen;

import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;

import styles.TableCellAlign;

public class Stock__IO_LPL {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Reads the master id from hidden column 1 and the voucher type from column 4 of the selected
     * row.
     */
    public void ShortCuts(final JInternalFrame frame, final JTable table, JTextField tf_search) {
        String key_enter = "ENTER";
        String key_down = "DOWN";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);

        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() == -1) {
                    return;
                }
                long masterId = Long.parseLong(table.getValueAt(table.getSelectedRow(), 1).toString());
                String vchType = table.getValueAt(table.getSelectedRow(), 4).toString();

                WindowOpen win = new WindowOpen();
                if (vchType.equals("SALE") || vchType.equals("PURCHASE")) {
                    // Builds a Sales window for SALE and a Purchase window for PURCHASE, both
                    // keyed by the master id.
                    win.open(vchType.equals("SALE") ? new Sales(masterId) : new Purchase(masterId), frame.getDesktopPane());
                }
            }
        };

        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.isFocusOwner() == false) {
                    if (table.getRowCount() > 0) {
                        table.grabFocus();
                        table.setRowSelectionInterval(0, 0);
                    }
                }
            }
        };

        // The Enter binding works only while the table has focus. The Down binding works from
        // anywhere inside the frame.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);

        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
        frame.getActionMap().put(key_down, __down);

    }

    public void PopulateTable(JTable table, ArrayList<StockIO> list) {
        ResetTable(table);
        // Setting the minimum, preferred and maximum widths to 0 hides the id and master-id
        // columns while keeping their values readable.
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(0).setPreferredWidth(0);
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(1).setMinWidth(0);
        table.getColumnModel().getColumn(1).setPreferredWidth(0);
        table.getColumnModel().getColumn(1).setMaxWidth(0);
        TableCellAlign align = new TableCellAlign();
        align.alignRight(table, 6);
        align.alignRight(table, 7);
        align.alignRight(table, 8);
        align.alignRight(table, 9);

        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {
            for (StockIO item : list) {
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());
                // Rows have ten cells. "I" fills columns 6–7 and "O" fills columns 8–9. Any other
                // type, such as "TL", adds no row.
                if (item.getIoType().equals("I")) {
                    model.addRow(new Object[]{
                        item.getId(),
                        item.getMasterId(),
                        sdf.format(cl.getTimeInMillis()),
                        item.getLedgerName(),
                        item.getVchType(),
                        item.getVchNo(),
                        item.getQntyLPL() + " LPL",
                        df.format(item.getShippedAmount()),
                        "", ""
                    });
                } else if (item.getIoType().equals("O")) {
                    model.addRow(new Object[]{
                        item.getId(),
                        item.getMasterId(),
                        sdf.format(cl.getTimeInMillis()),
                        item.getLedgerName(),
                        item.getVchType(),
                        item.getVchNo(),
                        "", "", item.getQntyLPL() + " LPL",
                        df.format(item.getShippedAmount())
                    });
                }

            }
        }

    }

    /**
     * Removes row 0 as many times as the model had rows. Each removal shifts the rest up, so three
     * rows take three removals of index 0.
     */
    private void ResetTable(JTable table) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int rows = model.getRowCount();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                model.removeRow(0);
            }
        }
    }
}
