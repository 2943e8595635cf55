/*
 * Reads a text field as a number, giving zero for empty or unparsable text.
 */
package uiAction.tfield;

import java.math.BigDecimal;
import javax.swing.JTextField;

public class TFieldValue {

    public static BigDecimal getBigDecimal(JTextField field) {
        try {
            return new BigDecimal(field.getText().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static int getInt(JTextField field) {
        // intValue truncates toward zero, so "12.9" gives 12.
        return getBigDecimal(field).intValue();
    }

    public static double getDouble(JTextField field) {
        return getBigDecimal(field).doubleValue();
    }
}
