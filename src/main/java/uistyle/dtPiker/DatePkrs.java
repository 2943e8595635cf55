/*
 * Static helpers that give the first and last millisecond of the day chosen in a date picker,
 * through DateSetter.
 */
package uistyle.dtPiker;

import globals.DateSetter;
import org.jdesktop.swingx.JXDatePicker;

public class DatePkrs {

    public static long getFirstMillis(JXDatePicker picker) {
        return new DateSetter().getFirstMillisOfDay(picker);
    }

    public static long getLastMillis(JXDatePicker picker) {
        return new DateSetter().getLastMillisOfDay(picker);
    }
}
