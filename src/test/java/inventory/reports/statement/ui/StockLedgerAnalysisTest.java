/*
 * Checks the stock ledger analysis window for one vendor: the ledger name and balance shown, the
 * items bought from it with the parties they went out to, a permit-wise view, and the error shown
 * when ledgers cannot be read. setUp builds the window on the sample data, waits for the vendor
 * list, then sets the from date and picks the second vendor on the event thread; the first test
 * reads the rows that selection loads.
 */
package inventory.reports.statement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Before;
import org.junit.Test;

import px.beverage.TestDb;

public class StockLedgerAnalysisTest {

    Stock_Ledger_Analysis_With_Permit window;
    JTable table;

    // the United Spirits items since the first of last month
    @Before
    public void setUp() throws Exception {
        TestDb.sample();
        SwingUtilities.invokeAndWait(() -> window = new Stock_Ledger_Analysis_With_Permit());
        table = TestDb.field(window, "tbl_Analysis");
        JComboBox<?> vendor = TestDb.field(window, "CB_Vendor");
        // The vendor list fills in the background, so the test waits for both entries before
        // choosing index 1.
        TestDb.await(() -> vendor.getItemCount() == 2);
        JXDatePicker from = TestDb.field(window, "dt_From");
        Calendar c = Calendar.getInstance();
        // Setting the day to 1 before stepping back a month gives the first of last month, with no
        // day overflow when today is the 31st.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        SwingUtilities.invokeAndWait(() -> {
            from.setDate(c.getTime());
            vendor.setSelectedIndex(1);
        });
    }

    /**
     * Each chosen cell is followed by a '|', so an empty-string cell shows as nothing between
     * bars; a null cell would read as null.
     */
    private List<String> rows(int... cols) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder sb = new StringBuilder();
            for (int c : cols) sb.append(table.getValueAt(r, c)).append('|');
            rows.add(sb.toString());
        }
        return rows;
    }

    @Test
    public void vendorsPurchasesAndTheirOutwardParties() throws Exception {
        // Each item row is followed by its outward parties, an IN AND OUT SUB-TOTAL row and a
        // blank row; columns 1, 6, 7 and 8 hold the item, the party, the quantity in and the
        // quantity out.
        assertEquals("UNITED SPIRITS DEPOT", ((JTextField) TestDb.field(window, "TF_LedgerName")).getText());
        assertEquals("17280.0 CR", ((JLabel) TestDb.field(window, "L_Balance")).getText());
        // whisky: 24 bottles from this vendor, the 12 from Beverages Corporation left out
        assertEquals(List.of("KINGFISHER STRONG||4/0||", "|CASH||2/6|", "|IN AND OUT SUB-TOTAL|4/0|2/6|", "||||",
                "OFFICERS CHOICE WHISKY||2/0||", "|CASH||0/10|", "|HOTEL SAGAR||1/0|", "|IN AND OUT SUB-TOTAL|2/0|1/10|", "||||"),
                rows(1, 6, 7, 8));
    }

    @Test
    public void permitWiseListsEachPermitOfAParty() throws Exception {
        // chk_ShowInv turns on the permit-wise view, and Btn_Load reloads the table with it.
        JCheckBox permits = TestDb.field(window, "chk_ShowInv");
        JButton load = TestDb.field(window, "Btn_Load");
        SwingUtilities.invokeAndWait(() -> {
            permits.setSelected(true);
            load.doClick();
        });
        // Column 4 now carries the permit number of each outward row, and a party appears once per
        // permit, so CASH shows under both items with PERMIT-102.
        assertEquals(List.of("|||", "PERMIT-102|CASH|2/6|", "|IN AND OUT SUB-TOTAL|2/6|", "|||",
                "|||", "PERMIT-101|HOTEL SAGAR|1/0|", "PERMIT-102|CASH|0/10|", "|IN AND OUT SUB-TOTAL|1/10|", "|||"),
                rows(4, 6, 8));
        // the export's INVOICE NO column holds the permit number
        Object utils = TestDb.field(window, "utils");
        // The column index is read from the utils object's tcol_inv_no field, so the check holds
        // wherever that column sits.
        assertEquals("PERMIT-101", table.getValueAt(5, TestDb.field(utils, "tcol_inv_no")));
    }

    // the balance shown is the ledger's as it stands now; a creditor list that cannot be read is shown
    @Test
    public void balanceIsReadAgainAndAFailedListIsShown() throws Exception {
        // Changed after setUp's load, so a shown 20000 proves the balance is read again when the
        // vendor is chosen, not kept from before.
        TestDb.execute("UPDATE ledgers SET balance = 20000 WHERE ledger_name = 'UNITED SPIRITS DEPOT'");
        JComboBox<?> vendor = TestDb.field(window, "CB_Vendor");
        SwingUtilities.invokeAndWait(() -> {
            // Going to index 0 and back to 1 makes a real change; choosing the already selected
            // item again fires no change.
            vendor.setSelectedIndex(0);
            vendor.setSelectedIndex(1);
        });
        assertEquals("20000.0 CR", ((JLabel) TestDb.field(window, "L_Balance")).getText());

        // A new window opened with the ledgers table gone must show an error naming LEDGERS on its
        // desktop pane.
        TestDb.execute("DROP TABLE ledgers");
        JDesktopPane desk = new JDesktopPane();
        SwingUtilities.invokeAndWait(() -> desk.add(new Stock_Ledger_Analysis_With_Permit()));
        assertTrue(TestDb.error(desk).contains("LEDGERS"));
    }
}
