/*
 * Converts between JXDatePicker dates and epoch-millisecond day and month bounds in the default
 * time zone, and formats millis with the application date format. Bounds run from the first
 * millisecond of the start day to the last millisecond of the end day, so a range query inclusive
 * at both ends covers whole days.
 */
package globals;

import conf.Application;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.jdesktop.swingx.JXDatePicker;

public class DateSetter {

    public void setFirstDateOfMonth(JXDatePicker picker) {
        Calendar cal = Calendar.getInstance();
        // Only the day changes, so the picker shows the first of the current month at midnight.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(cal);
        picker.setDate(cal.getTime());
    }

    public void setDateToday(JXDatePicker picker) {
        picker.setDate(new Date());
    }

    public long getFirstMillisOfDay(JXDatePicker picker) {
        Calendar cal = calendarOf(picker.getDate());
        startOfDay(cal);
        return cal.getTimeInMillis();
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        Calendar cal = calendarOf(picker.getDate());
        endOfDay(cal);
        return cal.getTimeInMillis();
    }

    public long[] getFirstAndLastMillisOfMonth(String month, String pattern) {
        Date date;
        try {
            // Text that does not parse with the pattern falls back to the current month.
            date = new SimpleDateFormat(pattern).parse(month);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        Calendar cal = calendarOf(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(cal);
        long first = cal.getTimeInMillis();
        // getActualMaximum gives the month's own length, for example 29 for February in a leap
        // year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(cal);
        return new long[]{first, cal.getTimeInMillis()};
    }

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }

    // a cleared picker has no date: take today
    private Calendar calendarOf(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) cal.setTime(date);
        return cal;
    }

    private void startOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private void endOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // 999 ms makes this the last instant before the next midnight.
        cal.set(Calendar.MILLISECOND, 999);
    }
}
