package inventory.db.master;

import inventory.model.ViewInventory;

import java.util.ArrayList;

import px.beverage.db.inv.master.InventoryListLoader;

// one row per item: the vendor belongs to the item, and the screen edits it by item id
public class InventoryList__VendorAnalysis {

    public ArrayList<ViewInventory> all() {
        return InventoryListLoader.load(true, "");
    }

    public ArrayList<ViewInventory> search(String text) {
        String like = "%" + text.toLowerCase() + "%";
        return InventoryListLoader.load(true, "LOWER(m.code) LIKE ? OR LOWER(m.name) LIKE ? OR LOWER(l.ledger_name) LIKE ?", like, like, like);
    }
}
