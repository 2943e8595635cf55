/*
 * Builds the shared look of the program's internal windows. initFrame puts a teal back panel into
 * the content pane and a main panel inset 15 pixels inside it, headed by the [x] close label, the
 * title and a separator, then hands the main panel back for the subclass to fill. The static
 * helpers make grid constraints, grey captions, teal headings, total labels, read-only fields and
 * non-editable tables for those rows. loadFilters reads groups and categories on a background
 * thread and adds them to two combo boxes on the event thread. L_Close and L_Title exist only
 * after initFrame has run.
 */
package uistyle.form;

import app.utils.xtra.KeyValue;

import inventory.model.InvCategory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.Category_Loader;

import uistyle.dialog.ui.ErrorDialog;

// A window with the program's frame: a teal back panel around a main panel headed by the [x] close label and the title.
public abstract class FormFrame extends JInternalFrame {

    /**
     * Single-column form: the three header rows span one grid column.
     */
    protected JPanel initFrame(String title, Dimension size) {
        return initFrame(title, size, 1);
    }

    // Returns the main panel; rows 0 to 2 (close label, title, separator) span gridwidth columns. The caller fills
    // the rows below and calls pack(). size is the back panel's preferred size, or null.
    protected JPanel initFrame(String title, Dimension size, int gridwidth) {
        // Closable, so the doDefaultCloseAction called from the [x] label closes the frame, as the
        // title-bar button does.
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        // A null size lets the back panel take its preferred size from its content.
        P_Back.setPreferredSize(size);
        JPanel P_Main = new JPanel(new GridBagLayout());

        L_Close = new JLabel("[x]");
        L_Close.setFont(new Font("Tahoma", Font.PLAIN, 14));
        L_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicking [x] runs the frame's default close action, so whatever close operation the
        // frame has set applies here too.
        L_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        // The label spans every column; fill NONE with anchor EAST keeps it at its own size at the
        // right edge instead of stretching across the row.
        GridBagConstraints c = at(0, 0, 0);
        c.gridwidth = gridwidth;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel(title);
        L_Title.setFont(new Font("Tahoma", Font.PLAIN, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.gridwidth = gridwidth;
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        c = at(0, 2, 0);
        c.gridwidth = gridwidth;
        P_Main.add(new JSeparator(), c);

        // The main panel fills the back panel both ways, so the 15-pixel insets leave a teal
        // border around it; weighty 1 gives it any spare height.
        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        return P_Main;
    }

    /**
     * Each call returns a new object with horizontal fill, 6 pixels of internal padding each way
     * and 1-pixel insets; callers change fill, gridwidth, anchor or insets on it before adding, as
     * initFrame does.
     */
    protected static GridBagConstraints at(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 6;
        c.ipady = 6;
        c.insets = new Insets(1, 1, 1, 1);
        return c;
    }

    protected static JLabel label(String text) {
        return label(text, 14);
    }

    // a caption on grey
    protected static JLabel label(String text, int size) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", Font.PLAIN, size));
        // The grey only shows because setOpaque(true) makes the label paint its background.
        label.setBackground(new Color(204, 204, 204));
        label.setOpaque(true);
        return label;
    }

    // a column or group heading in teal
    protected static JLabel head(String text, int size) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", Font.BOLD, size));
        label.setForeground(new Color(0, 102, 102));
        return label;
    }

    // a totals column: its heading over its value
    protected static void column(JPanel panel, int x, String text, JLabel value) {
        // Heading in row 0 and value in row 1 of column x, both with weight 1, so several columns
        // placed side by side share the width evenly.
        panel.add(head(text, 12), at(x, 0, 1));
        panel.add(value, at(x, 1, 1));
    }

    // a right-aligned bold label for a total
    protected static JLabel total() {
        // A single space rather than an empty text keeps the label one line of the 14-point font
        // tall before a figure is set.
        JLabel label = new JLabel(" ");
        label.setFont(new Font("Tahoma", Font.BOLD, 14));
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
    }

    // a read-only right-aligned text field for a figure
    protected static JTextField field(int style, int size) {
        JTextField tf = new JTextField();
        tf.setFont(new Font("Tahoma", style, size));
        tf.setEditable(false);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    /**
     * Cells can be selected but never edited in place; the model starts with the given column
     * names and no rows, and callers add rows through the DefaultTableModel.
     */
    protected static JTable table(String... columns) {
        JTable table = new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setFont(new Font("Tahoma", Font.PLAIN, 14));
        table.setRowHeight(24);
        return table;
    }

    protected JLabel L_Close;
    protected JLabel L_Title;

    // fills a report's group and category boxes
    protected void loadFilters(JComboBox<KeyValue> CB_Group, JComboBox<KeyValue> CB_Category) {
        // Both loads run off the event thread; done runs on it, so the combo boxes are only
        // changed there.
        new SwingWorker<Void, Void>() {
            // Fields of the worker carry the two lists from doInBackground to done.
            ArrayList<InvCategory> groups, categories;

            @Override
            protected Void doInBackground() throws Exception {
                groups = new Category_Loader().loadAllGroups();
                categories = new Category_Loader().loadAllCategories();
                return null;
            }

            @Override
            protected void done() {
                // When ErrorDialog.failed reports that the background work failed, the boxes are
                // left as they were and nothing is added.
                if (ErrorDialog.failed(this, FormFrame.this)) {
                    return;
                }
                // Each entry keeps the category id as key and its name as text; entries are
                // appended after anything already in the boxes.
                groups.forEach(g -> CB_Group.addItem(new KeyValue(g.getId(), g.getCategoryName())));
                categories.forEach(cat -> CB_Category.addItem(new KeyValue(cat.getId(), cat.getCategoryName())));
            }
        }.execute();
    }
}
