/*
 * A combo box typed to KeyValue entries, adding nothing else.
 */
package uistyle.cbox;

import app.utils.xtra.KeyValue;
import javax.swing.JComboBox;

public class CboxKeyVal extends JComboBox<KeyValue> {

    public CboxKeyVal() {
        super();
    }
}
