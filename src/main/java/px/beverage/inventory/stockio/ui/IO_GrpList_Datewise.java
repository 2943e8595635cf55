/*
 * Group-level inward/outward window: its keys are ID, GROUP and PACKING, with ID hidden and By
 * Packing shown. The helper receives the table, dates, totals and check box before setActions runs
 * the first load.
 */
package px.beverage.inventory.stockio.ui;

import px.beverage.inventory.stockio.utils.Utils__IO_GrpList_Datewise;

public class IO_GrpList_Datewise extends IO_Datewise {

    public IO_GrpList_Datewise() {
        super("INWARD / OUTWARD BY GROUP", true, true, "ID", "GROUP", "PACKING");
        utils = new Utils__IO_GrpList_Datewise(this);
        utils.setupTable(tbl_IO);
        utils.setupUI(dt_From, dt_To, 0, 0);
        utils.setupUI(L_InBl, L_InLpl, L_InValue, L_OutBl, L_OutLpl, L_OutValue, L_InQnty, L_OutQnty);
        utils.setupUI(chk_Packing);
        setActions(utils::loadAll, utils::print, utils::exportToXL);
    }

    Utils__IO_GrpList_Datewise utils;
}
