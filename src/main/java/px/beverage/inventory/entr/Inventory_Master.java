/*
 * Builds a Swing internal frame for creating or editing one inventory item: codes and names,
 * packing, bottles per case, proof, weight, BL and LPL figures, group, category, type and opening
 * stock. Both constructors run initComponents to build the widgets and then initDefault, which
 * wires key handling, hands the combos to Utils__Inventory_Master and starts loadData. loadData
 * fetches groups, categories and types on a SwingWorker and fills the combos. In edit mode it then
 * calls loadForEdit, which loads the item's model objects and copies them into the fields. Save
 * validates through savable, writes the fields into the shared model objects and calls
 * Inventory_Save to update or create the item.
 */
package px.beverage.inventory.entr;

import app.utils.xtra.KeyValue;

import conf.Application;

import inventory.model.InvCategory;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;
import inventory.model.InvType;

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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.InvTypes;
import px.beverage.db.inv.master.InvModel_Loader;
import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.inventory.category.entr.Inventory_Category_Add;
import px.beverage.inventory.category.entr.Inventory_Group_Add;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.ErrorDialog;
import uistyle.tf.TextField;

/**
 * The fields id and isEditMode set the mode. The no-argument constructor leaves id at 0 in create
 * mode, and the long constructor sets both before any widget is built.
 */
public class Inventory_Master extends JInternalFrame {

    /**
     * Create mode: invMaster, invConfig, invPrice, invStock and invTax stay the freshly
     * constructed objects from the field initialisers, and save later fills and inserts them.
     */
    public Inventory_Master() {
        initComponents();
        initDefault();
    }
    /**
     * Edit mode for the item with this id. id and isEditMode are assigned before initDefault
     * because loadData's done() reads isEditMode to decide whether to call loadForEdit.
     */
    public Inventory_Master(long id) {
        this.id = id;
        isEditMode = true;
        initComponents();
        initDefault();
    }

    /**
     * Must run after initComponents, since setActions and utils.setupUI reference the widgets it
     * creates. utils must be assigned before loadData, because the worker's done() fills the
     * combos through it.
     */
    private void initDefault() {
        setBackground(Application.FRAME_TRANSPARENT);
        setActions();
        utils = new Utils__Inventory_Master(this);
        utils.setupUI(box_groups, box_categories, box_type);
        loadData();
    }
    
    /**
     * Fetches groups, categories and types off the event thread and fills the combos in done(),
     * which SwingWorker runs on the event dispatch thread. The three list fields are replaced
     * whole, so the category handler in setActions sees loaded data only after this worker
     * finishes.
     */
    public void loadData() {
        SwingWorker<Void, Void> workr = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Groups and categories are both InvCategory lists, each fetched with its own
                // Category_Loader instance. Groups feed box_groups and categories feed
                // box_categories.
                grpList = new Category_Loader().loadAllGroups();
                catList = new Category_Loader().loadAllCategories();
                // Types come from InvTypes.LoadAll and end up in box_type through
                // utils.setCboxTypes.
                typList = new InvTypes().LoadAll(); 
                return null;
            }

            @Override
            protected void done() {
                // On failure the combos stay unfilled and Save is disabled, so no item can be
                // written through the button without its lookups. The return also skips
                // loadForEdit.
                if (ErrorDialog.failed(this, Inventory_Master.this)) {
                    Btn_Save.setEnabled(false);
                    return;
                }
                utils.setCboxGroup(grpList);
                utils.setCboxCategory(catList);
                utils.setCboxTypes(typList);
                // Edit loading starts only after the combos are filled, because loadForEdit
                // selects the group, category and type by id and needs those entries present.
                if(isEditMode) loadForEdit();
            }
        };
        workr.execute();
    }
    
    /**
     * Wires the field-to-field key chain in entry order, the recalculation of per-bottle BL and
     * LPL, and auto-complete on the three combos. It runs before utils is assigned in initDefault,
     * which works because the Runnables read utils only when they fire, by which time it is set.
     */
    public void setActions() {
        // moveTo with a Runnable runs utils.setAutoCode on the code field as part of moving on to
        // the short name field.
        new TField(tf_Code).moveTo(TF_ShrtName, new Runnable() {
            @Override
            public void run() {
                utils.setAutoCode(tf_Code);
            }
        });
        new TField(TF_ShrtName, tf_Code).moveTo(TF_ItemName);
        // The item name field uses moveToNextOnEnter instead of an explicit target, unlike its
        // neighbours in the chain.
        new TField(TF_ItemName, TF_ShrtName).moveToNextOnEnter();
        new TField(TF_Packing, TF_ItemName).moveTo(tf_UnitValue);
        new TField(tf_UnitValue, TF_Packing).moveTo(tf_Proof);
        new TField(tf_Proof,TF_ItemName).moveTo(TF_Weight);
        new TField(TF_Weight, tf_Proof).moveTo(TF_BL_UNit);
        new TField(TF_BL_UNit,tf_Proof).moveTo(TF_LPL_Unit);
        new TField(TF_LPL_Unit,TF_BL_UNit).moveTo(box_categories);
        // selecting a category preselects its parent group
        new CBox(box_categories).moveTo(box_groups, new Runnable() {
            @Override
            public void run() {
                // Relies on box_categories listing its entries in the same order as catList, which
                // holds when utils.setCboxCategory(catList) built it. With no selection,
                // getSelectedIndex is -1 and get throws IndexOutOfBoundsException. getpId is the
                // category's parent group id, which utils then selects in box_groups.
                long grpId = catList.get(box_categories.getSelectedIndex()).getpId();
                utils.setCboxGroup(grpId);
            }
        });
        new CBox(box_groups).moveTo(box_type);
        new CBox(box_type).moveTo(TF_OppStock);
        
        // Opening stock is the last field in the key chain and leads to the Save button.
        new TField(TF_OppStock,TF_LPL_Unit).moveTo(Btn_Save);
        
        // Each key release recomputes BL per bottle as BL per case divided by bottles per case, to
        // 5 decimal places with HALF_EVEN rounding. For example, 9 BL per case with 12 bottles
        // gives 0.75000. A zero bottle count makes BigDecimal.divide throw ArithmeticException.
        new TFieldKeys(TF_BL_UNit).onKeyRelease(()->{
            BigDecimal _bl = TFieldValue.getBigDecimal(TF_BL_UNit);
            BigDecimal _btl = TFieldValue.getBigDecimal(tf_UnitValue);
            BigDecimal _blSU = _bl.divide(_btl, 5, RoundingMode.HALF_EVEN);
            TF_BL_AltUnit.setText(""+_blSU);
        });
        
        // Same derivation for LPL, for example 6.75 LPL per case over 12 bottles shows 0.56250.
        // Changing only the bottle count does not refresh either per-bottle field; only key
        // releases in the per-case fields do.
        new TFieldKeys(TF_LPL_Unit).onKeyRelease(()->{
            BigDecimal _lpl = TFieldValue.getBigDecimal(TF_LPL_Unit);
            BigDecimal _btl = TFieldValue.getBigDecimal(tf_UnitValue);
            BigDecimal _lplSU = _lpl.divide(_btl, 5, RoundingMode.HALF_EVEN);
            TF_LPL_AltUnit.setText(""+_lplSU);
        });
        
        // SwingX AutoCompleteDecorator lets the user type to pick an entry in each combo. It is
        // applied once here, while the combo contents arrive later from loadData.
        AutoCompleteDecorator.decorate(box_groups);
        AutoCompleteDecorator.decorate(box_categories);
        AutoCompleteDecorator.decorate(box_type);
    }
    
    /**
     * Loads the item's master, config, price, tax and stock records plus its transaction flag,
     * replacing the model fields that save later writes back. The worker is scheduled 300 ms late
     * on a one-thread executor. SwingWorker is a Runnable, so doInBackground runs on that executor
     * thread while done() still runs on the event dispatch thread.
     */
    private void loadForEdit() {
        SwingWorker<Void, Void> workr = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Every record is fetched with a new InvModel_Loader for the same id. invPrice and
                // invTax are loaded here, but update in save receives only invMaster, invConfig
                // and invStock.
                invMaster = new InvModel_Loader().getInvMaster(id);
                invConfig = new InvModel_Loader().getInvConfig(id);
                invPrice = new InvModel_Loader().getInvPricing(id);
                invTax = new InvModel_Loader().getInvTax(id);
                invStock = new InvModel_Loader().getInvStock(id);
                
                // hasTransaction is used only at the end of done(), to decide whether packing and
                // bottles per case stay editable.
                hasTransaction = new InvModel_Loader().hasTransaction(id);
                
                return null;
            }

            @Override
            protected void done() {
                // On failure the fields keep their defaults and Save is disabled, so the partly
                // loaded models cannot be written back through the button.
                if (ErrorDialog.failed(this, Inventory_Master.this)) {
                    Btn_Save.setEnabled(false);
                    return;
                }
                tf_Code.setText(invMaster.getCode());
                TF_ShrtName.setText(invMaster.getShortName());
                TF_ItemName.setText(invMaster.getName());
                // Numbers from the config reach the fields by string concatenation, so each shows
                // in its getter type's default text form.
                TF_Packing.setText(""+invConfig.getPacking());
                tf_UnitValue.setText(""+invConfig.getSubUnitValue());
                tf_Proof.setText(""+ ""+invConfig.getlProof());
                // Weight is divided by 1000 for display, and save multiplies by 1000 again. A
                // stored 750 therefore shows as 0.75, and entering 0.75 stores 750.0.
                TF_Weight.setText(""+invConfig.getWeight() / 1000.0);
                
                TF_BL_UNit.setText(""+invConfig.getBlInUnit());
                // Per-bottle BL and LPL are shown as stored, not recomputed from the per-case
                // figures; they change only when a per-case field gets a key release.
                TF_BL_AltUnit.setText(""+invConfig.getBlInSubUnit());
                
                TF_LPL_Unit.setText(""+invConfig.getLplInUnit());
                TF_LPL_AltUnit.setText(""+invConfig.getLplInSubUnit());
                
                TF_OppStock.setText(""+invStock.getOpeningStock());
                
                // Selecting combo entries by id needs the lists that loadData filled, which is why
                // loadForEdit is started from its done().
                utils.setCboxGroup(invMaster.getGroupId());
                utils.setCboxCategory(invMaster.getCategoryId());
                utils.setCboxType(invMaster.getInvType());
                
                // packing config is locked once the item has transactions
                TF_Packing.setEnabled(!hasTransaction);
                tf_UnitValue.setEnabled(!hasTransaction);
            }
        };
        // Calling shutdown right after schedule still lets this delayed task run, because
        // ScheduledThreadPoolExecutor by default executes delayed tasks queued before shutdown.
        // The executor thread ends once the task finishes.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(workr, 300, TimeUnit.MILLISECONDS);
        service.shutdown();
    }
    
    /**
     * Checks in order and stops at the first problem, writing its message to L_Message in red, so
     * an empty code hides any later problem. isEmpty is tested before parseInt, so parseInt never
     * sees empty text. Non-numeric text makes parseInt throw NumberFormatException. A true result
     * leaves the label red; save then switches it to teal.
     */
    private boolean savable() {
        L_Message.setForeground(Color.red);
        if(tf_Code.getText().isEmpty()) {
            L_Message.setText("Item code cannot be empty");
            return false;
        } else if(TF_ItemName.getText().isEmpty()) {
            L_Message.setText("Item name cannot be empty");
            return false;
        } else if(TF_Packing.getText().isEmpty() || Integer.parseInt(TF_Packing.getText()) == 0) {
            L_Message.setText("Packing / Size of an item cannot be empty or zero");
            return false;
        } else if(tf_UnitValue.getText().isEmpty() || Integer.parseInt(tf_UnitValue.getText()) == 0) {
            L_Message.setText("Item unit config cannot be zero or empty.");
            return false;
        } else if(box_groups.getSelectedItem() == null || box_categories.getSelectedItem() == null) {
            L_Message.setText("Group and category cannot be empty");
            return false;
        } 
        
        return true;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        jPanel8 = new JPanel();
        jLabel13 = new JLabel();
        // TextField factory variants choose the input kind: text() for names and code,
        // integerOnly() for packing and opening stock, decimal() for the configuration figures.
        tf_Code = new TextField().text();
        jLabel14 = new JLabel();
        TF_ItemName = new TextField().text();
        jCheckBox1 = new JCheckBox();
        jLabel20 = new JLabel();
        TF_ShrtName = new TextField().text();
        jLabel21 = new JLabel();
        TF_Packing = new TextField().integerOnly();
        jLabel22 = new JLabel();
        // integerOnly(1) is used only for the bottle count, which also starts with the text "1".
        tf_UnitValue = new TextField().integerOnly(1);
        jLabel23 = new JLabel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        box_categories = new JComboBox<>();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        box_groups = new JComboBox<>();
        jLabel40 = new JLabel();
        box_type = new JComboBox<>();
        jPanel6 = new JPanel();
        jLabel41 = new JLabel();
        L_BL_UNit = new JLabel();
        TF_BL_UNit = new TextField().decimal();
        L_BL_AltUnit = new JLabel();
        TF_BL_AltUnit = new TextField().decimal();
        jLabel24 = new JLabel();
        tf_Proof = new TextField().decimal();
        jLabel25 = new JLabel();
        TF_Weight = new TextField().decimal();
        TF_LPL_AltUnit =
        new TextField().decimal();
        L_LPL_AltUnit = new JLabel();
        TF_LPL_Unit =
        new TextField().decimal();
        L_LPL_Unit = new JLabel();
        jPanel9 = new JPanel();
        TF_OppStock = new TextField().integerOnly();
        L_OpeningStock = new JLabel();
        L_OpeningStock1 = new JLabel();
        jPanel7 = new JPanel();
        Btn_Save = new JButton();
        L_Message = new JLabel();

        getContentPane().setLayout(new GridBagLayout());

        // The outer panel's minimum and preferred sizes are both 900 by 530, which pack uses to
        // size the frame.
        jPanel2.setBackground(new Color(0, 102, 102));
        jPanel2.setMinimumSize(new Dimension(900, 530));
        jPanel2.setPreferredSize(new Dimension(900, 530));
        jPanel2.setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The [x] label is the close control; clicks go to jLabel1MouseClicked.
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel3.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel3.add(jSeparator1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        // The title text stays the same in edit mode.
        jLabel2.setText("INVENTORY MASTER | ADD ITEM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel3.add(jLabel2, gridBagConstraints);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new GridBagLayout());

        jPanel8.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel13.setText(" Code");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel8.add(jLabel13, gridBagConstraints);

        tf_Code.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel8.add(tf_Code, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel14.setText(" Item Name");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(jLabel14, gridBagConstraints);

        TF_ItemName.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(TF_ItemName, gridBagConstraints);

        jCheckBox1.setBackground(new Color(204, 204, 204));
        jCheckBox1.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The auto-code checkbox is created selected and disabled, so the user cannot change it,
        // and its action handler has no body.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Auto create item code");
        jCheckBox1.setEnabled(false);
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel8.add(jCheckBox1, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel20.setText(" Short Name ");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel8.add(jLabel20, gridBagConstraints);

        TF_ShrtName.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel8.add(TF_ShrtName, gridBagConstraints);

        jLabel21.setBackground(new Color(204, 204, 204));
        jLabel21.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel21.setText(" 1 CASE Contains");
        jLabel21.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel8.add(jLabel21, gridBagConstraints);

        TF_Packing.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // Packing starts at "0", which savable rejects, so the user must enter a real value.
        TF_Packing.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel8.add(TF_Packing, gridBagConstraints);

        jLabel22.setBackground(new Color(204, 204, 204));
        jLabel22.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel22.setText(" Packing/Size (ML) ");
        jLabel22.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(jLabel22, gridBagConstraints);

        tf_UnitValue.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // A default of one bottle per case keeps the per-bottle BL and LPL division defined until
        // the user changes it.
        tf_UnitValue.setText("1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel8.add(tf_UnitValue, gridBagConstraints);

        jLabel23.setBackground(new Color(204, 204, 204));
        jLabel23.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel23.setText(" BTLS");
        jLabel23.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(jLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // The identity block spans all five columns of jPanel1's top row.
        jPanel1.add(jPanel8, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new GridBagLayout());

        box_categories.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(box_categories, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel15.setText(" Type");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel5.add(jLabel15, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel16.setText(" Category");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel16, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel17.setText(" Group");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel17, gridBagConstraints);

        box_groups.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(box_groups, gridBagConstraints);

        jLabel40.setBackground(new Color(204, 204, 204));
        jLabel40.setFont(new Font("Tahoma", Font.BOLD, 16));
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel40.setText("Under");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 10);
        jPanel5.add(jLabel40, gridBagConstraints);

        box_type.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel5.add(box_type, gridBagConstraints);

        // The Under panel sits in column 1 of jPanel4, and the configuration panel in column 0 of
        // the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 10);
        jPanel4.add(jPanel5, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setMinimumSize(new Dimension(450, 14));
        jPanel6.setPreferredSize(new Dimension(450, 14));
        jPanel6.setLayout(new GridBagLayout());

        jLabel41.setBackground(new Color(204, 204, 204));
        jLabel41.setFont(new Font("Tahoma", Font.BOLD, 16));
        jLabel41.setForeground(new Color(0, 102, 102));
        jLabel41.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel41.setText("Configuration");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel6.add(jLabel41, gridBagConstraints);

        L_BL_UNit.setBackground(new Color(204, 204, 204));
        L_BL_UNit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_BL_UNit.setText(" BL/CASE");
        L_BL_UNit.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(L_BL_UNit, gridBagConstraints);

        TF_BL_UNit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_BL_UNit.setText("0");
        TF_BL_UNit.setMinimumSize(new Dimension(100, 26));
        TF_BL_UNit.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_BL_UNit, gridBagConstraints);

        L_BL_AltUnit.setBackground(new Color(204, 204, 204));
        L_BL_AltUnit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_BL_AltUnit.setText(" BL/BTLS");
        L_BL_AltUnit.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(L_BL_AltUnit, gridBagConstraints);

        TF_BL_AltUnit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_BL_AltUnit.setText("0");
        TF_BL_AltUnit.setMinimumSize(new Dimension(100, 26));
        TF_BL_AltUnit.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_BL_AltUnit, gridBagConstraints);

        jLabel24.setBackground(new Color(204, 204, 204));
        jLabel24.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel24.setText(" L Proof");
        jLabel24.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel24, gridBagConstraints);

        tf_Proof.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // Proof starts at 0.75, while resetFields sets it back to 0 instead of this value.
        tf_Proof.setText("0.75");
        tf_Proof.setMinimumSize(new Dimension(100, 26));
        tf_Proof.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(tf_Proof, gridBagConstraints);

        jLabel25.setBackground(new Color(204, 204, 204));
        jLabel25.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel25.setText(" Weight");
        jLabel25.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel25, gridBagConstraints);

        TF_Weight.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_Weight.setText("0");
        TF_Weight.setMinimumSize(new Dimension(100, 26));
        TF_Weight.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_Weight, gridBagConstraints);

        TF_LPL_AltUnit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_LPL_AltUnit.setText("0");
        TF_LPL_AltUnit.setMinimumSize(new Dimension(100, 26));
        TF_LPL_AltUnit.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel6.add(TF_LPL_AltUnit, gridBagConstraints);

        L_LPL_AltUnit.setBackground(new Color(204, 204, 204));
        L_LPL_AltUnit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_LPL_AltUnit.setText(" LPL/BTLS");
        L_LPL_AltUnit.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 10, 1);
        jPanel6.add(L_LPL_AltUnit, gridBagConstraints);

        TF_LPL_Unit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_LPL_Unit.setText("0");
        TF_LPL_Unit.setMinimumSize(new Dimension(100, 26));
        TF_LPL_Unit.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 1);
        jPanel6.add(TF_LPL_Unit, gridBagConstraints);

        L_LPL_Unit.setBackground(new Color(204, 204, 204));
        L_LPL_Unit.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_LPL_Unit.setText(" LPL/CASE");
        L_LPL_Unit.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel6.add(L_LPL_Unit, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 3);
        jPanel4.add(jPanel6, gridBagConstraints);

        jPanel9.setBorder(BorderFactory.createEtchedBorder());
        jPanel9.setLayout(new GridBagLayout());

        TF_OppStock.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // Opening stock starts at 0, and save derives closing stock from it.
        TF_OppStock.setText("0");
        TF_OppStock.setMinimumSize(new Dimension(150, 26));
        TF_OppStock.setPreferredSize(new Dimension(150, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 10, 1);
        jPanel9.add(TF_OppStock, gridBagConstraints);

        L_OpeningStock.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_OpeningStock.setText(" Unit");
        L_OpeningStock.setMaximumSize(new Dimension(80, 20));
        L_OpeningStock.setMinimumSize(new Dimension(80, 20));
        L_OpeningStock.setOpaque(true);
        L_OpeningStock.setPreferredSize(new Dimension(80, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel9.add(L_OpeningStock, gridBagConstraints);

        L_OpeningStock1.setBackground(new Color(204, 204, 204));
        L_OpeningStock1.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_OpeningStock1.setText(" Openig Stock in BTLS");
        L_OpeningStock1.setMaximumSize(new Dimension(340, 20));
        L_OpeningStock1.setMinimumSize(new Dimension(200, 20));
        L_OpeningStock1.setOpaque(true);
        L_OpeningStock1.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 10, 1);
        jPanel9.add(L_OpeningStock1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel4.add(jPanel9, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        Btn_Save.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Save.setContentAreaFilled(false);
        // Save clicks go through Btn_SaveActionPerformed to save().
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

        L_Message.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // L_Message serves as the hint line and also shows validation and save-failure messages.
        L_Message.setText("Press ESC to Close");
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
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel4.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel1.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel3.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel2, gridBagConstraints);

        // pack sizes the frame to its content's preferred size, chiefly the 900 by 530 outer
        // panel.
        pack();
    }

    /**
     * Runs the internal frame's default close action, the same call a successful edit uses.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {                                     
        doDefaultCloseAction();
    }                                    

    private void jCheckBox1ActionPerformed(ActionEvent evt) {                                           
        
    }                                          

    private void Btn_SaveActionPerformed(ActionEvent evt) {                                         
        save();
    }                                        

    /**
     * After savable passes, disables Save and copies every field into invMaster, invConfig and
     * invStock, upper-casing code and names. It then defers the database call with invokeLater.
     * Edit mode updates three records and closes on success. Create mode inserts all five models
     * and opens the price and stock window for the new id.
     */
    private void save(){
        if(!savable()) return;
        Btn_Save.setEnabled(false);
        Btn_Save.setText("PLEASE WAIT");
        L_Message.setForeground(new Color(0, 102, 102));
        // The combo items are cast to KeyValue, and their getLong values become the group and
        // category ids.
        KeyValue kvGrp = (KeyValue)box_groups.getSelectedItem();
        KeyValue kvCat = (KeyValue)box_categories.getSelectedItem();
        invMaster.setCode(tf_Code.getText().toUpperCase());
        invMaster.setName(TF_ItemName.getText().toUpperCase());
        invMaster.setShortName(TF_ShrtName.getText().toUpperCase());
        invMaster.setGroupId(kvGrp.getLong());
        invMaster.setCategoryId(kvCat.getLong());
        // The type is stored as the selected item's text, not as an id.
        invMaster.setInvType(box_type.getSelectedItem().toString());
        
        invConfig.setPacking(TFieldValue.getInt(TF_Packing));
        // Weight typed in the display unit is multiplied by 1000, mirroring the division in
        // loadForEdit.
        invConfig.setWeight(TFieldValue.getDouble(TF_Weight) * 1000);
        invConfig.setlProof(TFieldValue.getDouble(tf_Proof));
        invConfig.setLplInUnit(TFieldValue.getDouble(TF_LPL_Unit));
        invConfig.setLplInSubUnit(TFieldValue.getDouble(TF_LPL_AltUnit));
        invConfig.setBlInUnit(TFieldValue.getDouble(TF_BL_UNit));
        invConfig.setBlInSubUnit(TFieldValue.getDouble(TF_BL_AltUnit));
        // Unit names are fixed: packing counts CASE, and the sub-unit value is the number of BTLS
        // in one case.
        invConfig.setUnit("CASE");
        invConfig.setSubUnit("BTLS");
        // Parsed directly instead of through TFieldValue; savable has already rejected empty text
        // and zero for this field.
        invConfig.setSubUnitValue(Integer.parseInt(tf_UnitValue.getText()));
        
        // closing stock follows from the new opening stock and existing movements
        int opStock = TFieldValue.getInt(TF_OppStock);
        // Closing equals opening minus outward minus lost plus inward, so an edit keeps the
        // existing movements. For example, opening 100, outward 30, lost 2 and inward 10 give 78.
        // In create mode the movement figures come from the freshly constructed InvStock.
        int clStock = opStock - invStock.getOutwardStock() - invStock.getLostStock() + invStock.getInwardStock();
        invStock.setOpeningStock(opStock);
        invStock.setClosingStock(clStock);
        
        if(isEditMode) {
            // invokeLater runs the Inventory_Save call after this event finishes, still on the
            // event dispatch thread.
            SwingUtilities.invokeLater(()->{
                Inventory_Save create = new Inventory_Save();
                // A row count above zero counts as success: the fields are cleared and the frame
                // closes. Otherwise notSaved re-enables Save with a red message.
                int rows = create.update(invMaster, invConfig, invStock);
                if(rows > 0) {
                    resetFields();
                    doDefaultCloseAction();
                } else {
                    notSaved();
                }
            });
            
        } else {
           SwingUtilities.invokeLater(()->{
                Inventory_Save create = new Inventory_Save();
                // An id of 0 counts as failure. On success the text fields are cleared but the
                // model objects are kept, and a Price_n_Stock_Entry for newId opens through
                // WindowOpener on this frame's desktop pane while this frame stays open.
                long newId =  create.createNew(invMaster, invConfig, invPrice, invStock, invTax);
                if(newId == 0) {
                    notSaved();
                    return;
                }
                resetFields();
                new WindowOpener(getDesktopPane()).OpenDown(new Price_n_Stock_Entry(newId));
            });
        }
       
    }
    
    /**
     * Restores the Save button that save disabled, so the user can correct the input and retry.
     * The model objects keep the values just copied in.
     */
    private void notSaved() {
        L_Message.setForeground(Color.red);
        L_Message.setText("Item could not be saved");
        Btn_Save.setEnabled(true);
        Btn_Save.setText("SAVE");
    }
    
    /**
     * Clears the entry fields after a successful save and returns focus to the code field. Bottles
     * per case and the combo selections are left as they were, while packing and weight are
     * emptied instead of reset to "0".
     */
    private void resetFields() {
        tf_Code.setText("");
        TF_ShrtName.setText("");
        TF_ItemName.setText("");
        TF_Packing.setText("");
        tf_Proof.setText("0");
        TF_Weight.setText("");
        
        TF_BL_UNit.setText("0");
        TF_BL_AltUnit.setText("0");
        TF_LPL_Unit.setText("0");
        TF_LPL_AltUnit.setText("0");
        TF_OppStock.setText("0");
        tf_Code.grabFocus();
        Btn_Save.setEnabled(true);
        Btn_Save.setText("SAVE");
    }
    
    /**
     * Database id of the item being edited; stays 0 in create mode.
     */
    long id = 0;
    boolean isEditMode = false;
    /**
     * Set by loadForEdit; true disables the packing and bottles-per-case fields.
     */
    boolean hasTransaction = false;
    
    /**
     * Helper created in initDefault; the combo fill, select-by-id and auto-code calls all go
     * through it.
     */
    Utils__Inventory_Master utils;
    
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df_lpl = new DecimalFormat("0.00000");
    
    Inventory_Group_Add addGroup;
    Inventory_Category_Add addCategory;
    
    /**
     * The five models are shared between loadForEdit, which replaces them with loaded records, and
     * save, which fills them and passes them to Inventory_Save.
     */
    InvMaster invMaster = new InvMaster();
    InvConfig invConfig = new InvConfig();
    InvPrice invPrice = new InvPrice();
    InvStock invStock = new InvStock();
    InvTax invTax = new InvTax();
    
    /**
     * catList's order must match the entries of box_categories, since the category handler indexes
     * it by the combo's selected index.
     */
    ArrayList<InvCategory> catList = new ArrayList<>();
    ArrayList<InvCategory> grpList = new ArrayList<>();
    ArrayList<InvType> typList = new ArrayList<>();
    
    private JButton Btn_Save;
    private JLabel L_BL_AltUnit;
    private JLabel L_BL_UNit;
    private JLabel L_LPL_AltUnit;
    private JLabel L_LPL_Unit;
    private JLabel L_Message;
    private JLabel L_OpeningStock;
    private JLabel L_OpeningStock1;
    private JTextField TF_BL_AltUnit;
    private JTextField TF_BL_UNit;
    private JTextField TF_ItemName;
    private JTextField TF_LPL_AltUnit;
    private JTextField TF_LPL_Unit;
    private JTextField TF_OppStock;
    private JTextField TF_Packing;
    private JTextField TF_ShrtName;
    private JTextField TF_Weight;
    /**
     * Declared as raw JComboBox, so getSelectedItem returns Object and save casts the group and
     * category items to KeyValue.
     */
    private JComboBox box_categories;
    private JComboBox box_groups;
    private JComboBox box_type;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JSeparator jSeparator1;
    private JTextField tf_Code;
    private JTextField tf_Proof;
    private JTextField tf_UnitValue;
}
