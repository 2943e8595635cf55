/*
 * Delegates to a new Category_Loader on each call to load all groups.
 */
package px.beverage.db.inv.category;

import inventory.model.InvCategory;

import java.util.ArrayList;

public class GroupLoader {

    public ArrayList<InvCategory> getGroups() {
        return new Category_Loader().loadAllGroups();
    }
}
