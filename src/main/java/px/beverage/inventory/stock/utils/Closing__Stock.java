/*
 * Fills a stock table with each item's closing stock and its closing MRP, product, VAT, duty and
 * fee values, and shows their totals in labels. Both setupUI calls must run before any load,
 * because the loads use the style helper, model, labels, check box and search field that those
 * calls store. Every load method fetches a list through Stock_ListLoader, rebuilds all rows in
 * PopulateTable and recomputes the labels in Total, so the table and labels describe the same
 * list. Key bindings reload with F5 and open detail windows for the selected row's hidden id.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_ListLoader;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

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
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.entr.Inventory_Master;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Closing__Stock {
	
	JInternalFrame frame;
	JTable table;
	JLabel L_TotalItem, L_ClosingStock, L_ProductValue, L_ClosingValue, L_Vat, L_Adv, L_Fees;
	JTextField tf_ItemSearch;
	JCheckBox cBox;
	DefaultTableModel model;
	TableStyle ts;
	
	public Closing__Stock(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Keeps the table and the seven total labels. It hides the id column, which stays in the model
	 * for getVal__Id, and right-aligns the numeric columns. The tcol_ indices used here must match
	 * the row layout built in PopulateTable.
	 */
	public void setupUI(JTable table, JLabel L_TotalItem, JLabel L_ClosingStock, JLabel L_ProductValue, JLabel L_ClosingVal, 
			JLabel L_Vat, JLabel L_Adv, JLabel L_Fees) {
		
		this.table = table; this.L_TotalItem = L_TotalItem;
		this.L_ClosingStock = L_ClosingStock; this.L_ProductValue = L_ProductValue; this.L_ClosingValue = L_ClosingVal;
		this.L_Vat = L_Vat; this.L_Adv = L_Adv; this.L_Fees = L_Fees;
		
		model = (DefaultTableModel) table.getModel();
		
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(tcol_id);
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_itemVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_advVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_vatVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_feeVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_mrpVal, TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
	}
	
	public void setupUI(JTextField tf_ItemSearch, JCheckBox cBox) {
		this.tf_ItemSearch = tf_ItemSearch;
		this.cBox = cBox;
	}

	public void LoadAll() {
		// The check box state is passed to the loader, so setupUI(JTextField, JCheckBox) must have
		// run first. F5 re-reads the box on every reload.
		ArrayList<InvStock> sList = new Stock_ListLoader().loadAll(cBox.isSelected());
		PopulateTable(sList);
		Total(sList);
		setTableFocus();
	}
	
	/**
	 * Unlike the other loads, this one does not call setTableFocus, so focus stays where it was,
	 * for example in the search field.
	 */
	public void Load_Search(String str) {
		ArrayList<InvStock> list = new Stock_ListLoader().loadSearch(str);
		PopulateTable(list);
		Total(list);
	}
	
	public void Load_ByGroup(long group) {
		ArrayList<InvStock> list = new Stock_ListLoader().getByGroupId(group);
		PopulateTable(list);
		Total(list);
		setTableFocus();
	}
	
	public void Load_ByCategory(long category) {
		ArrayList<InvStock> list = new Stock_ListLoader().getByCategoryId(category);
		PopulateTable(list);
		Total(list);
		setTableFocus();
	}
	
	private void PopulateTable(ArrayList<InvStock> list) {
		// Rows are cleared first, so each load replaces the table contents instead of appending to
		// them. An empty list leaves the table empty.
		ts.ClearRows();
		if(list.isEmpty())
			return;

		for(InvStock item : list) {
			// Cells follow the tcol_ order: hidden id, code, name, packing written as packing.unit
			// value, category and stock text. Then come the MRP, product, VAT, duty and fee
			// values, each being the per-unit amount rounded half-even to two places and then
			// multiplied by the closing quantity. For example, closing 12 with a unit value of
			// 10.125 gives 10.12 × 12 = 121.44. The last cell is the item's own closing value with
			// tax.
			model.addRow(new Object[] { 
				item.getInvId(), item.getItemCode(), item.getItemName(), 
				item.getPacking() + "." + item.getItemUnitValue(),
				item.getItemCategoryName(), 
				item.getStockInString(item.getClosingStock(), item.getItemUnitValue()),

				df.format(new BigDecimal(item.getClosingStock())
						.multiply( new BigDecimal(item.getItemMRPValue()).setScale(2, RoundingMode.HALF_EVEN) )),
				
				df.format(new BigDecimal(item.getClosingStock())
						.multiply( new BigDecimal(item.getItemValue()).setScale(2, RoundingMode.HALF_EVEN) )),

				df.format(new BigDecimal(item.getClosingStock())
						.multiply( new BigDecimal(item.getVatValue()).setScale(2, RoundingMode.HALF_EVEN) )),

				df.format(new BigDecimal(item.getClosingStock())
						.multiply( new BigDecimal(item.getAdvValue()).setScale(2, RoundingMode.HALF_EVEN) )),

				df.format(new BigDecimal(item.getClosingStock())
						.multiply( new BigDecimal(item.getFeesValue()).setScale(2, RoundingMode.HALF_EVEN) )),

				df.format(item.getClosingValueWithTax())
			});

		}
	}

	private void Total(ArrayList<InvStock> list) {
		// Totals are computed by StockFactory from the list itself, not summed from the table
		// cells. An empty list shows 0 Items.
		int totalItem = list.size();
		String totalStock = sf.getTotalClosingStock(list);
		
		L_TotalItem.setText(totalItem + " Items");
		L_ClosingStock.setText(totalStock);
		
		L_ClosingValue.setText(df.format(sf.getTotalValueWithTax(list)));

		L_ProductValue.setText(df.format(sf.getTotalProductValue(list)));
		L_Vat.setText(df.format(sf.getTotalVATValue(list)));
		L_Adv.setText(df.format(sf.getTotalAdvValue(list)));
		L_Fees.setText(df.format(sf.getTotalFeesValue(list)));
		
	}

	/**
	 * Binds the window keys that move focus to the search field and to the table, and binds F5 to
	 * rerun LoadAll with the current check box state.
	 */
	public void frameShortCuts() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnSearch(tf_ItemSearch);
		wKey.setFocusOnTable(table);
		
		wKey.setF5(new OnWinKey() {
			@Override
			public void run() {
				LoadAll();		
			}
		});
	}

	/**
	 * Plain Enter opens the stock detail window and Ctrl+Enter opens the inventory master, both
	 * for the id of the selected row. One WindowOpener is shared by both actions.
	 */
	public void TableShortcuts() {
		WindowOpener opener = new WindowOpener();
		
		TableKeysAction tKey = new TableKeysAction(table);
		
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			@Override
			public void run() {
				opener.openDown(frame.getDesktopPane(), new Stock_By_InvId(getVal__Id()));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
			@Override
			public void run() {
				opener.openDown(frame.getDesktopPane(), new Inventory_Master(getVal__Id()));
			}
		});
	
	}

	/**
	 * With no rows, focus goes to the search field. Otherwise the first row is selected, so Enter
	 * acts on an item row straight away.
	 */
	public void setTableFocus() {
		if(table.getRowCount() == 0) tf_ItemSearch.grabFocus();
		else { 
			table.grabFocus();
			table.setRowSelectionAllowed(true);
			table.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Header names pair with the column indices by position, so both arrays must keep the same
	 * order and length. The hidden id column is left out, and the duty column (tcol_advVal) is
	 * exported under EX DUTY VALUE.
	 */
	public void exportToXL() {
		String[] header = { "ITEM CODE", "ITEM NAME", "PACKING", "CATEGORY", "CLOSING STOCK", "MRP VALUE", "PRODUCT VALUE", 
				"VAT VALUE", "EX DUTY VALUE", "FEES VALUE", "CLOSING VALUE" };
		
		int[] columns = { tcol_code, tcol_name, tcol_packing, tcol_category, tcol_clStk, tcol_mrpVal, tcol_itemVal, tcol_vatVal,
				tcol_advVal, tcol_feeVal, tcol_clVal };
		
		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}
	
	/**
	 * Returns 0 for an empty table. Otherwise it parses the hidden id cell of the selected row.
	 */
	private long getVal__Id() {
		return (table.getRowCount() == 0) ? 0 : Long.parseLong( table.getValueAt(table.getSelectedRow(), tcol_id).toString() );
	}

	/**
	 * One two-decimal format is shared by all money cells and labels, and StockFactory supplies
	 * the label totals.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	StockFactory sf = new StockFactory();
	
	/**
	 * Model column indices. They must agree with the cell order in PopulateTable and with the
	 * export mapping.
	 */
	int tcol_id = 0;
	int tcol_code = 1;
	int tcol_name = 2;
	int tcol_packing = 3;
	int tcol_category = 4;
	int tcol_clStk = 5;
	int tcol_mrpVal = 6;
	int tcol_itemVal = 7;
	int tcol_vatVal = 8;
	int tcol_advVal = 9;
	int tcol_feeVal = 10;
	int tcol_clVal = 11;

}
