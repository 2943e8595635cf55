/*
 * Styles a JButton once in its constructor chain. The no-argument and text-only constructors
 * delegate down to the width form, which defaults to 110 pixels wide; every button is 30 pixels
 * high.
 */
package styles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;

// the program's button: teal line border, no fill, Tahoma 14
public class Button extends JButton {

    public Button() {
        this(null);
    }

    public Button(String text) {
        this(text, 110);
    }

    public Button(String text, int width) {
        super(text);
        setFont(new Font("Tahoma", Font.PLAIN, 14));
        setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        setContentAreaFilled(false);
        setPreferredSize(new Dimension(width, 30));
    }
}
