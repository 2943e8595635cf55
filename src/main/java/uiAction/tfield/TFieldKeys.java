/*
 * Runs a callback after every key release in a text field, including keys such as arrows or Shift
 * that leave the text unchanged.
 */
package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTextField;

public class TFieldKeys {

    private final JTextField field;

    public TFieldKeys(JTextField field) {
        this.field = field;
    }

    public void onKeyRelease(Runnable action) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                action.run();
            }
        });
    }
}
