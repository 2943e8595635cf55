/*
 * A JFileChooser that opens in the given folder and lets the user pick directories only, with no
 * all-files filter.
 */
package uistyle.fileChooser;

import java.io.File;
import javax.swing.JFileChooser;

public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File startDir) {
        super(startDir);
        setFileSelectionMode(DIRECTORIES_ONLY);
        setAcceptAllFileFilterUsed(false);
        setDialogTitle("Select folder");
    }
}
