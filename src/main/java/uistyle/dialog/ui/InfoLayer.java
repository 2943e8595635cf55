/*
 * Shows a message label centred over an internal frame through its glass pane. build styles the
 * label and installs the hidden glass pane, and must run before setMessage, which sets the text
 * and shows the layer. With autoHide, each setMessage restarts one non-repeating timer, so the
 * layer hides HIDE_DELAY milliseconds after the last message.
 */
package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class InfoLayer {

    private static final int HIDE_DELAY = 2000;

    private final JInternalFrame frame;
    private final boolean autoHide;
    private final JLabel label = new JLabel();
    private final JPanel glass = new JPanel(new GridBagLayout());
    private final Timer hideTimer = new Timer(HIDE_DELAY, e -> glass.setVisible(false));

    // autoHide: the callers never hide the layer, so it hides itself once no new message came for a moment
    public InfoLayer(JInternalFrame frame, boolean autoHide) {
        this.frame = frame;
        this.autoHide = autoHide;
        hideTimer.setRepeats(false);
    }

    public InfoLayer build(String message) {
        label.setText(message);
        label.setOpaque(true);
        label.setBackground(new Color(255, 255, 225));
        label.setFont(label.getFont().deriveFont(Font.BOLD, 14f));
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(10, 20, 10, 20)));
        // Transparent, so the frame's content stays visible around the label.
        glass.setOpaque(false);
        glass.add(label);
        frame.setGlassPane(glass);
        glass.setVisible(false);
        return this;
    }

    public void setMessage(String message) {
        label.setText(message);
        glass.setVisible(true);
        // revalidate lays out the label for the new text size before repaint draws it.
        glass.revalidate();
        glass.repaint();
        if (autoHide) {
            hideTimer.restart();
        }
    }
}
