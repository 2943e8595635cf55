/*
 * Moves keyboard focus from a combo box to another component when Enter is pressed, optionally
 * running a callback first. One listener is attached to both the box and its editor component.
 */
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class CBox {

    private final JComboBox box;

    public CBox(JComboBox box) {
        this.box = box;
    }

    public void moveTo(JComponent next) {
        moveTo(next, null);
    }

    public void moveTo(JComponent next, Runnable onMove) {
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
                // A null callback, as passed by the one-argument moveTo, is skipped.
                if (onMove != null) onMove.run();
                next.requestFocusInWindow();
            }
        };
        // an editable box receives keys in its editor, a plain one in the box itself
        box.addKeyListener(enter);
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
