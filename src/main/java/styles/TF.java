/*
 * Builds styled text fields on TextField: a plain one and two decimal-filtered ones, of which only
 * AMOUNT is right-aligned.
 */
package styles;

import javax.swing.JTextField;
import uistyle.tf.TextField;

public class TF {

    public JTextField TF2() {
        return new TextField().text();
    }

    public JTextField AMOUNT() {
        JTextField tf = new TextField().decimal();
        tf.setHorizontalAlignment(JTextField.RIGHT);
        return tf;
    }

    public JTextField DISCOUNT() {
        return new TextField().decimal();
    }
}
