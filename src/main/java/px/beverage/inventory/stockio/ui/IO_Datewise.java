package px.beverage.inventory.stockio.ui;

import conf.Application;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

// The window the four in / out lists share: the subclass names its key columns and hands the widgets to its helper.
abstract class IO_Datewise extends JInternalFrame {

    IO_Datewise(String title, boolean byPacking, boolean hideId, String... keyColumns) {
        initComponents(title, byPacking, keyColumns);
        setBackground(Application.FRAME_TRANSPARENT);
        if (hideId) {
            new TableStyle(tbl_IO).HideColumn(0);
        }
    }

    // called once the helper has its widgets: buttons, F5, and the first load
    void setActions(Runnable load, Runnable print, Runnable export) {
        Btn_Load.addActionListener(e -> load.run());
        Btn_Print.addActionListener(e -> print.run());
        Btn_Export.addActionListener(e -> export.run());
        if (chk_Packing != null) {
            chk_Packing.addActionListener(e -> load.run());
        }
        new WinKeysAction(this).setF5(load::run);
        load.run();
    }

    private void initComponents(String title, boolean byPacking, String[] keyColumns) {
        setClosable(true);
        getContentPane().setLayout(new GridBagLayout());

        JPanel P_Back = new JPanel(new GridBagLayout());
        P_Back.setBackground(new Color(0, 102, 102));
        P_Back.setPreferredSize(new Dimension(1050, 620));
        JPanel P_Main = new JPanel(new GridBagLayout());

        L_Close = new JLabel("[x]");
        L_Close.setFont(new Font("Tahoma", 0, 14));
        L_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        L_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        GridBagConstraints c = at(0, 0, 0);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(10, 10, 10, 10);
        P_Main.add(L_Close, c);

        L_Title = new JLabel(title);
        L_Title.setFont(new Font("Tahoma", 0, 24));
        L_Title.setForeground(new Color(0, 102, 102));
        c = at(0, 1, 0);
        c.insets = new Insets(0, 10, 5, 10);
        P_Main.add(L_Title, c);
        P_Main.add(new JSeparator(), at(0, 2, 0));

        JPanel P_Top = new JPanel(new GridBagLayout());
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        dt_From.setFormats(Application.DATE_FORMAT);
        dt_To.setFormats(Application.DATE_FORMAT);
        dt_From.setFont(new Font("Tahoma", 0, 14));
        dt_To.setFont(new Font("Tahoma", 0, 14));
        P_Top.add(label(" From"), at(0, 0, 0));
        P_Top.add(dt_From, at(1, 0, 0));
        P_Top.add(label(" To"), at(2, 0, 0));
        P_Top.add(dt_To, at(3, 0, 0));
        if (byPacking) {
            chk_Packing = new JCheckBox("By Packing");
            chk_Packing.setFont(new Font("Tahoma", 0, 14));
            P_Top.add(chk_Packing, at(4, 0, 0));
        }
        Btn_Load = button("Load");
        P_Top.add(Btn_Load, at(5, 0, 0));
        P_Top.add(new JLabel(), at(6, 0, 1));
        c = at(0, 3, 1);
        c.insets = new Insets(10, 10, 5, 10);
        P_Main.add(P_Top, c);

        String[] columns = new String[keyColumns.length + 8];
        System.arraycopy(keyColumns, 0, columns, 0, keyColumns.length);
        System.arraycopy(new String[]{"IN QNTY", "IN BL", "IN LPL", "IN VALUE", "OUT QNTY", "OUT BL", "OUT LPL", "OUT VALUE"},
                0, columns, keyColumns.length, 8);
        tbl_IO = new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        tbl_IO.setFont(new Font("Tahoma", 0, 14));
        tbl_IO.setRowHeight(24);
        c = at(0, 4, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(new JScrollPane(tbl_IO), c);

        // totals of the period
        JPanel P_Summary = new JPanel(new GridBagLayout());
        P_Summary.setBorder(BorderFactory.createEtchedBorder());
        L_InQnty = total();
        L_InBl = total();
        L_InLpl = total();
        L_InValue = total();
        L_OutQnty = total();
        L_OutBl = total();
        L_OutLpl = total();
        L_OutValue = total();
        P_Summary.add(label(" INWARD"), at(0, 1, 0));
        P_Summary.add(label(" OUTWARD"), at(0, 2, 0));
        column(P_Summary, 1, " QNTY", L_InQnty, L_OutQnty);
        column(P_Summary, 2, " BL", L_InBl, L_OutBl);
        column(P_Summary, 3, " LPL", L_InLpl, L_OutLpl);
        column(P_Summary, 4, " VALUE", L_InValue, L_OutValue);
        c = at(0, 5, 1);
        c.insets = new Insets(5, 10, 5, 10);
        P_Main.add(P_Summary, c);

        JPanel P_Buttons = new JPanel(new GridBagLayout());
        JLabel L_Keys = new JLabel("F5: reload");
        L_Keys.setFont(new Font("Tahoma", 0, 12));
        Btn_Print = button("Print");
        Btn_Export = button("Export");
        P_Buttons.add(L_Keys, at(0, 0, 1));
        P_Buttons.add(Btn_Print, at(1, 0, 0));
        P_Buttons.add(Btn_Export, at(2, 0, 0));
        c = at(0, 6, 1);
        c.insets = new Insets(5, 10, 10, 10);
        P_Main.add(P_Buttons, c);

        c = at(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.insets = new Insets(15, 15, 15, 15);
        P_Back.add(P_Main, c);
        getContentPane().add(P_Back, at(0, 0, 0));
        pack();
    }

    private void column(JPanel panel, int x, String text, JLabel in, JLabel out) {
        JLabel head = new JLabel(text);
        head.setFont(new Font("Tahoma", 1, 14));
        head.setForeground(new Color(0, 102, 102));
        panel.add(head, at(x, 0, 1));
        panel.add(in, at(x, 1, 1));
        panel.add(out, at(x, 2, 1));
    }

    private JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Tahoma", 0, 14));
        label.setBackground(new Color(204, 204, 204));
        label.setOpaque(true);
        return label;
    }

    private JLabel total() {
        JLabel label = new JLabel(" ", JLabel.RIGHT);
        label.setFont(new Font("Tahoma", 1, 14));
        return label;
    }

    private JButton button(String text) {
        JButton btn = new JButton(text);
        btn.setFont(new Font("Tahoma", 0, 14));
        btn.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btn.setContentAreaFilled(false);
        btn.setPreferredSize(new Dimension(110, 30));
        return btn;
    }

    private GridBagConstraints at(int x, int y, double weightx) {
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

    JLabel L_Close;
    JLabel L_Title;
    JXDatePicker dt_From;
    JXDatePicker dt_To;
    JCheckBox chk_Packing;
    JButton Btn_Load;
    JButton Btn_Print;
    JButton Btn_Export;
    JTable tbl_IO;
    JLabel L_InQnty;
    JLabel L_InBl;
    JLabel L_InLpl;
    JLabel L_InValue;
    JLabel L_OutQnty;
    JLabel L_OutBl;
    JLabel L_OutLpl;
    JLabel L_OutValue;
}
