/*
 * Makes JTextFields, optionally restricted by a DocumentFilter that keeps the whole text matching
 * a regex. integerOnly allows an optional minus sign and digits, and decimal also allows one dot
 * with digits after it. insertString and remove both route through replace, which builds the
 * resulting text and applies the edit only if that text matches.
 */
package uistyle.tf;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class TextField {

    /**
     * Both patterns accept empty text and a lone "-", so partial entries such as "-" or "12." can
     * be typed on the way to a full number.
     */
    private static final String INTEGER = "-?\\d*";
    private static final String DECIMAL = "-?\\d*(\\.\\d*)?";

    public JTextField text() {
        return new JTextField();
    }

    public JTextField integerOnly() {
        return filtered(INTEGER);
    }

    public JTextField integerOnly(int defaultValue) {
        JTextField tf = integerOnly();
        tf.setText(String.valueOf(defaultValue));
        return tf;
    }

    public JTextField decimal() {
        return filtered(DECIMAL);
    }

    private JTextField filtered(String pattern) {
        JTextField tf = new JTextField();
        ((AbstractDocument) tf.getDocument()).setDocumentFilter(new PatternFilter(pattern));
        return tf;
    }

    // accepts an edit only if the whole resulting text still matches the pattern
    private static class PatternFilter extends DocumentFilter {

        private final String pattern;

        PatternFilter(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
            replace(fb, offset, 0, text, attr);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            String current = fb.getDocument().getText(0, fb.getDocument().getLength());
            // For example, with text "12", typing "." at offset 2 gives "12.", which matches
            // DECIMAL, while a second "." gives "12.." and is rejected.
            String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
            // A rejected edit is dropped silently, leaving the document unchanged.
            if (next.matches(pattern)) {
                fb.replace(offset, length, text, attrs);
            }
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
            replace(fb, offset, length, "", null);
        }
    }
}
