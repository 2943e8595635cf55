/*
 * Formats doubles and BigDecimals as text with exactly two or three decimals, using English-locale
 * symbols so the decimal separator is always a dot.
 */
package app.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Decimals {

    public static String get2(double value) {
        return format("0.00").format(value);
    }

    public static String get2(BigDecimal value) {
        return format("0.00").format(value);
    }

    public static String get3(double value) {
        return format("0.000").format(value);
    }

    public static String get3(BigDecimal value) {
        return format("0.000").format(value);
    }

    // DecimalFormat is not thread-safe, so one per call
    private static DecimalFormat format(String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Half-even rounding: new BigDecimal("2.345") gives "2.34" and "2.355" gives "2.36"; a
        // double may already sit just off the half.
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        return df;
    }
}
