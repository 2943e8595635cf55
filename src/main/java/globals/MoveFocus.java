/*
 * An action listener that, each time it fires, asks for focus on the target component within its
 * window.
 */
package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComponent;

public class MoveFocus implements ActionListener {

    private final JComponent to;

    public MoveFocus(JComponent from, JComponent to) {
        this.to = to;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        to.requestFocusInWindow();
    }
}
