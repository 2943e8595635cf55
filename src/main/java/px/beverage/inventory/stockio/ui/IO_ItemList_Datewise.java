/*
 * Sets up IO_Datewise for per-item totals with both flags false; the helper owns the table, date
 * range, totals and the load, print and export actions. No packing checkbox is wired here.
 */
package px.beverage.inventory.stockio.ui;

import px.beverage.inventory.stockio.utils.Utils__IO_ItemList_Datewise;

public class IO_ItemList_Datewise extends IO_Datewise {

    public IO_ItemList_Datewise() {
        super("INWARD / OUTWARD BY ITEM", false, false, "INV ID", "ITEM NAME", "PACKING");
        utils = new Utils__IO_ItemList_Datewise(this);
        utils.setupTable(tbl_IO);
        utils.setupUI(dt_From, dt_To, 0, 0);
        utils.setupUI(L_InBl, L_InLpl, L_InValue, L_OutBl, L_OutLpl, L_OutValue, L_InQnty, L_OutQnty);
        setActions(utils::loadAll, utils::print, utils::exportToXL);
    }

    Utils__IO_ItemList_Datewise utils;
}
