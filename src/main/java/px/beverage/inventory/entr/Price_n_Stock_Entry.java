/*
 * Edits the price and tax figures of one item batch. The entry fields are handed to a helper that
 * loads the data and recalculates the derived labels on every key release in the amount fields.
 * Loading is posted to the event queue after construction. Saving checks three fields for zero and
 * recalculates once more. It then copies the fields and labels into the helper's InvPrice and
 * InvTax objects and runs Price_Save.update on a SwingWorker, showing the result in the message
 * label.
 */
package px.beverage.inventory.entr;

import conf.Application;

import inventory.db.pricing.Price_Save;
import inventory.hack.pricing.Price__n__Stock__Entry;
import inventory.model.InvPrice;
import inventory.model.InvTax;
import inventory.ui.pricing.Price_Add_Batch;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import styles.Button;
import styles.TF;

import uiAction.focus.TField;
import uiAction.tfield.TFieldValue;
import uiAction.win.WindowOpener;

import uistyle.form.FormFrame;

public class Price_n_Stock_Entry extends FormFrame {

    /**
     * With a null batch number, loadData uses the item-only LoadData overload.
     */
    public Price_n_Stock_Entry(long invId) {
        this(invId, null);
    }

    /**
     * The fields are set before initComponents and initDefault because loadData and the Add Batch
     * button read them.
     */
    public Price_n_Stock_Entry(long invId, String batchNo) {
        this.invId = invId;
        this.batchNo = batchNo;
        initComponents();
        initDefault();
        // The load is posted to run on the event thread after the constructor returns, when every
        // field and the helper exist.
        SwingUtilities.invokeLater(this::loadData);
    }

    /**
     * Must run after initComponents: the helper is given the finished widgets in four calls that
     * it reads and writes from then on.
     */
    private void initDefault() {
        setBackground(Application.FRAME_TRANSPARENT);
        hack = new Price__n__Stock__Entry(this);
        hack.setupUI(TF_BatchNo, TF_InterState, TF_DutyBySelf, TF_Mrp);
        hack.setupUI(TF_SandardCost, TF_SandardPrice, TF_VatPercentage, TF_VatAmount, TF_AdvLavy, TF_Fees);
        hack.setupUI(L_Unit, L_Unit2, L_Unit3, L_Unit4, L_Unit5, L_Price_With_Tax, L_Cost_With_Tax, L_Message);
        hack.setupUI(Btn_Save);

        // Each key release in these six amount fields reruns the full calculation, so the with-tax
        // labels follow the typing. The batch, VAT amount and yes/no fields are left out.
        for (JTextField tf : new JTextField[]{TF_Mrp, TF_VatPercentage, TF_SandardCost, TF_SandardPrice, TF_AdvLavy, TF_Fees}) {
            tf.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    hack.CalculateCost();
                }
            });
        }
        // Both yes/no fields end up holding only "YES" or "NO" after a key; save maps these to "Y"
        // or "N".
        TF_InterState.addKeyListener(new YesNo(TF_InterState));
        TF_DutyBySelf.addKeyListener(new YesNo(TF_DutyBySelf));

        // Links each field to the next in the order inter-state, duty, MRP, cost, price, VAT,
        // lavy, fees, then Save. Keep this chain in step with the layout when adding a field.
        new TField(TF_InterState).moveTo(TF_DutyBySelf);
        new TField(TF_DutyBySelf).moveTo(TF_Mrp);
        new TField(TF_Mrp).moveTo(TF_SandardCost);
        new TField(TF_SandardCost).moveTo(TF_SandardPrice);
        new TField(TF_SandardPrice).moveTo(TF_VatPercentage);
        new TField(TF_VatPercentage).moveTo(TF_AdvLavy);
        new TField(TF_AdvLavy).moveTo(TF_Fees);
        new TField(TF_Fees).moveTo(Btn_Save);

        Btn_Save.addActionListener(e -> save());
        // Opens the batch dialog for the same item id; the batch number held here is not passed.
        Btn_AddBatch.addActionListener(e -> new WindowOpener(this).OpenDown(new Price_Add_Batch(invId)));
    }

    private void loadData() {
        if (batchNo == null) {
            hack.LoadData(invId);
        } else {
            hack.LoadData(invId, batchNo);
        }
        // Only the exact fee type "IMPORT FEE" checks the box. Any other value leaves it
        // unchecked, including null, because equals is called on the literal.
        Chk_isImported.setSelected("IMPORT FEE".equals(hack.getInvTax().getFeesType()));
        TF_InterState.grabFocus();
    }

    /**
     * Checks MRP, then cost, then price. The first one read as exactly zero gets focus and a
     * message, and false is returned; negative values pass.
     */
    private boolean savable() {
        if (TFieldValue.getDouble(TF_Mrp) == 0) {
            TF_Mrp.grabFocus();
            L_Message.setText("MRP cannot be zero");
            return false;
        }
        if (TFieldValue.getDouble(TF_SandardCost) == 0) {
            TF_SandardCost.grabFocus();
            L_Message.setText("Cost cannot be zero");
            return false;
        }
        if (TFieldValue.getDouble(TF_SandardPrice) == 0) {
            TF_SandardPrice.grabFocus();
            L_Message.setText("Price cannot be zero");
            return false;
        }
        return true;
    }

    private void save() {
        if (!savable()) {
            return;
        }
        // the per-bottle figures come from the fields as they stand, even when nothing was typed
        hack.CalculateCost();
        // Values are written into the objects the helper returns, and those same objects go to the
        // background save.
        final InvPrice price = hack.getInvPrice();
        final InvTax tax = hack.getInvTax();
        price.setInv_id(invId);
        // The batch number is upper-cased and trimmed before storing.
        price.setBatch_no(TF_BatchNo.getText().toUpperCase().trim());
        // Exactly "YES" becomes "Y"; "NO", empty or any other text becomes "N".
        price.setIsInterState(TF_InterState.getText().equals("YES") ? "Y" : "N");
        price.setDutyBySelf(TF_DutyBySelf.getText().equals("YES") ? "Y" : "N");
        // Parsed from raw text, so a non-numeric entry throws NumberFormatException here, before
        // the button is disabled or the worker starts.
        price.setMrp(Double.parseDouble(TF_Mrp.getText()));
        price.setTax_percentage(TFieldValue.getDouble(TF_VatPercentage));
        price.setStandard_cost(Double.parseDouble(TF_SandardCost.getText()));
        price.setSelling_price(Double.parseDouble(TF_SandardPrice.getText()));
        // These labels hold what CalculateCost just wrote, which is why the recalculation above
        // must come first.
        price.setCost_with_tax(Double.parseDouble(L_Cost_With_Tax.getText()));
        price.setPrice_with_tax(Double.parseDouble(L_Price_With_Tax.getText()));
        // The without-tax figures repeat the typed cost and price, since the price panel takes
        // figures exclusive of taxes.
        price.setCost_without_tax(Double.parseDouble(TF_SandardCost.getText()));
        price.setPrice_without_tax(Double.parseDouble(TF_SandardPrice.getText()));
        tax.setVatPercentage(TFieldValue.getDouble(TF_VatPercentage));
        // Per-unit VAT comes from the helper, and the per-sub-unit VAT, lavy and fees come from
        // its getters. Per-unit lavy and fees are the typed values.
        tax.setVatInUnit(hack.getVatInUnit().doubleValue());
        tax.setVatInSubUnit(hack.getVatInSubUnit().doubleValue());
        tax.setAdvLavyInUnit(TFieldValue.getDouble(TF_AdvLavy));
        tax.setAdvLavyInSubUnit(hack.getAdvInSubUnit().doubleValue());
        tax.setFeesInUnit(TFieldValue.getDouble(TF_Fees));
        tax.setFeesInSubunit(hack.getFeesInSubUnit().doubleValue());
        // Writes back the same two strings loadData tests, so the checkbox survives a save and
        // reload.
        tax.setFeesType(Chk_isImported.isSelected() ? "IMPORT FEE" : "TRANSPORT FEE");

        // The button stays disabled while the save runs so a second click cannot start another;
        // done() re-enables it whether or not the save worked.
        Btn_Save.setEnabled(false);
        Btn_Save.setText("Please wait");
        new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                // Runs off the event thread; the widgets are not touched until done().
                return new Price_Save().update(price, tax);
            }

            @Override
            protected void done() {
                // Starts false, so a failed or thrown update both show "Not saved"; the exception
                // is only printed.
                boolean saved = false;
                try {
                    saved = get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                L_Message.setText(saved ? "Saved" : "Not saved");
                Btn_Save.setEnabled(true);
                Btn_Save.setText("Save");
            }
        }.execute();
    }

    /**
     * On any key other than Enter, sets the field to "YES" if the key was Y and to "NO" otherwise.
     * Typing "n" or "x" gives "NO", and both y and Y give "YES" since they share VK_Y. Enter is
     * skipped so the value stays while focus moves on.
     */
    class YesNo extends KeyAdapter {

        JTextField tf;

        YesNo(JTextField tf) {
            this.tf = tf;
        }

        @Override
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                return;
            }
            tf.setText(e.getKeyCode() == KeyEvent.VK_Y ? "YES" : "NO");
        }
    }

    /**
     * The body grid has four rows: batch across two columns; price and tax side by side; the
     * with-tax totals; then the message and buttons.
     */
    private void initComponents() {
        JPanel P_Main = initFrame("PRICE AND TAX OF BATCH", new Dimension(800, 480));

        JPanel P_Body = new JPanel(new GridBagLayout());

        TF_BatchNo = new TF().TF2();
        // Read-only here; its text comes from the helper and is stored upper-cased on save.
        TF_BatchNo.setEditable(false);
        TF_InterState = new TF().TF2();
        TF_DutyBySelf = new TF().TF2();
        JPanel P_Batch = group("Batch");
        P_Batch.add(label(" Batch No.", 16), at(0, 1, 0));
        P_Batch.add(font(TF_BatchNo), at(1, 1, 1));
        P_Batch.add(label(" Is Inter State", 16), at(2, 1, 0));
        P_Batch.add(font(TF_InterState), at(3, 1, 1));
        P_Batch.add(label(" Duty Paid by Self", 16), at(4, 1, 0));
        P_Batch.add(font(TF_DutyBySelf), at(5, 1, 1));
        GridBagConstraints c = at(0, 0, 1);
        c.gridwidth = 2;
        P_Body.add(P_Batch, c);

        TF_Mrp = new TF().AMOUNT();
        TF_SandardCost = new TF().AMOUNT();
        TF_SandardPrice = new TF().AMOUNT();
        L_Unit = unit();
        L_Unit2 = unit();
        L_Unit4 = unit();
        JPanel P_Price = group("Price (Exclusive of Taxes)");
        P_Price.add(label(" MRP", 16), at(0, 1, 0));
        P_Price.add(font(TF_Mrp), at(1, 1, 1));
        P_Price.add(L_Unit, at(2, 1, 0));
        P_Price.add(label(" Purchase Price", 16), at(0, 2, 0));
        P_Price.add(font(TF_SandardCost), at(1, 2, 1));
        P_Price.add(L_Unit2, at(2, 2, 0));
        P_Price.add(label(" Sell Price", 16), at(0, 3, 0));
        P_Price.add(font(TF_SandardPrice), at(1, 3, 1));
        P_Price.add(L_Unit4, at(2, 3, 0));
        c = at(0, 1, 1);
        c.fill = GridBagConstraints.BOTH;
        P_Body.add(P_Price, c);

        TF_VatPercentage = new TF().DISCOUNT();
        TF_VatAmount = new TF().TF2();
        // Read-only display of the VAT amount; save does not read it.
        TF_VatAmount.setEditable(false);
        TF_AdvLavy = new TF().AMOUNT();
        TF_Fees = new TF().AMOUNT();
        L_Unit3 = unit();
        L_Unit5 = unit();
        Chk_isImported = new JCheckBox("Imported");
        Chk_isImported.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Chk_isImported.setToolTipText("Fee type: import fee when checked, transport fee otherwise");
        JPanel P_Tax = group("Tax / Lavy");
        P_Tax.add(Chk_isImported, at(2, 0, 0));
        P_Tax.add(label(" VAT (%)", 16), at(0, 1, 0));
        P_Tax.add(font(TF_VatPercentage), at(1, 1, 1));
        P_Tax.add(font(TF_VatAmount), at(2, 1, 0));
        P_Tax.add(label(" Adv. Lavy", 16), at(0, 2, 0));
        P_Tax.add(font(TF_AdvLavy), at(1, 2, 1));
        P_Tax.add(L_Unit3, at(2, 2, 0));
        P_Tax.add(label(" Fees", 16), at(0, 3, 0));
        P_Tax.add(font(TF_Fees), at(1, 3, 1));
        P_Tax.add(L_Unit5, at(2, 3, 0));
        c = at(1, 1, 1);
        c.fill = GridBagConstraints.BOTH;
        P_Body.add(P_Tax, c);

        JPanel P_WithTax = new JPanel(new GridBagLayout());
        P_WithTax.setBackground(new Color(255, 255, 153));
        P_WithTax.setBorder(BorderFactory.createEtchedBorder());
        // Both start at "0.00", a value save can parse even before any recalculation.
        L_Cost_With_Tax = new JLabel("0.00");
        L_Price_With_Tax = new JLabel("0.00");
        L_Cost_With_Tax.setFont(new Font("Tahoma", Font.PLAIN, 18));
        L_Price_With_Tax.setFont(new Font("Tahoma", Font.PLAIN, 18));
        P_WithTax.add(plain("Purchase Price with Tax:"), at(0, 0, 0));
        P_WithTax.add(L_Cost_With_Tax, at(1, 0, 1));
        P_WithTax.add(plain("Sell Price with Tax:"), at(2, 0, 0));
        P_WithTax.add(L_Price_With_Tax, at(3, 0, 1));
        c = at(0, 2, 1);
        c.gridwidth = 2;
        P_Body.add(P_WithTax, c);

        JPanel P_Save = new JPanel(new GridBagLayout());
        P_Save.setBorder(BorderFactory.createEtchedBorder());
        L_Message = new JLabel("Taxes are calculated on MRP");
        L_Message.setFont(new Font("Tahoma", Font.PLAIN, 16));
        Btn_Save = new Button("Save");
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        Btn_Save.setPreferredSize(new Dimension(110, 36));
        Btn_AddBatch = new Button("Add Batch");
        Btn_AddBatch.setPreferredSize(new Dimension(110, 36));
        c = at(0, 0, 1);
        c.insets = new Insets(10, 10, 10, 10);
        P_Save.add(L_Message, c);
        c = at(1, 0, 0);
        c.insets = new Insets(10, 10, 10, 5);
        P_Save.add(Btn_AddBatch, c);
        c = at(2, 0, 0);
        c.insets = new Insets(10, 5, 10, 10);
        P_Save.add(Btn_Save, c);
        c = at(0, 3, 1);
        c.gridwidth = 2;
        P_Body.add(P_Save, c);

        c = at(0, 3, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        P_Main.add(P_Body, c);

        pack();
    }

    /**
     * Builds an etched panel with its heading in row 0 spanning two columns, so callers add their
     * rows from 1.
     */
    private JPanel group(String title) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEtchedBorder());
        GridBagConstraints c = at(0, 0, 1);
        c.gridwidth = 2;
        c.insets = new Insets(10, 10, 2, 10);
        panel.add(head(title, 16), c);
        return panel;
    }

    private JLabel plain(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", Font.PLAIN, 16));
        return label;
    }

    /**
     * Each unit label starts as " per Case" with a fixed 100 by 20 size, so the column keeps its
     * width when the helper changes the text.
     */
    private JLabel unit() {
        JLabel label = label(" per Case", 16);
        label.setPreferredSize(new Dimension(100, 20));
        return label;
    }

    /**
     * Returns the same field so it can be styled inline inside an add call.
     */
    private JTextField font(JTextField tf) {
        tf.setFont(new Font("Tahoma", Font.PLAIN, 16));
        return tf;
    }

    /**
     * invId and batchNo are fixed at construction; hack is created in initDefault and used by
     * every listener and by save.
     */
    long invId;
    String batchNo;
    Price__n__Stock__Entry hack;

    private JTextField TF_BatchNo;
    private JTextField TF_InterState;
    private JTextField TF_DutyBySelf;
    private JTextField TF_Mrp;
    private JTextField TF_SandardCost;
    private JTextField TF_SandardPrice;
    private JTextField TF_VatPercentage;
    private JTextField TF_VatAmount;
    private JTextField TF_AdvLavy;
    private JTextField TF_Fees;
    private JLabel L_Unit;
    private JLabel L_Unit2;
    private JLabel L_Unit3;
    private JLabel L_Unit4;
    private JLabel L_Unit5;
    private JLabel L_Price_With_Tax;
    private JLabel L_Cost_With_Tax;
    private JLabel L_Message;
    private JCheckBox Chk_isImported;
    private JButton Btn_Save;
    private JButton Btn_AddBatch;
}
