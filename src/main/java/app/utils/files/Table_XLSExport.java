/*
 * Shows a small internal frame that asks for a folder and a file name, then hands the given table,
 * header titles and model column indexes to Table_To_Excel to write an .xls file. The folder field
 * starts at the user's home directory and the name at Export. Browse replaces the folder through a
 * directory chooser, and pressing Export or Enter in the name field runs the export and closes the
 * frame.
 */
package app.utils.files;

import exporter.Table_To_Excel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import styles.Button;

import uistyle.fileChooser.DirectoryChooser;

public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        // Closable but not resizable, so the frame ends through the close box or a finished
        // export.
        super("Export to Excel", false, true);
        this.table = table;
        this.header = header;
        this.columns = columns;
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(4, 6, 4, 6);
        gc.fill = GridBagConstraints.HORIZONTAL;

        gc.gridx = 0; gc.gridy = 0;
        add(new JLabel("Folder"), gc);
        gc.gridx = 1; gc.weightx = 1;
        add(TF_Folder, gc);
        gc.gridx = 2; gc.weightx = 0;
        add(Btn_Browse, gc);

        gc.gridx = 0; gc.gridy = 1;
        add(new JLabel("File Name"), gc);
        gc.gridx = 1; gc.weightx = 1;
        add(TF_Name, gc);
        gc.gridx = 2; gc.weightx = 0;
        add(Btn_Export, gc);

        Btn_Browse.addActionListener(e -> browse());
        Btn_Export.addActionListener(e -> export());
        TF_Name.addActionListener(e -> export());
        pack();
    }

    private void browse() {
        // The chooser opens on whatever the folder field holds, including text typed by hand.
        DirectoryChooser dc = new DirectoryChooser(new File(TF_Folder.getText()));
        if (dc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            TF_Folder.setText(dc.getSelectedFile().getPath());
        }
    }

    private void export() {
        // The folder and name are trimmed and joined with a forward slash; Table_To_Excel adds
        // .xls when the name lacks it.
        new Table_To_Excel().setColumnNames(header).setColumns(columns)
                .setFileName(TF_Folder.getText().trim() + "/" + TF_Name.getText().trim()).setTable(table).export();
        // Runs after export returns, which also happens after a failed write, because
        // Table_To_Excel reports its own errors instead of throwing.
        dispose();
    }

    JTable table;
    String[] header;
    int[] columns;
    JTextField TF_Folder = new JTextField(System.getProperty("user.home"), 28);
    JTextField TF_Name = new JTextField("Export", 28);
    JButton Btn_Browse = new Button("Browse");
    JButton Btn_Export = new Button("Export");
}
