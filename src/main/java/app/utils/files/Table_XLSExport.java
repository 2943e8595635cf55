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

import uistyle.fileChooser.DirectoryChooser;

public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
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
        add(tfFolder, gc);
        gc.gridx = 2; gc.weightx = 0;
        add(btnBrowse, gc);

        gc.gridx = 0; gc.gridy = 1;
        add(new JLabel("File Name"), gc);
        gc.gridx = 1; gc.weightx = 1;
        add(tfName, gc);
        gc.gridx = 2; gc.weightx = 0;
        add(btnExport, gc);

        gc.gridx = 0; gc.gridy = 2; gc.gridwidth = 3;
        add(lblMessage, gc);

        btnBrowse.addActionListener(e -> browse());
        btnExport.addActionListener(e -> export());
        tfName.addActionListener(e -> export());
        pack();
    }

    private void browse() {
        DirectoryChooser dc = new DirectoryChooser(new File(tfFolder.getText()));
        if (dc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            tfFolder.setText(dc.getSelectedFile().getPath());
        }
    }

    private void export() {
        String folder = tfFolder.getText().trim();
        String name = tfName.getText().trim();
        if (!new File(folder).isDirectory()) {
            lblMessage.setText("Folder not found: " + folder);
            return;
        }
        if (name.isEmpty()) {
            lblMessage.setText("Enter a file name");
            return;
        }
        new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(folder + "/" + name).setTable(table).export();
        dispose();
    }

    JTable table;
    String[] header;
    int[] columns;
    JTextField tfFolder = new JTextField(System.getProperty("user.home"), 28);
    JTextField tfName = new JTextField("Export", 28);
    JButton btnBrowse = new JButton("Browse");
    JButton btnExport = new JButton("Export");
    JLabel lblMessage = new JLabel(" ");
}
