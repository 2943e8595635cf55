/*
 * Sets up the shared IO_Datewise form for categories and wires a helper to its table, dates,
 * totals and packing checkbox. utils must be assigned before setActions, because the method
 * references are bound to it when created.
 */
package px.beverage.inventory.stockio.ui;

import px.beverage.inventory.stockio.utils.Utils__IO_CatList_Datewise;

public class IO_CatList_Datewise extends IO_Datewise {

    public IO_CatList_Datewise() {
        super("INWARD / OUTWARD BY CATEGORY", true, true, "ID", "CATEGORY", "PACKING");
        utils = new Utils__IO_CatList_Datewise(this);
        utils.setupTable(tbl_IO);
        utils.setupUI(dt_From, dt_To, 0, 0);
        utils.setupUI(L_InBl, L_InLpl, L_InValue, L_OutBl, L_OutLpl, L_OutValue, L_InQnty, L_OutQnty);
        utils.setupUI(chk_Packing);
        setActions(utils::loadAll, utils::print, utils::exportToXL);
    }

    Utils__IO_CatList_Datewise utils;
}
