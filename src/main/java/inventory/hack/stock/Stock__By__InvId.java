/*
 * Shows one inventory item's stock, split by godown and batch, in a table, together with its total
 * opening, inward, outward and closing quantities and values in separate fields. setupUI must run
 * before loadTable, because loadTable clears rows through the TableStyle it creates.
 * TableShortcuts lets Enter open the stock movement window for the batch in the selected row.
 */
package inventory.hack.stock;

import conf.Application;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_IO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__By__InvId {

    public Stock__By__InvId(JInternalFrame frame) {
        this.frame = frame;
        frame.setBackground(Application.FRAME_TRANSPARENT);
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);

        ts.changeHeader();
        // Columns 3 and 4 hold the stock text and its value.
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void loadItem(long invId) {
        ArrayList<InvStock> sList = new Stock_ListLoader().getByInvId(invId);
        loadTable(sList);
    }

    /**
     * Takes all figures from the single summed record for the item. Quantities are written as
     * stock text built from the unit value, unit and sub-unit, and values use two decimals.
     */
    public void loadSummary(long invId, JTextField tf_opStock,
            JTextField tf_opValue, JTextField tf_inStock,
            JTextField tf_inValue, JTextField tf_outStock,
            JTextField tf_outValue, JTextField tf_clStock,
            JTextField tf_clValue) {

	InvStock stk = new StockCounter().getTotalSum(invId);
	
	tf_opStock.setText(sf.getStockInString(stk.getOpeningStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
	tf_inStock.setText(sf.getStockInString(stk.getInwardStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
	tf_outStock.setText(sf.getStockInString(stk.getOutwardStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
	tf_clStock.setText(sf.getStockInString(stk.getClosingStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));

	tf_opValue.setText(df.format(stk.getOpeningValue()));
	tf_inValue.setText(df.format(stk.getInwardValue()));
	tf_outValue.setText(df.format(stk.getOutwardValue()));
	tf_clValue.setText(df.format(stk.getClosingValue()));
    }

    /**
     * Serial numbers start at 1. The value is the closing stock times the item value: for example,
     * a stock of 12 at 2.5 gives "30.00".
     */
    public void loadTable(ArrayList<InvStock> sList) {
        ts.ClearRows();
	
	if(sList.isEmpty()) {
	    return;
	}
	
	int slNo = 0;
	for(InvStock stk : sList) {
	    slNo++;
	    model.addRow(new Object[] {
		slNo,
		stk.getGodownName(),
		stk.getBatchNo(),
		sf.getStockInString(stk.getClosingStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()),
		df.format(stk.getClosingStock() * stk.getItemValue())
	    });
	}
    }

    /**
     * Reads the batch number from column 2 of the selected row and opens the movement window for
     * that item and batch. If no row is selected, nothing happens.
     */
    public void TableShortcuts(final long itemId) {
        final WindowOpener opener = new WindowOpener();
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() == -1) {
                    return;
                }
                String batchNo = table.getValueAt(table.getSelectedRow(), 2).toString();
                Stock_IO add = new Stock_IO(itemId, batchNo);
                opener.openDown(frame.getDesktopPane(), add);
            }
        });
    }
    StockFactory sf = new StockFactory();
    /**
     * With no locale given, this uses the default locale's decimal symbol.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    TableStyle ts;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
}
