/*
 * Sets up IO_Datewise for totals by packing size; the helper owns the table, date range, totals
 * and the load, print and export actions. No checkbox is handed to the helper here.
 */
package px.beverage.inventory.stockio.ui;

import px.beverage.inventory.stockio.utils.Utils__IO_SizeList_Datewise;

public class IO_SizeList_Datewise extends IO_Datewise {

    public IO_SizeList_Datewise() {
        super("INWARD / OUTWARD BY SIZE", false, true, "#", "PACKING", "BTLS / CASE");
        utils = new Utils__IO_SizeList_Datewise(this);
        utils.setupTable(tbl_IO);
        utils.setupUI(dt_From, dt_To, 0, 0);
        utils.setupUI(L_InBl, L_InLpl, L_InValue, L_OutBl, L_OutLpl, L_OutValue, L_InQnty, L_OutQnty);
        setActions(utils::loadAll, utils::print, utils::exportToXL);
    }

    Utils__IO_SizeList_Datewise utils;
}
