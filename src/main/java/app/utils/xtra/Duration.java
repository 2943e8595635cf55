/*
 * Gives the first and last milliseconds of the current month by formatting today as MM-yyyy and
 * passing that with the same pattern to DateSetter.
 */
package app.utils.xtra;

import globals.DateSetter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Duration {

    private static final String MONTH = "MM-yyyy";

    public long[] getThisMonth() {
        return new DateSetter().getFirstAndLastMillisOfMonth(new SimpleDateFormat(MONTH).format(new Date()), MONTH);
    }
}
