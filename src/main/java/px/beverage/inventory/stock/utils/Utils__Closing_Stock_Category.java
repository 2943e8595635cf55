/*
 * Shows closing stock summarized per category and packing, with item counts, bottle counts and
 * closing values, and totals in labels. LoadAll fetches the summary on a background worker. Back
 * on the event thread, PopulateTable rebuilds the rows while summing running totals, which Total
 * then shows. The shared fields sList, Closing_stock and Closing_Value carry data between these
 * steps, so Total must follow PopulateTable, and setupUI(JTable, ...) must run before LoadAll,
 * shortCut or exportToXL.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockList_ClosingOnly;
import inventory.model.InvStock;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.table.style.TableStyle;

public class Utils__Closing_Stock_Category {
	
	ArrayList<InvStock> sList;
	JInternalFrame frame;
	JTable table;
	JLabel L_TotalGroups, L_Closing_Value, L_Closing_stock;
	JLabel l_Date, l_Valuation;
	/**
	 * Running totals filled by PopulateTable and shown by Total.
	 */
	int TotalGroups, Closing_stock;
	double Closing_Value;
	JTextField TF_Search;
	DefaultTableModel model;
	TableStyle ts;

	public Utils__Closing_Stock_Category(JInternalFrame frame) {
		this.frame = frame;
	}

	
	/**
	 * Hides the category id and packing columns. Their values stay in the model for the Enter
	 * action to read.
	 */
	public void setupUI(JTable table, JLabel L_TotalGroups, JLabel L_Closing_stock, JLabel L_Closing_Value, JTextField TF_Search) {
		this.table = table; this.L_TotalGroups = L_TotalGroups;
		this.L_Closing_Value = L_Closing_Value; this.L_Closing_stock = L_Closing_stock;
		this.TF_Search = TF_Search;
		model = (DefaultTableModel) table.getModel();
		
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(category_id);
		ts.HideColumn(packing);
		
		ts.cellAlign(packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(items, TableStyle.CELL_ALIGN_CENTER);		
		ts.cellAlign(closing_stock, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(closing_bl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(closing_lpl, TableStyle.CELL_ALIGN_RIGHT);		
		ts.cellAlign(closing_value, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
	}
	
	public void setupUI(JLabel l_Date, JLabel l_Valuation) {
		this.l_Date = l_Date; this.l_Valuation = l_Valuation;
		// The date label shows the current date, set once when this setup runs.
		l_Date.setText( new DateTimes().getStrDate( System.currentTimeMillis() ) );
	}

	
	public void LoadAll() {
		ts.ClearRows();
		
		// The list is read off the event thread, and done runs on the event thread. When
		// ErrorDialog.failed reports a failure, nothing is filled and the table stays cleared.
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				sList = new StockList_ClosingOnly().byCategoryAndPacking();
				return null;
			}
			
			@Override
			protected void done() {
				if (ErrorDialog.failed(this, frame)) {
					return;
				}
				PopulateTable();
				Total();
			}
		};
		
		// The worker starts 300 ms later on a one-thread scheduler. Calling shutdown right after
		// scheduling still lets that delayed task run under the default policy, and the thread
		// then ends.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(worker, 300, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}
	
	
	public void Total() {
		// The group count is the table's current row count, so it reflects any active filter.
		L_TotalGroups.setText(table.getRowCount()+"");
		L_Closing_stock.setText(Closing_stock+ " BTLS");
		L_Closing_Value.setText(df.format(Closing_Value));
	}

	private void PopulateTable() {
		// Totals are reset before summing, so repeated loads do not accumulate. An empty list
		// leaves both totals at zero.
		ts.ClearRows();Closing_stock = 0;Closing_Value = 0.0;
		if(sList.isEmpty())return;
		
		for(InvStock item : sList) {
			Closing_stock += item.getClosingStock();
			Closing_Value += item.getClosingValue();
			
			// Zero stock and zero value show as blank cells. One bottle reads 1 BTL, and more
			// read, for example, 5 BTLS.
			model.addRow(new Object[] { 
				item.getItemCategoryId(),
				item.getItemCategoryName(),
				item.getItemGroupName(),
				String.valueOf(item.getPacking()),
				String.valueOf(item.getItemCount()),
				(item.getClosingStock() == 0) ? "" : (item.getClosingStock() == 1) ? item.getClosingStock() + " BTL" : item.getClosingStock() +" BTLS" ,
				(item.getClosingValue() == 0.00) ? "" : Decimals.get2(item.getClosingValue()),		
			});
		}
	}

	
	
	/**
	 * F5 reloads, typing in the search field filters the rows, and Enter reads the selected row's
	 * category id and packing from the hidden columns.
	 */
	public void shortCut() {
		WinKeysAction acttion = new WinKeysAction(frame);
		acttion.setFocusOnTable(table);
		acttion.setFocusOnSearch(TF_Search);
		acttion.setF5(() -> { LoadAll(); });

		
		TableRowFilter filter = new TableRowFilter(table );
		filter.filterOnKeyPress(TF_Search);

		
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.setENTER(() -> {
			long Item_category_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), category_id).toString());
			int Packing = Integer.parseInt(table.getValueAt(table.getSelectedRow(), packing).toString());
		});
	}
	
	
	/**
	 * Exports cells 1, 2, 4, 5 and 6 of each row as PopulateTable builds it: category name, group
	 * name, item count, closing text and closing value. They are paired with the headers by
	 * position.
	 */
	public void exportToXL() {
		String[] header = {
				"CATEGORY NAME",
				"GROUP NAME",
				"ITEMS",
				"CLOSING",
				"CLOSING VALUE"
		};
		
		int[] columns = { 1, 2, 4, 5, 6 };
		
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	
	/**
	 * Column indices used in setupUI for hiding and alignment, and by the Enter action for its
	 * reads.
	 */
	int category_id = 0;
	int category_name = 1;
	int group_name = 2;
	int packing = 3;
	int items = 4;
	int closing_stock = 5;
	int closing_bl = 6;
	int closing_lpl = 7;
	int closing_value = 8;
	
}
