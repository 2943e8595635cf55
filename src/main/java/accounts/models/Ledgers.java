/*
 * Carries one ledger account's id, name, group, balance and crdr marker between the code that
 * reads and writes them; the string fields start empty rather than null and the numeric ones at
 * zero.
 */
package accounts.models;

public class Ledgers {

    private long id;
    private String ledgerName = "";
    private String ledgerGroup = "";
    private double balance;
    /**
     * Stored and returned exactly as given; nothing here checks it against the sign of balance.
     */
    private String crdr = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getLedgerGroup() {
        return ledgerGroup;
    }

    public void setLedgerGroup(String ledgerGroup) {
        this.ledgerGroup = ledgerGroup;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCrdr() {
        return crdr;
    }

    public void setCrdr(String crdr) {
        this.crdr = crdr;
    }
}
