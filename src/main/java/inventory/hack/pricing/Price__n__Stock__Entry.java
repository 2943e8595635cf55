/*
 * Shows the stored pricing of one inventory batch in a form and recalculates VAT, cost with tax
 * and price with tax from what the user enters. The setupUI overloads must hand in their widgets
 * before LoadData, because LoadDataInUI writes to the stored text fields and labels. LoadData
 * fetches a named batch or the opening batch, plus its price and tax records, fills the form and
 * sets subUnitValue. CalculateCost then uses subUnitValue to convert between unit and sub-unit
 * amounts. Computed amounts stay in fields and are read back through the getters.
 */
package inventory.hack.pricing;

import inventory.db.master.InventoryLoader;
import inventory.db.pricing.Price_Loader;
import inventory.db.tax.Inv_Tax_Loader;
import inventory.model.InvPrice;
import inventory.model.InvTax;
import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Price__n__Stock__Entry
{
    JInternalFrame frame;
    public Price__n__Stock__Entry(JInternalFrame frame)
    {
        this.frame = frame;
    }

    JTextField TF_BatchNo;
    JTextField TF_InterState;
    JTextField TF_DutyBySelf;

    JTextField TF_MRP;
    JTextField TF_SandardCost;
    JTextField TF_SandardPrice;
    JTextField TF_VatPercentage;
    JTextField TF_VatAmount;
    JTextField TF_AdvLavy;
    JTextField TF_Fees;


    JButton BtnSave;
    JButton BtnChangeStock;

    JLabel L_Unit_SU;
    JLabel L_Unit_2;
    JLabel L_Unit_3;
    JLabel L_Unit_4;
    JLabel L_Unit_5;

    JLabel L_PriceWithTax;
    JLabel L_CostWithTax;

    JLabel L_Message;

    public void setupUI(JTextField TF_BatchNo,
                        JTextField TF_InterState,
                        JTextField TF_DutyBySelf, JTextField TF_Mrp) {
        this.TF_BatchNo = TF_BatchNo;
        this.TF_InterState = TF_InterState;
        this.TF_DutyBySelf = TF_DutyBySelf;
        this.TF_MRP = TF_Mrp;
    }

    public void setupUI(JTextField TF_SandardCost,
                        JTextField TF_SandardPrice,
                        JTextField TF_VatPercentage,
                        JTextField TF_VatAmount,
                        JTextField TF_AdvLavy,
                        JTextField TF_Fees)
    {
        this.TF_SandardCost = TF_SandardCost;
        this.TF_SandardPrice = TF_SandardPrice;
        this.TF_VatPercentage = TF_VatPercentage;
        this.TF_VatAmount = TF_VatAmount;
        this.TF_AdvLavy = TF_AdvLavy;
        this.TF_Fees = TF_Fees;
    }

    public void setupUI(JButton BtnSave, JButton BtnChangeStock)
    {
        this.BtnSave = BtnSave;
        this.BtnChangeStock = BtnChangeStock;
    }

    public void setupUI(JButton BtnSave)
    {
        this.BtnSave = BtnSave;
    }

    public void setupUI(JLabel L_Unit_SU, JLabel L_Unit_2, JLabel L_Unit_3, JLabel L_Unit_4, JLabel L_Unit_5, JLabel L_PriceWithTax, JLabel L_CostWithTax, JLabel L_Message)
    {
        this.L_Unit_SU = L_Unit_SU;
        this.L_Unit_2 = L_Unit_2;
        this.L_Unit_3 = L_Unit_3;
        this.L_Unit_4 = L_Unit_4;
        this.L_Unit_5 = L_Unit_5;

        this.L_CostWithTax = L_CostWithTax;
        this.L_PriceWithTax = L_PriceWithTax;

        this.L_Message = L_Message;
    }

    /**
     * Price and tax are both looked up by the batch's pricing id, not by invId.
     */
    public void LoadData(long invId, String batchNo) {
        inventory = new InventoryLoader().getInventory(invId, batchNo);
        invPrice = new Price_Loader().Load_ById(inventory.getPricingId());
        invTax = new Inv_Tax_Loader().LoadByInventory(inventory.getPricingId());

        LoadDataInUI();
    }

    public void LoadData(long invId) {
        inventory = new InventoryLoader().getOpeningBatch(invId);
        invPrice = new Price_Loader().Load_ById(inventory.getPricingId());
        invTax = new Inv_Tax_Loader().LoadByInventory(inventory.getPricingId());

        LoadDataInUI();
    }

    public ViewInventory getInventory() {
        return inventory;
    }

    public InvPrice getInvPrice() {
        return invPrice;
    }

    public InvTax getInvTax() {
        return invTax;
    }

    private void LoadDataInUI() {
        // Must be set before CalculateCost or getStockValueInSubUnit runs. While it is zero, their
        // BigDecimal divisions throw ArithmeticException.
        subUnitValue = inventory.getSubUnitValue();

        TF_BatchNo.setText(inventory.getBatchNo());

        // Only the exact string "Y" shows YES; any other flag shows NO.
        TF_InterState.setText(inventory.getIsInterState()
                .equals("Y") ? "YES" : "NO");

        TF_DutyBySelf.setText(inventory.getDutyBySelf()
                .equals("Y") ? "YES" : "NO");

        TF_MRP.setText(df.format(inventory.getMRP()));
        TF_SandardCost.setText(df.format(inventory.getStandardCost()));
        TF_SandardPrice.setText(df.format(inventory.getSellingPrice()));

        TF_VatPercentage.setText(df.format(inventory.getVatPercentage()));
        // The VAT box holds the per-sub-unit amount, the same figure setCalculatedValues writes
        // back after a recalculation.
        TF_VatAmount.setText(df.format(inventory.getVatInSubUnit()));

        TF_AdvLavy.setText(df.format(inventory.getAdvLavyInUnit()));

        TF_Fees.setText(df.format(inventory.getFeesInUnit()));


        L_Unit_SU.setText(" " + inventory.getSubUnit());
        L_Unit_2.setText(" " + inventory.getUnit());
        L_Unit_3.setText(" " + inventory.getUnit());
        L_Unit_4.setText(" " + inventory.getUnit());
        L_Unit_5.setText(" " + inventory.getUnit());

        L_CostWithTax.setText(df.format(inventory.getCostWithTax()));
        L_PriceWithTax.setText(df.format(inventory.getPriceWithTax()));
    }

    public void CalculateCost() {
        // Empty boxes count as zero. Any other text must parse as a plain decimal, or the
        // BigDecimal constructor throws NumberFormatException and nothing below runs. The
        // English-locale df writes a dot as the decimal separator, so loaded values parse back.
        mrp = TF_MRP.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_MRP.getText());
        vatPercentage = TF_VatPercentage.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_VatPercentage.getText());
        advInUnit = TF_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_AdvLavy.getText());
        feesInUnit = TF_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Fees.getText());
        purchasePrice = TF_SandardCost.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardCost.getText());
        sellPrice = TF_SandardPrice.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_SandardPrice.getText());

        // vat() must run before CalculatePrice, which adds vatInUnit to both cost and price.
        vat();
        adv_n_fees();

        CalculatePrice();

        setCalculatedValues(TF_VatAmount, L_CostWithTax, L_PriceWithTax);
    }

    public void CalculatePrice() {
        costWithoutTax = purchasePrice;
        priceWithoutTax = sellPrice;

        // Tax, levy and fees are added per unit on top of both cost and price. With cost 400.00,
        // vatInUnit 120.00, levy 6 and fees 3, costWithTax is 529.00.
        costWithTax = costWithoutTax.add(vatInUnit).add(advInUnit).add(feesInUnit);
        priceWithTax = priceWithoutTax.add(vatInUnit).add(advInUnit).add(feesInUnit);
    }

    private void setCalculatedValues(JTextField TF_VatAmount, JLabel L_Cost_With_Tax, JLabel L_Price_With_Tax) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        TF_VatAmount.setText(df.format(vatInSubUnit.doubleValue()));
        L_Cost_With_Tax.setText(df.format(costWithTax.doubleValue()));
        L_Price_With_Tax.setText(df.format(priceWithTax.doubleValue()));
    }

    private void vat() {
        // VAT is taken on the MRP, not on cost. MRP 50 at 20 percent gives 0.500000 times 20,
        // which is 10 per sub-unit. With subUnitValue 12, the unit amount is 120, rounded
        // half-even to two places.
        vatInSubUnit = mrp.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(vatPercentage);
        vatInUnit = new BigDecimal(subUnitValue).multiply(vatInSubUnit);
        //Rounding
        vatInUnit = vatInUnit.setScale(2, RoundingMode.HALF_EVEN);
    }

    ;

    private void adv_n_fees() {
        // Per-sub-unit levy and fees are kept to three places, so levy 6 and fees 3 over 12
        // sub-units give 0.500 and 0.250.
        advInSubUnit = advInUnit.divide(new BigDecimal(subUnitValue), 3, RoundingMode.HALF_EVEN);
        feesInSubUnit = feesInUnit.divide(new BigDecimal(subUnitValue), 3, RoundingMode.HALF_EVEN);
    }

    ;

    BigDecimal ONE_HUNDRED = new BigDecimal(100);
    /**
     * These hold the last parsed or computed amounts and start at zero, so the getters return zero
     * until CalculateCost has run.
     */
    private BigDecimal mrp = new BigDecimal(0);
    private BigDecimal vatPercentage = new BigDecimal(0);
    private BigDecimal vatInSubUnit = new BigDecimal(0);
    private BigDecimal vatInUnit = new BigDecimal(0);
    private BigDecimal advInUnit = new BigDecimal(0);
    private BigDecimal advInSubUnit = new BigDecimal(0);
    private BigDecimal feesInUnit = new BigDecimal(0);
    private BigDecimal feesInSubUnit = new BigDecimal(0);
    BigDecimal purchasePrice = new BigDecimal(0);
    private BigDecimal sellPrice = new BigDecimal(0);
    private BigDecimal costWithTax = new BigDecimal(0);
    private BigDecimal costWithoutTax = new BigDecimal(0);
    private BigDecimal priceWithTax = new BigDecimal(0);
    private BigDecimal priceWithoutTax = new BigDecimal(0);

    int subUnitValue;

    ViewInventory inventory;
    InvPrice invPrice;
    InvTax invTax;
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    public BigDecimal getVatInSubUnit() {
        return vatInSubUnit;
    }

    public BigDecimal getVatInUnit() {
        return vatInUnit;
    }

    public BigDecimal getAdvInSubUnit() {
        return advInSubUnit;
    }

    public BigDecimal getFeesInSubUnit() {
        return feesInSubUnit;
    }

    public BigDecimal getStockValueInSubUnit() {
        // costWithoutTax is filled only by CalculatePrice. Cost 400 over 12 sub-units gives
        // 33.333333, which rounds half-even to 33.33.
        BigDecimal bd = costWithoutTax.divide(new BigDecimal(subUnitValue), 6, RoundingMode.HALF_EVEN);
        bd = bd.setScale(2, RoundingMode.HALF_EVEN);
        return bd;
    }

    public void focus() {

    }

}
