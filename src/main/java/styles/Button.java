package styles;

import javax.swing.JButton;

public class Button extends JButton {

    public Button() {
        super();
    }
}
