/*
 * Starts the application: main opens the database and, if that throws, shows the message and exits
 * with status 1 before any window exists; otherwise it builds this frame on the event thread. The
 * frame is a desktop pane with a menu bar of four menus. Each menu item, when chosen, constructs a
 * new internal window and hands it to WindowOpener for this desktop. The constructor also installs
 * a default uncaught-exception handler for threads without their own, which may run on any thread
 * and so raises ErrorDialog through invokeLater.
 */
package px.beverage.app;

import java.awt.Dimension;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import inventory.reports.excise.ui.Excise_Monthly;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.master.Inventory_Mrp_Values;
import inventory.ui.stock.Inv_Statement_BL_LPL;
import inventory.ui.stock.Inv_Statement_Summary;
import px.beverage.db.Database;
import px.beverage.inventory.category.entr.Inventory_Category_Add;
import px.beverage.inventory.category.entr.Inventory_Group_Add;
import px.beverage.inventory.category.ui.InvCategory_List;
import px.beverage.inventory.category.ui.InvGroup_List;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.master.ui.Items_ByVendor;
import px.beverage.inventory.pricing.ui.Price_List;
import px.beverage.inventory.stock.ui.ClosingStockGroupByCat;
import px.beverage.inventory.stock.ui.Closing_Stock;
import px.beverage.inventory.stock.ui.Closing_Stock_Category;
import px.beverage.inventory.stock.ui.Nagative_Stock;
import px.beverage.inventory.stock.ui.Stock_Summary;
import px.beverage.inventory.stockio.ui.IO_CatList_Datewise;
import px.beverage.inventory.stockio.ui.IO_GrpList_Datewise;
import px.beverage.inventory.stockio.ui.IO_ItemList_Datewise;
import px.beverage.inventory.stockio.ui.IO_SizeList_Datewise;
import uiAction.win.WindowOpener;
import uistyle.dialog.ui.ErrorDialog;

public class MainWindow extends JFrame {

    JDesktopPane desktop = new JDesktopPane();
    JMenuBar menuBar = new JMenuBar();

    public MainWindow() {
        super("Beverage Inventory");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setContentPane(desktop);
        setJMenuBar(menuBar);
        // a load that fails on the event thread is shown, not only printed
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> SwingUtilities.invokeLater(() -> ErrorDialog.show(desktop, e)));

        JMenu masters = menu("Masters");
        item(masters, "Add Item Group", Inventory_Group_Add::new);
        item(masters, "Add Item Category", Inventory_Category_Add::new);
        item(masters, "Add Item", Inventory_Master::new);
        masters.addSeparator();
        item(masters, "Group List", InvGroup_List::new);
        item(masters, "Category List", InvCategory_List::new);
        item(masters, "Price List", Price_List::new);
        item(masters, "MRP Value of Stock", Inventory_Mrp_Values::new);
        item(masters, "Items by Vendor", Items_ByVendor::new);

        JMenu stock = menu("Stock");
        item(stock, "Closing Stock", Closing_Stock::new);
        item(stock, "Closing Stock Group by Category", ClosingStockGroupByCat::new);
        item(stock, "Closing Stock by Category", Closing_Stock_Category::new);
        item(stock, "Zero and Negative Stock", Nagative_Stock::new);
        item(stock, "Stock Summary", Stock_Summary::new);

        JMenu statements = menu("Statements");
        item(statements, "Inventory Statement", Inv_Statement_Summary::new);
        item(statements, "Inventory Statement BL / LPL", Inv_Statement_BL_LPL::new);
        item(statements, "Monthly Excise Report", Excise_Monthly::new);
        item(statements, "Stock Ledger Analysis with Permit", Stock_Ledger_Analysis_With_Permit::new);

        JMenu inOut = menu("In / Out");
        item(inOut, "By Category", IO_CatList_Datewise::new);
        item(inOut, "By Group", IO_GrpList_Datewise::new);
        item(inOut, "By Item", IO_ItemList_Datewise::new);
        item(inOut, "By Size", IO_SizeList_Datewise::new);

        // Set before pack, so pack sizes the frame to 1280 x 800; setLocationRelativeTo(null) then
        // centres it on the screen.
        setPreferredSize(new Dimension(1280, 800));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Menus appear on the bar in the order this is called.
     */
    private JMenu menu(String name) {
        JMenu menu = new JMenu(name);
        menuBar.add(menu);
        return menu;
    }

    /**
     * The Supplier is called on each click, so every selection constructs a fresh window and no
     * window is built until its item is chosen.
     */
    private void item(JMenu menu, String name, Supplier<JInternalFrame> window) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> new WindowOpener(desktop).Open(window.get()));
        menu.add(item);
    }

    public static void main(String[] args) {
        try {
            // Opened before the event thread is used; System.exit stops main here, so the frame is
            // never built when this fails.
            Database.open();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Cannot open the database: " + e.getMessage());
            System.exit(1);
        }
        SwingUtilities.invokeLater(() -> new MainWindow().setVisible(true));
    }
}
