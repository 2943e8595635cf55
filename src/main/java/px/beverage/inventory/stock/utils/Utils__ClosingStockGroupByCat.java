/*
 * Builds a closing-stock report as on a chosen date, laid out in category blocks: a heading row,
 * one row per item with its stock, BL, LPL and value, a TOTAL row and a blank spacer. Closing
 * quantities are recomputed here from each item's opening stock plus the stock movements up to the
 * end of the picked day. Both setupUI calls must precede LoadAll and setActions. LoadAll also
 * writes each recomputed closing back into the item objects so that StockFactory can total them
 * for the labels. Heading, total and spacer rows carry empty code and id cells, which the renderer
 * and getVal__Id use to tell them apart.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.StockList_ClosingOnly;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.model.StockIO;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.inventory.entr.Inventory_Master;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ProgressDialog;
import uistyle.table.style.TableStyle;

public class Utils__ClosingStockGroupByCat {

	JInternalFrame frame;
	JTable table;
	JLabel L_TotalItem, L_ClosingStock;
	JTextField tf_ItemSearch;
	JCheckBox cBox;
	JXDatePicker dtPiker;
	DefaultTableModel model;
	TableStyle ts;

	public Utils__ClosingStockGroupByCat(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Hides the id column and right-aligns the stock and measure columns. The date picker kept
	 * here sets the cut-off for every later LoadAll.
	 */
	public void setupUI(JTable table, JXDatePicker dtPiker, JLabel L_TotalItem, JLabel L_ClosingStock) {

		this.table = table;
		this.dtPiker = dtPiker;
		this.L_TotalItem = L_TotalItem;
		this.L_ClosingStock = L_ClosingStock;
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(tcol_id);
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_totalBl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_totalLPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_totalValu, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
	}

	public void setupUI(JTextField tf_ItemSearch, JCheckBox cBox) {
		this.tf_ItemSearch = tf_ItemSearch;
		this.cBox = cBox;
	}

	public void LoadAll() {
		ts.ClearRows();

		// Uses the last moment of the picked day, so movements made on that date are included.
		long millis = new DateSetter().getLastMillisOfDay(dtPiker);

		// get all category list
		ArrayList<InvStock> catList = new StockList_ClosingOnly().catList().get();

		// get all items stock statement upto selected date
		ArrayList<StockIO> ioList = new StockIO_StatementLoader().statementSummary(0L, millis);

		// every item row, with its closing as on the date, for the totals
		ArrayList<InvStock> items = new ArrayList<>();

		// Builds one block per category. Each catList entry supplies the category id, name and
		// group name.
		for (InvStock stock : catList) {
			long catId = stock.getItemCategoryId();

			// The heading row has text only in the name column. Its empty code cell makes
			// TableCell draw it in bold.
			model.addRow(new Object[] { "", "", stock.getItemCategoryName() + " [" + stock.getItemGroupName() + "] ", "",
					"", "", "", "" });

			// Per-category running totals, reset at the start of each block.
			BigDecimal _totalBl = new BigDecimal("0");
			BigDecimal _totalLpl = new BigDecimal("0");
			BigDecimal _totalVal = new BigDecimal("0");

			// get stock list of each category
			ArrayList<InvStock> iList = new Stock_ListLoader().getByCategoryId(catId);

			for (InvStock stk : iList) {
				int opening = stk.getOpeningStock();
				int in = 0, out = 0, lost = 0;

				// Every movement from time 0 up to the cut-off is scanned for each item. Only the
				// types I, O and TL count, and any other type is ignored. For example, opening 10
				// with I 24, O 6 and TL 1 gives a closing of 27.
				for (StockIO io : ioList) {
					if (io.getIoType().equals("I") && io.getItemId() == stk.getInvId())
						in += io.getQntySubUnit();

					if (io.getIoType().equals("O") && io.getItemId() == stk.getInvId())
						out += io.getQntySubUnit();

					if (io.getIoType().equals("TL") && io.getItemId() == stk.getInvId())
						lost += io.getQntySubUnit();
				}

				int closing = opening + in - out - lost;
				// Writing the closing back into the item lets sf.getTotalClosingStock below total
				// the as-on-date quantities.
				stk.setClosingStock(closing);
				items.add(stk);

				String _closing = new StockFactory().getStockInString(closing, stk.getItemUnitValue());

				BigDecimal _bl = new BigDecimal(stk.getBLInSubUnit());
				BigDecimal _lpl = new BigDecimal(stk.getLPLInSubUnit());
				BigDecimal _cl = new BigDecimal(closing);
				BigDecimal _val = new BigDecimal(stk.getItemValue());

				// The getBLInSubUnit and getLPLInSubUnit figures times the closing count are kept
				// to three places, and the value to two, all rounded half-even. For example, 0.75
				// with a closing of 24 gives 18.000. The block totals add these already-rounded
				// amounts.
				BigDecimal closingBl = _bl.multiply(_cl).setScale(3, RoundingMode.HALF_EVEN);
				BigDecimal closingLPL = _lpl.multiply(_cl).setScale(3, RoundingMode.HALF_EVEN);
				BigDecimal closingVal = _val.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

				_totalBl = _totalBl.add(closingBl);
				_totalLpl = _totalLpl.add(closingLPL);
				_totalVal = _totalVal.add(closingVal);

				// The BigDecimal results go into the cells unformatted, so their scale decides how
				// many decimals TableCell shows.
				model.addRow(new Object[] { stk.getInvId(), stk.getItemCode(), stk.getItemName(), stk.getPacking(),
						_closing, closingBl, closingLPL, closingVal });
			}

			// A TOTAL row and a blank spacer close the block. Both have empty code and id cells.
			model.addRow(new Object[] { "", "", "TOTAL", "", "", _totalBl, _totalLpl, _totalVal });

			model.addRow(new Object[] { "", "", "", "", "", "", "", "" });

		}

		// The label totals span every item of every category. An empty category list shows 0
		// Items.
		model.fireTableDataChanged();
		L_TotalItem.setText(items.size() + " Items");
		L_ClosingStock.setText(sf.getTotalClosingStock(items));

		// TableCell renderers are installed on the name column and the three measure columns after
		// each load, replacing the renderer those columns had. Their alignment then comes from
		// TableCell.
		table.getColumnModel().getColumn(tcol_name).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_totalBl).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_totalLPL).setCellRenderer(new TableCell());
		table.getColumnModel().getColumn(tcol_totalValu).setCellRenderer(new TableCell());

	}

	/**
	 * Shows the progress dialog tied to the window that holds this frame, then repaints the frame.
	 * hideDialog does the reverse.
	 */
	public void showDialog() {
		ProgressDialog.getInstance(SwingUtilities.getWindowAncestor(frame)).showDialog();
		frame.repaint();
	}

	public void hideDialog() {
		ProgressDialog.getInstance(SwingUtilities.getWindowAncestor(frame)).hideDialog();
		frame.repaint();
	}

	/**
	 * F5 rebuilds the report for the date currently in the picker. Enter and Ctrl+Enter open the
	 * stock detail or the inventory master window, but only when the selected row's id is above 0.
	 * Typing in the search field filters the rows.
	 */
	public void setActions() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(tf_ItemSearch);
		wKey.setFocusOnTable(table);

		wKey.setF5(() -> {
			LoadAll();
		});

		TableKeysAction tKey = new TableKeysAction(table);

		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			@Override
			public void run() {
				long id = getVal__Id();
				if (id > 0)
					new WindowOpener(frame).OpenDown(new Stock_By_InvId(id));
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
			@Override
			public void run() {
				long id = getVal__Id();
				if (id > 0)
					new WindowOpener(frame).OpenDown(new Inventory_Master(id));
			}
		});

		new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);

	}

	/**
	 * Focus goes to the search field when the table is empty. Otherwise the first row is selected,
	 * which in an unfiltered report is the first category heading.
	 */
	public void setTableFocus() {
		if (table.getRowCount() == 0)
			tf_ItemSearch.grabFocus();
		else {
			table.grabFocus();
			table.setRowSelectionAllowed(true);
			table.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The header and column arrays pair by position. The hidden id column is left out.
	 */
	public void exportToXL() {
		String[] header = { "ITEM CODE", "ITEM NAME", "PACKING", "STOCK", "BL", "LPL", "CLOSING VALUE" };

		int[] columns = { tcol_code, tcol_name, tcol_packing, tcol_clStk, tcol_totalBl, tcol_totalLPL, tcol_totalValu };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	// 0 on a category heading, total or blank row, whose id cell is empty
	private long getVal__Id() {
		return (table.getRowCount() == 0 || table.getValueAt(table.getSelectedRow(), tcol_id).toString().isEmpty()) ? 0
				: Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
	}

	/**
	 * Styles any row whose code cell is empty (headings, TOTAL and spacer rows) in bold red, or
	 * yellow when selected. Other rows are drawn in black, or in the table's selection color when
	 * selected.
	 */
	class TableCell extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);

			// The renderer is given a view row index, and getValueAt on the table also takes view
			// indices, so the check stays correct while rows are filtered.
			String str = table.getValueAt(row, tcol_code).toString();

			if (str.isEmpty()) {
				if (isSelected)
					c.setForeground(Color.YELLOW);
				else
					c.setForeground(Color.RED);

				c.setFont(new Font("Tahoma", Font.BOLD, 14));
			} else {
				if (isSelected)
					c.setForeground(table.getSelectionForeground());
				else
					c.setForeground(Color.BLACK);
			}

			// Column 3 (packing) keeps its alignment. Columns to its left are left-aligned and
			// columns to its right are right-aligned.
			if (column < tcol_packing)
				setHorizontalAlignment(SwingConstants.LEFT);
			if (column > tcol_packing)
				setHorizontalAlignment(SwingConstants.RIGHT);

			return c;
		}
	}

	/**
	 * Column indices for the eight cells every row carries. Heading, total and spacer rows must
	 * keep that same length.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();

	int tcol_id = 0;
	int tcol_code = 1;
	int tcol_name = 2;
	int tcol_packing = 3;

	int tcol_clStk = 4;
	int tcol_totalBl = 5;
	int tcol_totalLPL = 6;
	int tcol_totalValu = 7;

}
