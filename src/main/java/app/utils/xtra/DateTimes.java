/*
 * Turns epoch milliseconds into a date string through DateSetter.
 */
package app.utils.xtra;

import globals.DateSetter;

public class DateTimes {

    public String getStrDate(long millis) {
        return new DateSetter().LongToStrDate(millis);
    }
}
