/*
 * Runs an internal Swing form that adds a new price batch to the inventory item whose id is passed
 * to the constructor. The constructor builds the widgets and hands them to a
 * Price__n__Stock__Entry helper. It then queues that helper to load the item's data. Key listeners
 * on the amount and VAT fields make the helper recompute the tax figures on every key release, and
 * copy its per-unit and sub-unit results into this frame's double fields. Save checks the input,
 * builds InvPrice and InvTax from the fields and those cached values, inserts them with a fresh
 * InvStock through Price_Save, and shows the outcome in L_Message.
 */
package inventory.ui.pricing;

import conf.Application;

import inventory.db.pricing.Price_Loader;
import inventory.db.pricing.Price_Save;
import inventory.hack.pricing.Price__n__Stock__Entry;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import styles.TF;

import uiAction.tfield.TFieldValue;

/**
 * Every interaction runs from Swing listeners. The frame keeps its state in instance fields that
 * the listeners, setData and the save path all share, rather than passing values between methods.
 */
public class Price_Add_Batch extends JInternalFrame
{

	/**
	 * Creates new form Price_Add_Batch
	 */
	public Price_Add_Batch(long invID)
	{
		// invID is stored first because load_inv and setData read it later from the field, not
		// from the parameter.
		this.invID = invID;
		// The widgets must exist before loadDefault, which passes them to the helper and attaches
		// listeners; with the order swapped those calls would receive null fields.
		initComponents();
		loadDefault();
		// The Runnable goes onto the Swing event queue, so the data load starts only after the
		// frame is fully constructed and the current event has finished. Typing can therefore
		// happen on default values before LoadData fills them in.
		SwingUtilities.invokeLater(load_inv);
	}

	private void loadDefault()
	{
		setBackground(Application.FRAME_TRANSPARENT);
		// The helper is created here rather than at its declaration because it is given this
		// frame. Every later call through hack (setupUI, focus, LoadData, CalculateCost and the
		// getters) works on this one instance.
		hack = new Price__n__Stock__Entry(this);
		// The four setupUI calls pick different overloads by their argument lists: four text
		// fields, six text fields, eight labels and one button. Each widget has to be passed at
		// the position its overload expects.
		hack.setupUI(TF_BatchNo, TF_InterState, TF_DutyBySelf, TF_Mrp);
		hack.setupUI(TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees);
		hack.setupUI(L_Unit, L_Unit2, L_Unit3, L_Unit4, L_Unit5, L_Price_With_Tax, L_Cost_With_Tax, L_Message);
		hack.setupUI(Btn_Save);
		hack.focus();
		// Each of the six fields gets its own PriceCalculator. All of them call the same shared
		// helper and write the same cached fields, so editing any one of them refreshes every
		// derived figure.
		TF_Mrp.addKeyListener(new PriceCalculator());
		TF_VatPercentage.addKeyListener(new PriceCalculator());
		TF_SandardCost.addKeyListener(new PriceCalculator());
		TF_SandardPrice.addKeyListener(new PriceCalculator());
		TF_AdvLavy.addKeyListener(new PriceCalculator());
		TF_Fees.addKeyListener(new PriceCalculator());
		// The two flag fields use YesNo instead, so a keystroke replaces their whole text with YES
		// or NO rather than editing it.
		TF_InterState.addKeyListener(new YesNo(TF_InterState));
		TF_DutyBySelf.addKeyListener(new YesNo(TF_DutyBySelf));
	}

	/**
	 * The field initialiser runs before the constructor body, as Java instance initialisers do, so
	 * load_inv already exists when the constructor passes it to invokeLater.
	 */
	Runnable load_inv = new Runnable()
	{
		@Override
		public void run()
		{
			// LoadData receives the id stored by the constructor.
			hack.LoadData(invID);
		}
	};

	/**
	 * Copies the form into the helper's InvPrice and InvTax objects. It needs PriceCalculator to
	 * have run first so that the cached sub-unit values match the fields; AddBatch guarantees that
	 * order. Double.parseDouble throws NumberFormatException on empty or non-numeric text, for
	 * example "12,5". That exception escapes to the Save handler, whose finally block re-enables
	 * the button.
	 */
	private void setData()
	{
		// Price and Inv_Tax are whatever objects the helper returns, so any property not set below
		// keeps the value those objects already carry.
		Price = hack.getInvPrice();
		Inv_Tax = hack.getInvTax();
		Price.setInv_id(invID);
		// Only the exact text YES maps to Y. Any other text, including lower-case "yes", is stored
		// as N.
		Price.setIsInterState(TF_InterState.getText().equals("YES") ? "Y" : "N");
		Price.setDutyBySelf(TF_DutyBySelf.getText().equals("YES") ? "Y" : "N");
		Price.setMrp(Double.parseDouble(TF_Mrp.getText()));
		// Upper-cases and trims in the same way as the duplicate check in Savable, so the number
		// checked and the number saved agree; " b12 " becomes "B12" in both places.
		Price.setBatch_no(TF_BatchNo.getText().toUpperCase().trim());
		// The VAT percentage is read through TFieldValue.getDouble, while MRP, cost and price just
		// above and below are parsed directly. Blank or malformed text can therefore be handled
		// differently by the two readers.
		Price.setTax_percentage(TFieldValue.getDouble(TF_VatPercentage));
		Price.setStandard_cost(Double.parseDouble(TF_SandardCost.getText()));
		Price.setSelling_price(Double.parseDouble(TF_SandardPrice.getText()));
		// The with-tax figures are parsed back from the summary labels in the yellow panel. A
		// label still showing its initial "0.00" is saved as 0.
		Price.setCost_with_tax(Double.parseDouble(L_Cost_With_Tax.getText()));
		Price.setPrice_with_tax(Double.parseDouble(L_Price_With_Tax.getText()));
		// The without-tax cost and price are the entered cost and sell price themselves; the
		// form's price panel holds figures exclusive of taxes.
		Price.setCost_without_tax(Double.parseDouble(TF_SandardCost.getText()));
		Price.setPrice_without_tax(Double.parseDouble(TF_SandardPrice.getText()));
		Inv_Tax.setVatPercentage(TFieldValue.getDouble(TF_VatPercentage));
		// These three sub-unit values, and the VAT per unit, come from the fields PriceCalculator
		// last cached, not from any text field.
		Inv_Tax.setVatInUnit(vatInUnit);
		Inv_Tax.setVatInSubUnit(vatInSubUnit);
		Inv_Tax.setAdvLavyInUnit(TFieldValue.getDouble(TF_AdvLavy));
		Inv_Tax.setAdvLavyInSubUnit(advInSubUnit);
		Inv_Tax.setFeesInUnit(TFieldValue.getDouble(TF_Fees));
		Inv_Tax.setFeesInSubunit(feeInSubUnit);
		// The checkbox chooses between the two fee-type strings. Unticked, which is its initial
		// state, gives TRANSPORT FEE.
		Inv_Tax.setFeesType(Chk_isImported.isSelected() ? "IMPORT FEE" : "TRANSPORT FEE");
		// A fresh InvStock with default state goes to the insert alongside the price and tax rows.
		Inv_Stock = new InvStock();
	}

	/**
	 * Recalculates, gathers the form data, forces a new row and inserts. It is called only after
	 * Savable returns true. Any exception from setData or the insert propagates to the Save
	 * handler.
	 */
	private void AddBatch()
	{
		new PriceCalculator().keyReleased(null); // the taxes of the figures shown, typed or loaded
		setData();
		Price.setId(0); // a new inv_price row, not the opening batch's
		// The insert result is treated as success only when it is greater than zero; zero or a
		// negative value shows the failure message.
		L_Message.setText(new Price_Save().insert(Price, Inv_Tax, Inv_Stock) > 0 ? "Batch saved" : "Batch not saved");
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure. Each failure writes
	 * L_Message, and all but the duplicate check also move focus to the offending field. The
	 * duplicate check comes first, so a repeated batch number is reported even when the amounts
	 * are also zero.
	 */
	private boolean Savable()
	{
		boolean ok = true;
		Price_Loader pLoader = new Price_Loader();
		// The batch number is normalised exactly as setData saves it, so "b12" is caught when
		// "B12" already exists for this item.
		if (pLoader.BatchNoAlreadyExist(invID, TF_BatchNo.getText().toUpperCase().trim()))
		{
			L_Message.setText("Batch already exists");
			return false;
		}
		// MRP, cost and price are tested by numeric value, so "0", "0.00" and "0.0" all fail these
		// checks.
		if (TFieldValue.getDouble(TF_Mrp) == 0)
		{
			TF_Mrp.grabFocus();
			L_Message.setText("MRP cannot be zero");
			return false;
		}
		if (TFieldValue.getDouble(TF_SandardCost) == 0)
		{
			TF_SandardCost.grabFocus();
			L_Message.setText("Cost cannot be zero");
			return false;
		}
		if (TFieldValue.getDouble(TF_SandardPrice) == 0)
		{
			TF_SandardPrice.grabFocus();
			L_Message.setText("Price cannot be zero");
			return false;
		}
		// Adv. Lavy is tested by comparing its raw text with "0", so only that exact text stops
		// the save; "0.00" or " 0" pass this check.
		if (TF_AdvLavy.getText().equals("0"))
		{
			TF_AdvLavy.grabFocus();
			L_Message.setText("Adv. Lavy cannot be zero");
			return false;
		}
		// Reached only when every check has passed, so the result is true here.
		return ok;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		// Each component is constructed before any of them is configured or placed. Text fields
		// come from TF factory methods and plain widgets from their Swing constructors.
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel2 = new JLabel();
		jLabel1 = new JLabel();
		jSeparator1 = new JSeparator();
		jPanel3 = new JPanel();
		jPanel4 = new JPanel();
		L_Message_1 = new JLabel();
		jLabel16 = new JLabel();
		TF_BatchNo = new TF().TF2();
		jLabel17 = new JLabel();
		TF_InterState = new TF().TF2();
		jLabel18 = new JLabel();
		TF_DutyBySelf = new TF().TF2();
		jPanel5 = new JPanel();
		L_Message_2 = new JLabel();
		jLabel19 = new JLabel();
		jLabel20 = new JLabel();
		jLabel21 = new JLabel();
		TF_Mrp = new TF().AMOUNT();
		TF_SandardCost = new TF().AMOUNT();
		TF_SandardPrice = new TF().AMOUNT();
		L_Unit = new JLabel();
		L_Unit2 = new JLabel();
		L_Unit4 = new JLabel();
		jPanel6 = new JPanel();
		L_Message_3 = new JLabel();
		jLabel22 = new JLabel();
		TF_VatPercentage = new TF().DISCOUNT();
		L_Unit3 = new JLabel();
		L_Unit5 = new JLabel();
		TF_Fees = new TF().AMOUNT();
		TF_AdvLavy = new TF().AMOUNT();
		jLabel23 = new JLabel();
		jLabel24 = new JLabel();
		TF_VatAmount = new TF().TF2();
		Chk_isImported = new JCheckBox();
		jPanel7 = new JPanel();
		L_Message = new JLabel();
		Btn_Save = new JButton();
		jPanel8 = new JPanel();
		jLabel3 = new JLabel();
		L_Cost_With_Tax = new JLabel();
		jLabel5 = new JLabel();
		L_Price_With_Tax = new JLabel();

		// Only ancestorAdded does anything: it moves focus to the batch number once the frame is
		// placed in a container.
		addAncestorListener(new AncestorListener()
		{
			public void ancestorMoved(AncestorEvent evt)
			{
			}

			public void ancestorAdded(AncestorEvent evt)
			{
				formAncestorAdded(evt);
			}

			public void ancestorRemoved(AncestorEvent evt)
			{
			}
		});
		getContentPane().setLayout(new GridBagLayout());

		// jPanel1 gets the same minimum and preferred size, 800 by 470, so pack and the content
		// pane's GridBagLayout keep the form at that size.
		jPanel1.setBackground(new Color(0, 102, 102));
		jPanel1.setMinimumSize(new Dimension(800, 470));
		jPanel1.setPreferredSize(new Dimension(800, 470));
		jPanel1.setLayout(new GridBagLayout());

		// jPanel2 stacks its children in one column by gridy: the close label in row 0, the title
		// in row 1, the separator in row 2 and the body panel jPanel3 in row 3.
		jPanel2.setLayout(new GridBagLayout());

		jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24));
		jLabel2.setForeground(new Color(0, 102, 102));
		jLabel2.setText("ADD BATCH");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 10, 5, 10);
		jPanel2.add(jLabel2, gridBagConstraints);

		jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14));
		jLabel1.setText("[x]");
		jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The [x] label acts as the close control; a mouse click on it closes the frame.
		jLabel1.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				jLabel1MouseClicked(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		jPanel2.add(jLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel2.add(jSeparator1, gridBagConstraints);

		// jPanel3 is the body grid. It holds batch details in row 0 across two columns, price in
		// row 1 column 0, taxes in row 1 column 1, the with-tax summary in row 2 and the
		// message-and-Save row in row 3.
		jPanel3.setLayout(new GridBagLayout());

		// The batch section places three label-and-field pairs side by side in columns 0 to 5 of
		// row 1, under a heading that spans three columns.
		jPanel4.setBorder(BorderFactory.createEtchedBorder());
		jPanel4.setLayout(new GridBagLayout());

		L_Message_1.setBackground(new Color(204, 204, 204));
		L_Message_1.setFont(new Font("Tahoma", Font.BOLD, 16));
		L_Message_1.setForeground(new Color(0, 102, 102));
		L_Message_1.setText("Batch");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 2, 10);
		jPanel4.add(L_Message_1, gridBagConstraints);

		jLabel16.setBackground(new Color(204, 204, 204));
		jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel16.setText(" Batch No.");
		jLabel16.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 10, 1);
		jPanel4.add(jLabel16, gridBagConstraints);

		TF_BatchNo.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// N/A is the starting batch number. It passes Savable's duplicate check unless an N/A
		// batch already exists for the item.
		TF_BatchNo.setText("N/A");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 10, 1);
		jPanel4.add(TF_BatchNo, gridBagConstraints);

		jLabel17.setBackground(new Color(204, 204, 204));
		jLabel17.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel17.setText(" Is Inter State");
		jLabel17.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 10, 1);
		jPanel4.add(jLabel17, gridBagConstraints);

		TF_InterState.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// The Inter State flag starts as NO and Duty Paid by Self as YES, so an untouched form
		// saves them as N and Y respectively.
		TF_InterState.setText("NO");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 10, 1);
		jPanel4.add(TF_InterState, gridBagConstraints);

		jLabel18.setBackground(new Color(204, 204, 204));
		jLabel18.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel18.setText(" Duty Paid by Self");
		jLabel18.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 10, 1);
		jPanel4.add(jLabel18, gridBagConstraints);

		TF_DutyBySelf.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_DutyBySelf.setText("YES");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 10, 10);
		jPanel4.add(TF_DutyBySelf, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel3.add(jPanel4, gridBagConstraints);

		// The price section has rows for MRP, purchase price and sell price. Each row has a
		// caption in column 0, an amount field in column 1 and a unit label in column 2.
		jPanel5.setBorder(BorderFactory.createEtchedBorder());
		jPanel5.setLayout(new GridBagLayout());

		L_Message_2.setBackground(new Color(204, 204, 204));
		L_Message_2.setFont(new Font("Tahoma", Font.BOLD, 16));
		L_Message_2.setForeground(new Color(0, 102, 102));
		L_Message_2.setText("Price (Exclusive of Taxes)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 2, 10);
		jPanel5.add(L_Message_2, gridBagConstraints);

		jLabel19.setBackground(new Color(204, 204, 204));
		jLabel19.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel19.setText(" MRP");
		jLabel19.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel5.add(jLabel19, gridBagConstraints);

		jLabel20.setBackground(new Color(204, 204, 204));
		jLabel20.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel20.setText(" Purchase Price");
		jLabel20.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel5.add(jLabel20, gridBagConstraints);

		jLabel21.setBackground(new Color(204, 204, 204));
		jLabel21.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel21.setText(" Sell Price");
		jLabel21.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel5.add(jLabel21, gridBagConstraints);

		TF_Mrp.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// The amount fields start at 0, which Savable rejects. The user has to enter MRP, cost and
		// price before a save can succeed.
		TF_Mrp.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel5.add(TF_Mrp, gridBagConstraints);

		TF_SandardCost.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_SandardCost.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel5.add(TF_SandardCost, gridBagConstraints);

		TF_SandardPrice.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_SandardPrice.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel5.add(TF_SandardPrice, gridBagConstraints);

		// The unit labels are fixed at 100 by 20 through equal minimum, maximum and preferred
		// sizes, so their text does not resize the grid.
		L_Unit.setBackground(new Color(204, 204, 204));
		L_Unit.setFont(new Font("Tahoma", Font.PLAIN, 16));
		L_Unit.setText("  per Case");
		L_Unit.setMaximumSize(new Dimension(100, 20));
		L_Unit.setMinimumSize(new Dimension(100, 20));
		L_Unit.setOpaque(true);
		L_Unit.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel5.add(L_Unit, gridBagConstraints);

		L_Unit2.setBackground(new Color(204, 204, 204));
		L_Unit2.setFont(new Font("Tahoma", Font.PLAIN, 16));
		L_Unit2.setText("  per Case");
		L_Unit2.setMaximumSize(new Dimension(100, 20));
		L_Unit2.setMinimumSize(new Dimension(100, 20));
		L_Unit2.setOpaque(true);
		L_Unit2.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel5.add(L_Unit2, gridBagConstraints);

		L_Unit4.setBackground(new Color(204, 204, 204));
		L_Unit4.setFont(new Font("Tahoma", Font.PLAIN, 16));
		L_Unit4.setText("  per Case");
		L_Unit4.setMaximumSize(new Dimension(100, 20));
		L_Unit4.setMinimumSize(new Dimension(100, 20));
		L_Unit4.setOpaque(true);
		L_Unit4.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel5.add(L_Unit4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		jPanel3.add(jPanel5, gridBagConstraints);

		// The tax section holds VAT in row 1, Adv. Lavy in row 2 and Fees in row 3. The unit label
		// or VAT amount sits in column 2 and the Imported checkbox in the heading row.
		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setLayout(new GridBagLayout());

		L_Message_3.setBackground(new Color(204, 204, 204));
		L_Message_3.setFont(new Font("Tahoma", Font.BOLD, 16));
		L_Message_3.setForeground(new Color(0, 102, 102));
		L_Message_3.setText("Tax / Lavy");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = GridBagConstraints.SOUTH;
		gridBagConstraints.insets = new Insets(10, 10, 2, 10);
		jPanel6.add(L_Message_3, gridBagConstraints);

		jLabel22.setBackground(new Color(204, 204, 204));
		jLabel22.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel22.setText(" VAT (%)");
		jLabel22.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel6.add(jLabel22, gridBagConstraints);

		TF_VatPercentage.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// VAT starts at 19.25, so the first PriceCalculator run uses that rate until the user
		// changes it.
		TF_VatPercentage.setText("19.25");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel6.add(TF_VatPercentage, gridBagConstraints);

		L_Unit3.setBackground(new Color(204, 204, 204));
		L_Unit3.setFont(new Font("Tahoma", Font.PLAIN, 16));
		L_Unit3.setText(" per Case");
		L_Unit3.setMaximumSize(new Dimension(100, 20));
		L_Unit3.setMinimumSize(new Dimension(100, 20));
		L_Unit3.setOpaque(true);
		L_Unit3.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel6.add(L_Unit3, gridBagConstraints);

		L_Unit5.setBackground(new Color(204, 204, 204));
		L_Unit5.setFont(new Font("Tahoma", Font.PLAIN, 16));
		L_Unit5.setText(" per Case");
		L_Unit5.setMaximumSize(new Dimension(100, 20));
		L_Unit5.setMinimumSize(new Dimension(100, 20));
		L_Unit5.setOpaque(true);
		L_Unit5.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel6.add(L_Unit5, gridBagConstraints);

		TF_Fees.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_Fees.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel6.add(TF_Fees, gridBagConstraints);

		// Adv. Lavy is added after Fees but shows above it, because placement follows gridy (2
		// against 3), not the order of the add calls.
		TF_AdvLavy.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_AdvLavy.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 1);
		jPanel6.add(TF_AdvLavy, gridBagConstraints);

		jLabel23.setBackground(new Color(204, 204, 204));
		jLabel23.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel23.setText(" Fees");
		jLabel23.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel6.add(jLabel23, gridBagConstraints);

		jLabel24.setBackground(new Color(204, 204, 204));
		jLabel24.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel24.setText(" Adv. Lavy");
		jLabel24.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel6.add(jLabel24, gridBagConstraints);

		// TF_VatAmount sits in the column where the other tax rows show their unit label.
		TF_VatAmount.setFont(new Font("Tahoma", Font.PLAIN, 16));
		TF_VatAmount.setText("0");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel6.add(TF_VatAmount, gridBagConstraints);

		Chk_isImported.setFont(new Font("Tahoma", Font.PLAIN, 14));
		Chk_isImported.setText("Imported");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 1, 1, 10);
		jPanel6.add(Chk_isImported, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		jPanel3.add(jPanel6, gridBagConstraints);

		// jPanel7 pairs the status label, which grows with weightx, with the fixed-size Save
		// button on its right.
		jPanel7.setBorder(BorderFactory.createEtchedBorder());
		jPanel7.setLayout(new GridBagLayout());

		L_Message.setBackground(new Color(204, 204, 204));
		L_Message.setFont(new Font("Tahoma", Font.PLAIN, 16));
		// The starting text of L_Message is replaced by the outcome of Savable and AddBatch after
		// a save attempt.
		L_Message.setText("Taxes are calculated on MRP");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		jPanel7.add(L_Message, gridBagConstraints);

		Btn_Save.setFont(new Font("Tahoma", Font.PLAIN, 14));
		Btn_Save.setText("Save");
		Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
		Btn_Save.setContentAreaFilled(false);
		// The button delegates to Btn_SaveActionPerformed, which holds the guard, validation and
		// save logic.
		Btn_Save.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				Btn_SaveActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 40;
		gridBagConstraints.ipady = 12;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		jPanel7.add(Btn_Save, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel3.add(jPanel7, gridBagConstraints);

		// The yellow summary panel shows the two with-tax labels that setData later parses as
		// numbers.
		jPanel8.setBackground(new Color(255, 255, 153));
		jPanel8.setBorder(BorderFactory.createEtchedBorder());
		jPanel8.setLayout(new GridBagLayout());

		jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel3.setText("Purchase Price with Tax:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 20, 5, 5);
		jPanel8.add(jLabel3, gridBagConstraints);

		L_Cost_With_Tax.setFont(new Font("Tahoma", Font.PLAIN, 18));
		L_Cost_With_Tax.setText("0.00");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel8.add(L_Cost_With_Tax, gridBagConstraints);

		jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 16));
		jLabel5.setText("Sell Price with Tax:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel8.add(jLabel5, gridBagConstraints);

		L_Price_With_Tax.setFont(new Font("Tahoma", Font.PLAIN, 18));
		L_Price_With_Tax.setText("0.00");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 20);
		jPanel8.add(L_Price_With_Tax, gridBagConstraints);

		// jPanel8 is placed at gridy 2 and jPanel7 at gridy 3, so the with-tax summary shows above
		// the message-and-Save row.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipady = 8;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		jPanel3.add(jPanel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel2.add(jPanel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(15, 15, 15, 15);
		jPanel1.add(jPanel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		getContentPane().add(jPanel1, gridBagConstraints);

		// pack sizes the frame from the preferred sizes set above, mainly jPanel1's 800 by 470.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jLabel1MouseClicked(MouseEvent evt)
	{//GEN-FIRST:event_jLabel1MouseClicked
		// Closing follows whatever default close operation the frame has been given.
		doDefaultCloseAction();
	}

	/**
	 * Marks a save as running. It is set and cleared inside the Save runnable and tested before
	 * that runnable is started.
	 */
	volatile boolean inProgress = false;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton Btn_Save;
	/**
	 * The widget fields are assigned only in initComponents. They are null until it runs, which is
	 * why the constructor calls it before loadDefault.
	 */
	private JCheckBox Chk_isImported;
	private JLabel L_Cost_With_Tax;
	private JLabel L_Message;
	private JLabel L_Message_1;
	private JLabel L_Message_2;
	private JLabel L_Message_3;
	private JLabel L_Price_With_Tax;
	private JLabel L_Unit;
	private JLabel L_Unit2;
	private JLabel L_Unit3;
	private JLabel L_Unit4;
	private JLabel L_Unit5;
	private JTextField TF_AdvLavy;
	private JTextField TF_BatchNo;
	private JTextField TF_DutyBySelf;
	private JTextField TF_Fees;
	private JTextField TF_InterState;
	private JTextField TF_Mrp;
	private JTextField TF_SandardCost;
	private JTextField TF_SandardPrice;
	private JTextField TF_VatAmount;
	private JTextField TF_VatPercentage;
	private JLabel jLabel1;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel2;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabel22;
	private JLabel jLabel23;
	private JLabel jLabel24;
	private JLabel jLabel3;
	private JLabel jLabel5;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JSeparator jSeparator1;
	// End of variables declaration//GEN-END:variables

	private void Btn_SaveActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_Btn_SaveActionPerformed
		// The runnable disables the button and relabels it, attempts the save, and then restores
		// both in a finally block. The button is therefore usable again even when Savable or
		// AddBatch throws.
		Runnable r = new Runnable()
		{
			public void run()
			{
				inProgress = true;
				Btn_Save.setEnabled(false);
				Btn_Save.setText("Please wait");
				try
				{
					// A failed check leaves its message in L_Message and skips AddBatch entirely.
					if (Savable())
					{
						AddBatch();
					}
				}
				finally
				{
					Btn_Save.setEnabled(true);
					Btn_Save.setText("Save");
					inProgress = false;
				}
			}
		};
		// The runnable is invoked directly on the thread that delivers the action event, not
		// queued. It is skipped while inProgress is still true from an earlier run.
		if (!inProgress)
		{
			r.run();
		}
	}//GEN-LAST:event_Btn_SaveActionPerformed

	private void formAncestorAdded(AncestorEvent evt)
	{
		// Runs each time the frame is added to a container, so the batch number field takes focus
		// whenever the form is shown.
		TF_BatchNo.grabFocus();
	}

	/**
	 * Recomputes through the helper and caches the results in this frame's fields. The KeyEvent is
	 * never read, which is why AddBatch can call keyReleased with null.
	 */
	class PriceCalculator extends KeyAdapter
	{
		@Override
		public void keyReleased(KeyEvent e)
		{
			// CalculateCost must run before the getters so they return figures for the current
			// field values.
			hack.CalculateCost();
			// doubleValue converts each helper result to the primitive double the fields and the
			// InvTax setters use.
			vatInUnit=hack.getVatInUnit().doubleValue();
			vatInSubUnit=hack.getVatInSubUnit().doubleValue();
			advInSubUnit=hack.getAdvInSubUnit().doubleValue();
			feeInSubUnit=hack.getFeesInSubUnit().doubleValue();
			stockValueInSubUnit=hack.getStockValueInSubUnit().doubleValue();
		}
	}

	/**
	 * Turns a two-state text field into a keyboard toggle. The text is always replaced, never
	 * edited, so the field holds YES or NO after any key other than Enter.
	 */
	class YesNo extends KeyAdapter
	{
		JTextField tf;

		YesNo(JTextField tf)
		{
			this.tf = tf;
		}

		@Override
		public void keyReleased(KeyEvent e)
		{
			// Enter is ignored so that confirming or moving on from the field does not reset the
			// value to NO.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				return;
			}
			// Only the Y key gives YES. Every other released key, including N, Backspace or a
			// digit, gives NO.
			if (e.getKeyCode() == KeyEvent.VK_Y)
			{
				tf.setText("YES");
			}
			else
			{
				tf.setText("NO");
			}
		}
	}

	// declare variables ...........
	long invID = 0;
	/**
	 * Holds N/A, the same starting value as the batch number field; setData reads the field, not
	 * this.
	 */
	String batchNo = "N/A";
	/**
	 * The cached values below start at 0 and are overwritten on each PriceCalculator run. Until
	 * one runs, setData would store zeros for VAT and the sub-unit amounts.
	 */
	double vatInUnit = 0.00;
	double vatInSubUnit = 0.00;
	double advInSubUnit = 0.00;
	double feeInSubUnit = 0.00;
	/**
	 * Nothing in the visible code assigns this stock figure after its initial 0.0.
	 */
	double SubUnitStock = 0.0;
	double stockValueInSubUnit = 0.00;
	/**
	 * Pattern with two fixed decimals, for example 12.5 formats as "12.50" and 3 as "3.00".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Price, Inv_Tax and Inv_Stock are null until setData assigns them right before the insert.
	 */
	InvPrice Price;
	InvTax Inv_Tax;
	InvStock Inv_Stock;
	/**
	 * Assigned in loadDefault and used by every calculation, load and data-gathering step, so it
	 * must not be replaced after construction.
	 */
	Price__n__Stock__Entry hack;
}
