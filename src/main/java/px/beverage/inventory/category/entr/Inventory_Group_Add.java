/*
 * Shows a small internal frame in which an inventory group name is typed and saved as an
 * InvCategory, either as a new record or as an existing one loaded by id. Both constructors build
 * the components and then call loadDefault. The id constructor also sets edit mode and fetches the
 * group on a background worker, keeping Save disabled until that load finishes. Save reads the
 * shared iGroup, uppercases the typed name into it and calls update or insert on Category_Save,
 * then closes the frame if that call reports success. iGroup, id and isEditMode are the state
 * shared between loading and saving.
 */
package px.beverage.inventory.category.entr;

import inventory.model.InvCategory;

import java.awt.CardLayout;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.Category_Save;

import styles.Button;
import styles.TF;

import uiAction.focus.TField;

import uistyle.dialog.ui.ErrorDialog;

public class Inventory_Group_Add extends JInternalFrame {

    /**
     * Creates new form Inventory_Group_Add
     */
    public Inventory_Group_Add() {
        // initComponents must run before loadDefault, because setAction uses TF_GroupName and
        // Btn_Save_1, which stay null until the components are built.
        initComponents();
        loadDefault();
    }
    
    public Inventory_Group_Add(long id){
        
        // id and isEditMode are set before anything else so that loadforEdit and Save see the
        // group to edit; field initializers have already run by this point, so they do not
        // overwrite these values.
        this.id=id;
        isEditMode=true;
        initComponents();
        loadDefault();
        // Runs last, after the components exist, because the load enables Btn_Save_1 and fills
        // TF_GroupName.
        loadforEdit();
        
    }
    private void loadDefault(){
        // The alpha of 100 out of 255 makes the frame background partly transparent.
        setBackground(new Color(240,240,240,100));
        setAction();
    }
    
    private void loadforEdit(){
        // saving waits for the group it edits
        Btn_Save_1.setEnabled(false);
        // The database read runs in doInBackground, off the event thread, and done() applies the
        // result on the event thread, so the form stays responsive while the group loads.
        SwingWorker<Void,Void> loader=new SwingWorker<>(){

            @Override
            protected Void doInBackground() throws Exception {
                
                // Replaces the blank InvCategory made at field initialization with the loaded
                // record, so a later Save updates this object and keeps its id.
                iGroup=new Category_Loader().loadById(id);
                return null;
            }

            @Override
            protected void done() {
                // If the background load failed, the method returns early, leaving the name field
                // blank and Save disabled.
                if (ErrorDialog.failed(this, Inventory_Group_Add.this)) {
                    return;
                }
                TF_GroupName.setText(iGroup.getCategoryName());
                // Save is enabled only when the loaded group has an id above zero; an id of 0 or
                // below keeps the form read-only.
                Btn_Save_1.setEnabled(iGroup.getId() > 0);
            }
            
            
        };
        loader.execute();
    }
    
    private void setAction(){
        // Links the name field to the Save button through TField, using the moveTo call on that
        // field.
        new TField(TF_GroupName).moveTo(Btn_Save_1);
    }
    
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        CardHolder = new JPanel();
        Panel_GroupBasic = new JPanel();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        TF_GroupName = new TF().TF2();
        jPanel9 = new JPanel();
        L_Message_1 = new JLabel();
        Btn_Save_1 = new Button();

        // The rest of this method is layout code. jPanel1 is a fixed 500 by 250 teal panel holding
        // jPanel2, whose rows are the close label (row 0), the title (row 1), the separator (row
        // 2) and the card holder (row 3).
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(500, 250));
        jPanel1.setPreferredSize(new Dimension(500, 250));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("ITEM GROUP");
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
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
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

        // CardHolder uses a CardLayout but receives only the "Panel_GroupBasic" card, so that card
        // is always the one shown.
        CardHolder.setLayout(new CardLayout());

        Panel_GroupBasic.setLayout(new GridBagLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        jLabel13.setText(" Group Name");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        TF_GroupName.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_GroupName, gridBagConstraints);

        jPanel9.setLayout(new GridBagLayout());

        L_Message_1.setBackground(new Color(204, 204, 204));
        L_Message_1.setFont(new Font("Tahoma", Font.PLAIN, 16)); // NOI18N
        L_Message_1.setForeground(new Color(255, 51, 0));
        L_Message_1.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel9.add(L_Message_1, gridBagConstraints);

        Btn_Save_1.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        Btn_Save_1.setText("Save");
        Btn_Save_1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_Save_1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The button sits in column 4 with no weight, while the message label in column 0 takes
        // all the extra width, which pushes Save to the right edge.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel9.add(Btn_Save_1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // Row 10 with a width of five columns places the message and button strip below the name
        // row and across the full width of jPanel3.
        jPanel3.add(jPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        Panel_GroupBasic.add(jPanel3, gridBagConstraints);

        CardHolder.add(Panel_GroupBasic, "Panel_GroupBasic");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(CardHolder, gridBagConstraints);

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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // The "[x]" label acts as the close button by running the frame's default close operation.
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    private void Btn_Save_1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Btn_Save_1ActionPerformed
        Save();
    }//GEN-LAST:event_Btn_Save_1ActionPerformed
    
    /**
     * Does nothing past validation if the name is empty. On a failed insert or update the frame
     * stays open and the message label is left unchanged.
     */
    private void Save(){
        
         
         if(!savable())
             return;
        
        
        // The name is stored in upper case, so "soft drinks" is saved as "SOFT DRINKS". pId is set
        // to 1 for every group saved here.
        iGroup.setCategoryName(TF_GroupName.getText().toUpperCase());
        iGroup.setpId(1L);
        
       
       
        
        // An update needs both edit mode and a positive id. Edit mode with an id of 0 falls
        // through to insert.
        if(isEditMode&&iGroup.getId()>0){
            
            boolean success=new Category_Save(iGroup).update();
            
            if(success)
                doDefaultCloseAction();
                
        }else{
            
            boolean success=new Category_Save(iGroup).insert();
            if(success)
                doDefaultCloseAction();
        }
        
       
        
    }
    
    /**
     * Only an empty string is rejected, so a name made only of spaces passes. The label colour is
     * reset to red on every call, before any message is set.
     */
    private boolean savable(){
        
        L_Message_1.setForeground(Color.red);
        
         if(TF_GroupName.getText().isEmpty()){
            L_Message_1.setText("Group name cannot be empty");
            return false;
        }
        
        return true;
        
    }
    
    private void resetFields(){
        
        TF_GroupName.setText(":");
        
    }
    
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton Btn_Save_1;
    private JPanel CardHolder;
    private JLabel L_Message_1;
    private JPanel Panel_GroupBasic;
    private JTextField TF_GroupName;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel9;
    private JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables
    
    boolean isEditMode=false;
    /**
     * The id of the group being edited; it stays 0 when the form is opened to add a group.
     */
    long id=0;
    
    /**
     * Starts as a blank record for add mode. Edit mode swaps it for the loaded record, and Save
     * writes into whichever object is current.
     */
    InvCategory iGroup=new InvCategory();
    
    
}
