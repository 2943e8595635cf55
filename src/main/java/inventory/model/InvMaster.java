/*
 * Holds the master record of an inventory item: id, code, name, short name, group and category
 * ids, and invType. Text fields start empty and ids at zero, so a group or category that was never
 * set reads as id 0.
 */
package inventory.model;

public class InvMaster {

    private long id;
    private String code = "";
    private String name = "";
    private String shortName = "";
    /**
     * Refers to a group row by id only; the group's name is not kept here.
     */
    private long groupId;
    private long categoryId;
    private String invType = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }
}
