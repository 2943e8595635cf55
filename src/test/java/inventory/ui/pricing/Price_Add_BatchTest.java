package inventory.ui.pricing;

import static org.junit.Assert.assertEquals;

import inventory.ui.stock.Stock_By_InvId;

import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import px.beverage.TestDb;
import px.beverage.inventory.pricing.ui.Price_List;

public class Price_Add_BatchTest {

    private Price_Add_Batch win;
    private long itemId;

    // OFFICERS CHOICE: opening batch B101 at MRP 700, VAT 19.25 %, 12 bottles a case
    private void open() throws Exception {
        TestDb.sample();
        itemId = Long.parseLong(TestDb.value("SELECT id FROM inv_master WHERE code = 'W750'"));
        SwingUtilities.invokeAndWait(() -> win = new Price_Add_Batch(itemId));
        JTextField batch = TestDb.field(win, "TF_BatchNo");
        // B101 in the batch field marks the end of the background load.
        TestDb.await(() -> batch.getText().equals("B101"));
    }

    private String save(String batchNo) throws Exception {
        JLabel message = TestDb.field(win, "L_Message");
        AbstractButton save = TestDb.field(win, "Btn_Save");
        SwingUtilities.invokeAndWait(() -> {
            // The message is cleared first so the wait below sees only this save's message.
            message.setText("");
            ((JTextField) field("TF_BatchNo")).setText(batchNo);
            save.doClick();
        });
        // Waiting for Save to be enabled again means the save has fully finished, including a
        // refused one.
        TestDb.await(() -> !message.getText().isEmpty() && save.isEnabled());
        return message.getText();
    }

    // a new batch gets its own price, tax and stock rows, with the taxes worked out from the figures on screen;
    // the opening batch stays, and the new batch shows in the stock-by-batch and price lists
    @Test
    public void savesANewBatch() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> ((JTextField) field("TF_Mrp")).setText("750"));
        // The batch is typed as b103 and stored as B103.
        assertEquals("Batch saved", save("b103"));
        String batch = "FROM inv_price WHERE inv_id = " + itemId + " AND batch_no = ";
        // VAT a bottle is 750 x 19.25 / 100 = 144.375, and a case of 12 is 1732.5.
        assertEquals("750.0 144.375 1732.5 7912.5", TestDb.value(
                "SELECT mrp || ' ' || vat_in_sub_unit || ' ' || vat_in_unit || ' ' || cost_with_tax " + batch + "'B103'"));
        assertEquals("700.0", TestDb.value("SELECT mrp " + batch + "'B101'"));
        // The new batch gets its own stock row in godown 1, starting at zero.
        assertEquals("1 0 0", TestDb.value("SELECT godown_id || ' ' || opening_stock || ' ' || closing_stock FROM inv_stock "
                + "WHERE pricing_id = (SELECT id " + batch + "'B103')"));

        Stock_By_InvId[] stock = new Stock_By_InvId[1];
        Price_List[] prices = new Price_List[1];
        SwingUtilities.invokeAndWait(() -> {
            stock[0] = new Stock_By_InvId(itemId);
            prices[0] = new Price_List();
        });
        JTable stockRows = TestDb.field(stock[0], "tbl_Stock");
        JTable priceRows = TestDb.field(prices[0], "tbl_Price");
        TestDb.await(() -> stockRows.getRowCount() == 3 && priceRows.getRowCount() == 5);
        assertEquals("B103", stockRows.getValueAt(2, 2));
        assertEquals("B103", priceRows.getValueAt(3, 4));
    }

    // a batch number the item already has is refused, whatever its case
    @Test
    public void refusesABatchThatExists() throws Exception {
        open();
        // b102 matches the existing B102, and the count stays at B101 and B102.
        assertEquals("Batch already exists", save("b102"));
        assertEquals("2", TestDb.value("SELECT COUNT(*) FROM inv_price WHERE inv_id = " + itemId));
    }

    // on a locale that writes 0,00: an empty MRP, or one that reads 0.00, is refused and Save stays usable;
    // VAT and fees left empty are none
    @Test
    public void refusesAnEmptyOrZeroMrpAndKeepsSave() throws Exception {
        Locale locale = Locale.getDefault();
        // Under this locale, "0.00" must still read as zero and not fail as unparseable text.
        Locale.setDefault(Locale.GERMANY);
        try {
            open();
            // Both refusals reuse one window, so each must leave Save enabled or the next save
            // would wait forever.
            for (String mrp : new String[]{"", "0.00"}) {
                SwingUtilities.invokeAndWait(() -> ((JTextField) field("TF_Mrp")).setText(mrp));
                assertEquals("MRP cannot be zero", save("b103"));
            }
            SwingUtilities.invokeAndWait(() -> {
                ((JTextField) field("TF_Mrp")).setText("750");
                ((JTextField) field("TF_VatPercentage")).setText("");
                ((JTextField) field("TF_Fees")).setText("");
            });
            assertEquals("Batch saved", save("b103"));
        } finally {
            Locale.setDefault(locale);
        }
        // VAT and fees left blank are stored as 0.0.
        assertEquals("750.0 0.0 0.0 6000.0", TestDb.value("SELECT mrp || ' ' || vat_percentage || ' ' || fees_in_unit || ' ' || "
                + "cost_without_tax FROM inv_price WHERE batch_no = 'B103'"));
    }

    private Object field(String name) {
        return TestDb.field(win, name);
    }
}
