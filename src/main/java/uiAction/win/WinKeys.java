/*
 * Binds one key stroke to an action on an internal frame's root pane. setKey records the stroke
 * and its binding name, and setAction must follow it, writing both into the input and action maps.
 */
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class WinKeys {

    private final JInternalFrame frame;
    private KeyStroke key;
    private String name;

    public WinKeys(JInternalFrame frame) {
        this.frame = frame;
    }

    public WinKeys setKey(int keyCode, String name) {
        return setKey(keyCode, 0, name);
    }

    public WinKeys setKey(int keyCode, int modifiers, String name) {
        this.key = KeyStroke.getKeyStroke(keyCode, modifiers);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        // on the root pane WHEN_IN_FOCUSED_WINDOW is scoped to this internal frame, not the whole main window
        JComponent root = frame.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        // Putting an action under a name already in the map replaces the earlier action.
        root.getActionMap().put(name, action);
    }
}
