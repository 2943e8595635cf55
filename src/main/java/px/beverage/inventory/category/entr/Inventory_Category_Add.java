/*
 * Shows a form for creating or editing one inventory category: its name, its parent group, a VAT
 * percentage, an advance levy and a transport fee. Construction builds the widgets, chains
 * keyboard moves between fields, and starts a background load of all groups into the group combo
 * box. In edit mode, that load's completion starts a second background load of the category
 * itself, which fills the fields and selects its parent group. The SAVE button validates the
 * input, copies the fields into the shared invCategory object and then updates or inserts it,
 * closing the frame on success.
 */
package px.beverage.inventory.category.entr;

import app.utils.xtra.Decimals;
import app.utils.xtra.KeyValue;

import inventory.model.InvCategory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.Category_Save;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldValue;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.tf.TextField;

/**
 * Holds invCategory as the single record the form reads from and writes to. isEditMode chooses
 * between update and insert when saving.
 */
public class Inventory_Category_Add extends JInternalFrame {

    private JButton Btn_Save_1;
    private JPanel Panel_GroupBasic;
    private JComboBox box_group;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JSeparator jSeparator1;
    private JLabel l_Message;
    private JTextField tf_AdvLevy;
    private JTextField tf_CategoryName;
    private JTextField tf_TrnsFee;
    private JTextField tf_VatP;

    /**
     * Id of the category to edit; stays 0 when the no-argument constructor is used.
     */
    long id;

    /**
     * Create mode: invCategory stays the fresh object from its field initializer, so saving always
     * takes the insert branch.
     */
    public Inventory_Category_Add() {
        initComponents();
        loadDefault();
    }

    /**
     * Edit mode: the id and flag are set before loadDefault starts the group load, whose done()
     * reads isEditMode. Field initializers run before this body, so the initializer setting
     * isEditMode to false cannot undo the assignment here.
     */
    public Inventory_Category_Add(long id) {
        this.id = id;
        this.isEditMode = true;
        initComponents();
        // saving waits for the category it edits
        Btn_Save_1.setEnabled(false);
        loadDefault();
    }

    /**
     * The translucent background colour has alpha 100 of 255.
     */
    private void loadDefault() {
        setBackground(new Color(240, 240, 240, 100));
        // Keyboard moves follow the order name, group, VAT, advance levy, transport fee, then the
        // SAVE button. Each TField also receives the field before it.
        new CBox(box_group).moveTo(tf_VatP);

        new TField(tf_CategoryName).moveTo(box_group);
        new TField(tf_VatP, tf_CategoryName).moveTo(tf_AdvLevy);
        new TField(tf_AdvLevy, tf_VatP).moveTo(tf_TrnsFee);
        new TField(tf_TrnsFee, tf_AdvLevy).moveTo(Btn_Save_1);

        // Autocomplete is attached before loadGroups fills the box; the items arrive later, on the
        // event thread.
        AutoCompleteDecorator.decorate(this.box_group);
        loadGroups();

    }

    /**
     * Replaces the combo contents with one KeyValue per loaded group, pairing the group id with
     * its name. The list is read in doInBackground on a worker thread and the box is filled in
     * done() on the Swing event thread.
     */
    private void loadGroups() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Overwrites the groupList field. done() reads it only after this method has
                // returned.
                groupList = new Category_Loader().loadAllGroups();
                return null;
            }

            @Override
            protected void done() {
                // If the background load threw, nothing is filled in. In edit mode loadForEdit is
                // then never reached, so SAVE stays disabled.
                if (ErrorDialog.failed(this, Inventory_Category_Add.this)) {
                    return;
                }
                // Clearing first keeps a repeated load from appending duplicate entries.
                if (box_group.getItemCount() > 0) {
                    box_group.removeAllItems();
                }
                // With no groups the box stays empty, getSelectedItem() returns null, and
                // Savable() refuses to save with "Group cannot be empty.".
                if (groupList.size() > 0) {
                    for (InvCategory item : groupList) {
                        box_group.addItem(new KeyValue(item.getId(), item.getCategoryName()));
                    }
                }

                // The edit load starts only after the items exist, because loadForEdit searches
                // them to select the parent group. Starting both loads at once could run that
                // search against an empty box.
                if (isEditMode) {
                    loadForEdit();
                }
            }
        };
        worker.execute();
    }

    /**
     * Loads the category by id and replaces invCategory with it, so a later Save() updates that
     * same object. Amounts are shown through Decimals.get2.
     */
    private void loadForEdit() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread; the fields are written only in done().
                invCategory = new Category_Loader().loadById(id);
                return null;
            }

            @Override
            protected void done() {
                if (ErrorDialog.failed(this, Inventory_Category_Add.this)) {
                    return;
                }
                // These values overwrite the defaults set in initComponents, for example the 19.25
                // VAT.
                tf_CategoryName.setText(invCategory.getCategoryName());
                tf_VatP.setText(Decimals.get2(invCategory.getVatP()));
                tf_AdvLevy.setText(Decimals.get2(invCategory.getAdvLevy()));
                tf_TrnsFee.setText(Decimals.get2(invCategory.getTrnsFee()));

                // Selects the entry whose key equals the loaded parent id. If none matches, the
                // selection is left as it was; a default combo model selects the first item added,
                // so that first group would then be saved as the parent.
                for (int i = 0; i < box_group.getItemCount(); i++) {
                    KeyValue kv = (KeyValue) box_group.getItemAt(i);
                    if (kv.getLong() == invCategory.getpId()) {
                        box_group.setSelectedIndex(i);
                        break;
                    }
                }
                // SAVE is re-enabled only for a record with a positive id. A lookup that returns
                // id 0 leaves the button disabled, so the form can never insert a duplicate in
                // edit mode.
                Btn_Save_1.setEnabled(invCategory.getId() > 0);
            }
        };
        worker.execute();
    }

    /**
     * Builds a fixed 600 by 350 teal panel. Inside it, jPanel2 holds the close label on row 0, the
     * title on row 1 and Panel_GroupBasic on row 3. The bordered jPanel3 in Panel_GroupBasic lays
     * out name on row 0, group on row 1, VAT and levy on row 2, fee on row 3, a separator on row
     * 4, and the message and button strip on row 10.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        Panel_GroupBasic = new JPanel();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        tf_CategoryName = new TextField().text();
        jLabel14 = new JLabel();
        jPanel9 = new JPanel();
        l_Message = new JLabel();
        Btn_Save_1 = new JButton();
        box_group = new JComboBox<>();
        jLabel15 = new JLabel();
        tf_VatP = new TextField().decimal();
        jLabel16 = new JLabel();
        tf_AdvLevy = new TextField().decimal();
        jLabel17 = new JLabel();
        tf_TrnsFee = new TextField().decimal();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();

        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMaximumSize(new Dimension(600, 350));
        jPanel1.setMinimumSize(new Dimension(600, 350));
        jPanel1.setPreferredSize(new Dimension(600, 350));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("ITEM CATEGORY");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        Panel_GroupBasic.setLayout(new GridBagLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel13.setText(" Category");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        tf_CategoryName.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(tf_CategoryName, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel14.setText(" Under");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        jPanel9.setLayout(new GridBagLayout());

        l_Message.setBackground(new Color(204, 204, 204));
        l_Message.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        l_Message.setForeground(new Color(255, 51, 0));
        // This text is shown until validation replaces it. Save() only changes its colour.
        l_Message.setText("Enable tax in preference");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel9.add(l_Message, gridBagConstraints);

        Btn_Save_1.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        Btn_Save_1.setText("SAVE");
        Btn_Save_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_Save_1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel9.add(Btn_Save_1, gridBagConstraints);

        // The message and button strip spans all five columns of jPanel3; the row numbers between
        // 4 and 10 have no components, so it sits directly under the separator.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel3.add(jPanel9, gridBagConstraints);

        box_group.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(box_group, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel15.setText(" VAT % /Case");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        tf_VatP.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        // A create-mode VAT default; in edit mode loadForEdit overwrites it.
        tf_VatP.setText("19.25");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_VatP, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel16.setText(" Adv. Levy/Case");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        tf_AdvLevy.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        tf_AdvLevy.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(tf_AdvLevy, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel17.setText(" Trans. Fee/Case");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel17, gridBagConstraints);

        tf_TrnsFee.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        tf_TrnsFee.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_TrnsFee, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel3.add(jSeparator1, gridBagConstraints);

        // Rows 0 to 2 of Panel_GroupBasic hold nothing, so jPanel3 is its only cell and takes all
        // extra space through the weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        Panel_GroupBasic.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(Panel_GroupBasic, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack() sizes the frame to the fixed 600 by 350 preferred size of jPanel1.
        pack();
    }

    /**
     * Runs on the event thread, so the database call in Save() runs there too.
     */
    private void Btn_Save_1ActionPerformed(ActionEvent evt) {

        Save();
    }

    /**
     * Closes the frame through its default close operation.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {

        doDefaultCloseAction();
    }

    /**
     * Skips saving if validation fails. Otherwise it writes the uppercased name, the selected
     * group's key and the three amounts into invCategory. It then updates or inserts according to
     * the mode and the record's id. The frame closes only when the save call returns true; on
     * false it stays open with the entered values.
     */
    private void Save() {
        if (!Savable()) {
            return;
        }

        // Switches the message colour back from the red set by Savable(); the message text is not
        // changed.
        l_Message.setForeground(new Color(0, 102, 102));
        // Savable() has already rejected a null selection, so this cast reads a KeyValue added by
        // loadGroups.
        KeyValue kv = (KeyValue) box_group.getSelectedItem();

        // A name typed as "Beer" is stored as "BEER".
        invCategory.setCategoryName(tf_CategoryName.getText().toUpperCase());
        invCategory.setpId(kv.getLong());
        invCategory.setVatP(TFieldValue.getDouble(tf_VatP));
        invCategory.setAdvLevy(TFieldValue.getDouble(tf_AdvLevy));
        invCategory.setTrnsFee(TFieldValue.getDouble(tf_TrnsFee));

        // The id check keeps an edit-mode frame whose record has no positive id from calling
        // update().
        if (isEditMode && invCategory.getId() > 0) {
            boolean success = new Category_Save(invCategory).update();
            if (success) {
                doDefaultCloseAction();
            }
        } else {
            boolean success = new Category_Save(invCategory).insert();
            if (success) {
                doDefaultCloseAction();
            }
        }
    }

    /**
     * Sets the message colour to red and checks the name and then the group. It reports only the
     * first failure and moves focus to that field.
     */
    private boolean Savable() {
        boolean ok = true;
        l_Message.setForeground(Color.red);
        // isEmpty() does not trim, so a name made only of spaces passes this check.
        if (tf_CategoryName.getText().isEmpty()) {
            l_Message.setText("Category cannot be empty.");
            tf_CategoryName.grabFocus();
            ok = false;
        } else if (box_group.getSelectedItem() == null) {
            l_Message.setText("Group cannot be empty.");
            box_group.grabFocus();
            ok = false;
        }
        return ok;
    }

    /**
     * Set only by the id constructor, before any background load reads it.
     */
    boolean isEditMode = false;

    /**
     * Shared state: Save() writes into it, and in edit mode loadForEdit replaces it with the
     * loaded record.
     */
    InvCategory invCategory = new InvCategory();

    /**
     * Written by the group loader's worker thread and read in its done() on the event thread.
     */
    ArrayList<InvCategory> groupList = new ArrayList<>();
}
