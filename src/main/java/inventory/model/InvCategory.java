/*
 * Holds one inventory category row: its id, pId, name, group name, item count, and the three rate
 * values vatP, advLevy and trnsFee. Names start as empty strings and numbers at zero. Nothing here
 * checks or derives any field, so callers set and read each one directly.
 */
package inventory.model;

public class InvCategory {

    private long id;
    private long pId;
    private String categoryName = "";
    private String groupName = "";
    /**
     * Stored as given; nothing here keeps it in step with the items actually in the category.
     */
    private int itemCount;
    private double vatP;
    private double advLevy;
    private double trnsFee;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getpId() {
        return pId;
    }

    public void setpId(long pId) {
        this.pId = pId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getVatP() {
        return vatP;
    }

    public void setVatP(double vatP) {
        this.vatP = vatP;
    }

    public double getAdvLevy() {
        return advLevy;
    }

    public void setAdvLevy(double advLevy) {
        this.advLevy = advLevy;
    }

    public double getTrnsFee() {
        return trnsFee;
    }

    public void setTrnsFee(double trnsFee) {
        this.trnsFee = trnsFee;
    }
}
