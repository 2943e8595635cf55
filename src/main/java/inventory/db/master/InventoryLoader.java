/*
 * Looks up a single inventory row through InventoryListLoader, by item id alone or by item id and
 * batch number. When nothing matches it returns a blank ViewInventory instead of null.
 */
package inventory.db.master;

import inventory.model.ViewInventory;

import java.util.ArrayList;

import px.beverage.db.inv.master.InventoryListLoader;

public class InventoryLoader {

    public ViewInventory getInventory(long invId, String batchNo) {
        return first(InventoryListLoader.load(false, "m.id = ? AND p.batch_no = ?", invId, batchNo));
    }

    // rows come ordered by inv_price.id, so the first is the opening batch
    public ViewInventory getOpeningBatch(long invId) {
        return first(InventoryListLoader.load(false, "m.id = ?", invId));
    }

    /**
     * Callers can tell a miss from a real row only by the returned object's fields.
     */
    private ViewInventory first(ArrayList<ViewInventory> list) {
        return list.isEmpty() ? new ViewInventory() : list.get(0);
    }
}
