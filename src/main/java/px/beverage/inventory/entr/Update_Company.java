/*
 * Shows one inventory item's name, packing and sub-unit value as read-only fields, and lets the
 * user pick a creditor ledger as that item's vendor. The constructor stores the item id and builds
 * the widgets. loadDefault then reads the item's master and config records by that id, fills the
 * fields and loads the creditor ledgers into the combo box. Save passes the chosen ledger id and
 * the item id to Inventory_Save.updateCompany. It closes the frame when that call succeeds, and
 * otherwise shows a message and lets the user retry.
 */
package px.beverage.inventory.entr;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.model.InvConfig;
import inventory.model.InvMaster;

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
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.beverage.db.inv.master.InvModel_Loader;
import px.beverage.db.inv.master.Inventory_Save;

import uiAction.focus.CBox;

import uistyle.cbox.CboxKeyVal;
import uistyle.tf.TextField;

/**
 * An internal frame built in code, with the item id as its only input; the vendor change is
 * written only when the user presses SAVE.
 */
public class Update_Company extends JInternalFrame {

    /**
     * invId must be set before loadDefault, because both loader calls query by it. initComponents
     * must run before loadDefault, because loadDefault writes into the fields and combo box it
     * creates.
     */
    public Update_Company(long invId) {
        this.invId = invId;
        initComponents();
        loadDefault();
    }

    /**
     * Each record comes from its own InvModel_Loader instance. The fields show config's packing
     * and sub-unit value. The label shows the sub-unit over the unit, so a config with unit "CASE"
     * and sub-unit "BTLS" reads " BTLS/CASE".
     */
    private void loadDefault() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        Master = new InvModel_Loader().getInvMaster(invId);
        config = new InvModel_Loader().getInvConfig(invId);

        // These replace the field defaults declared at the end of the class. packing is not
        // assigned here, so that field keeps its declared value.
        unit = config.getUnit();
        subUnit = config.getSubUnit();
        subUnitVal = config.getSubUnitValue();

        TF_ItemName.setText(Master.getName());
        TF_Packing.setText("" + config.getPacking());
        TF_UnitValue.setText("" + config.getSubUnitValue());
        L_UnitConfig.setText(" " + subUnit + "/" + unit);

        // Focus is set before the ledger items are added.
        focus();
        loadLedgers();
    }

    /**
     * Asks for keyboard focus on the ledger combo box and registers the save button as the target
     * of CBox.moveTo. The request can come before the frame is shown, so formAncestorAdded asks
     * again once the frame is shown.
     */
    private void focus() {
        Cbox_Ledger.grabFocus();
        new CBox(Cbox_Ledger).moveTo(Btn_Save);
    }

    /**
     * Each creditor becomes a KeyValue of id and name, so save can read the id back with getLong.
     * Items are appended without clearing, and loadDefault is the only caller. The SwingX
     * decorator runs after the items exist, so typed text completes against ledger names.
     */
    private void loadLedgers() {
        ArrayList<Ledgers> ledgers = new LedgerList().getCreditors().get();
        for (Ledgers ledger : ledgers) {
            Cbox_Ledger.addItem(new KeyValue(ledger.getId(), ledger.getLedgerName()));
        }
        AutoCompleteDecorator.decorate(Cbox_Ledger);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel14 = new JLabel();
        TF_ItemName = new TextField().text();
        jLabel21 = new JLabel();
        TF_Packing = new TextField().integerOnly();
        L_UnitConfig = new JLabel();
        TF_UnitValue = new TextField().integerOnly();
        jPanel4 = new JPanel();
        jLabel24 = new JLabel();
        Cbox_Ledger = new CboxKeyVal();
        jPanel7 = new JPanel();
        Btn_Save = new JButton();
        L_Message = new JLabel();
        // ancestorAdded fires when the frame is placed in a visible container, and that is when a
        // focus request can take effect.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }

            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        // The outer panel has a fixed minimum and preferred size of 610 by 380. The content pane's
        // GridBagLayout adds it with no fill, so it keeps that size and sits centered.
        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(610, 380));
        jPanel1.setPreferredSize(new Dimension(610, 380));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        // jPanel2 stacks four rows in one column: row 0 is the close label, row 1 the title, row 2
        // this separator and row 3 the form panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("UPDATE ITEM VENDOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The "[x]" label acts as the close button. doDefaultCloseAction applies whatever default
        // close operation the frame has.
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
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel14.setText(" Item Name");
        // Disabling the caption label draws its text greyed out, matching the read-only fields
        // beside it.
        jLabel14.setEnabled(false);
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_ItemName.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        // The item name is for display only; save never reads it.
        TF_ItemName.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 3 makes the name span columns 1 to 3, the same width as the packing,
        // unit-label and unit-value cells in row 1.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        jLabel21.setBackground(new Color(204, 204, 204));
        jLabel21.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel21.setText(" Packing/Size (ML) ");
        jLabel21.setEnabled(false);
        jLabel21.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel21, gridBagConstraints);

        TF_Packing.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        // "0" is a placeholder; loadDefault overwrites it with the config packing.
        TF_Packing.setText("0");
        TF_Packing.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Packing, gridBagConstraints);

        L_UnitConfig.setBackground(new Color(204, 204, 204));
        L_UnitConfig.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        // This placeholder caption is replaced in loadDefault by the sub-unit and unit read from
        // config.
        L_UnitConfig.setText(" BTL/ CASE");
        L_UnitConfig.setEnabled(false);
        L_UnitConfig.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_UnitConfig, gridBagConstraints);

        TF_UnitValue.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        TF_UnitValue.setText("0");
        TF_UnitValue.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_UnitValue, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        jLabel24.setBackground(new Color(204, 204, 204));
        jLabel24.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel24.setText(" Ledger A/c");
        jLabel24.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel24, gridBagConstraints);

        Cbox_Ledger.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(Cbox_Ledger, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 4 lets the ledger panel span all four columns of the form grid. weighty
        // makes this row take any extra height.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        Btn_Save.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        Btn_Save.setText("SAVE");
        // With a line border and no filled content area, the button is drawn as an outline in the
        // panel's teal color.
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Save.setContentAreaFilled(false);
        Btn_Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel7.add(Btn_Save, gridBagConstraints);

        L_Message.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        // This text is the prompt until save fails; save replaces it with the reason.
        L_Message.setText("Update Vendor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel7.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The button row spans all four form columns, below the ledger row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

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

        // pack sizes the frame to the preferred sizes set above, including the fixed 610 by 380
        // panel.
        pack();
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        doDefaultCloseAction();
    }

    private void Btn_SaveActionPerformed(ActionEvent evt) {
        save();
    }

    private void formAncestorAdded(AncestorEvent evt) {
        Cbox_Ledger.grabFocus();
    }

    /**
     * The button is disabled first, so a second click cannot start another update while this one
     * runs. The selected item is null when nothing is chosen, for example when there are no
     * creditors. Because of the short-circuit, updateCompany is never called with a null item. On
     * failure the message says which case happened, and the button is enabled again so the user
     * can retry.
     */
    private void save() {
        Btn_Save.setEnabled(false);
        KeyValue kv = (KeyValue) Cbox_Ledger.getSelectedItem();
        Inventory_Save sav = new Inventory_Save();
        if (kv != null && sav.updateCompany(kv.getLong(), invId)) {
            this.doDefaultCloseAction();
        } else {
            L_Message.setText(kv == null ? "Select a vendor" : "Vendor not updated");
            Btn_Save.setEnabled(true);
        }
    }

    private JButton Btn_Save;
    private JComboBox<KeyValue> Cbox_Ledger;
    private JLabel L_Message;
    private JLabel L_UnitConfig;
    private JTextField TF_ItemName;
    private JTextField TF_Packing;
    private JTextField TF_UnitValue;
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabel24;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JSeparator jSeparator1;

    /**
     * invId is replaced by the constructor argument before anything reads it. The unit fields
     * start with defaults that loadDefault overwrites from config.
     */
    long invId = 0;
    String unit = "CASE", subUnit = "BTLS";
    int subUnitVal = 1, packing = 750;
    /**
     * Both records are loaded once, in loadDefault, and stay null until then.
     */
    InvMaster Master;
    InvConfig config;
}
