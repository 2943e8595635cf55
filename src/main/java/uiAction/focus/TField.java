/*
 * Wires keyboard navigation onto a text field. Enter, which fires the field's action event, moves
 * focus to a given component, optionally after a callback, or to the next component in traversal
 * order. The two-argument constructor makes the Up arrow return focus to a previous field.
 */
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class TField {

    private final JTextField field;

    public TField(JTextField field) {
        this.field = field;
    }

    public TField(JTextField field, JTextField previous) {
        this(field);
        // Bound in the WHEN_FOCUSED map, so Up acts only while this field has focus.
        field.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "moveToPrevious");
        field.getActionMap().put("moveToPrevious", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                previous.requestFocusInWindow();
            }
        });
    }

    public void moveTo(JComponent next) {
        field.addActionListener(e -> next.requestFocusInWindow());
    }

    public void moveTo(JComponent next, Runnable onMove) {
        field.addActionListener(e -> {
            // onMove must be non-null here; it runs before the focus request.
            onMove.run();
            next.requestFocusInWindow();
        });
    }

    public void moveToNextOnEnter() {
        field.addActionListener(e -> field.transferFocus());
    }
}
