package com.evrabex.wiseconnect.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The Class WiSeCalenderUtils.
 */
public class WiSeCalenderUtils {

    static final String TAG = WiSeCalenderUtils.class.getSimpleName();

    /**
     * Gets the hour of the calendar in 24 hour format.
     *
     * @param calendar the calendar
     * @return the 24 formatted hour
     */

    public static int get24FormattedHour(final Calendar calendar) {
        // Calendar.HOUR runs 0–11, so PM adds 12: 12:30 PM gives 0 + 12 = 12, and midnight gives
        // 0.
        int hour = calendar.get(Calendar.HOUR);
        int amPm = calendar.get(Calendar.AM_PM);
        if (amPm != 0) {
            hour = hour + 12;
        }

        return hour;

    }

    public static int getMinutes(final Calendar calendar) {
        // MINUTE is 0–59, so the mask keeps the value unchanged and it fits in one byte.
        return 0x000000FF & calendar.get(Calendar.MINUTE);

    }

    /**
     * Gets the year.
     *
     * @param calendar the calendar
     * @return the year
     */

    public static int getYear(final Calendar calendar) {

        return calendar.get(Calendar.YEAR);

    }

    /**
     * Gets the month.
     *
     * @param calendar the calendar
     * @return the month
     */

    public static int getMonth(final Calendar calendar) {
        // Calendar.MONTH is zero-based: January returns 0.
        return calendar.get(Calendar.MONTH);

    }

    /**
     * Gets the day.
     *
     * @param calendar the calendar
     * @return the day
     */

    public static int getDay(final Calendar calendar) {

        return calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Uses today's date in the default time zone. Milliseconds are dropped by the division.
     */
    public static long getWiSeEpochTimeInMinuetsFromTime(int hour, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTimeInMillis() / 1000L;
        return ((time - StaticValues.WISE_EPOCH_TIME) / 60);
    }

    /**
     * Converts a time in milliseconds to WiSe epoch time in minutes.
     *
     * @param timeInMilliSecond the time in milli second
     * @return the wi se epoch time
     */
    public static long getWiSeEpochTime(long timeInMilliSecond) {
        timeInMilliSecond = timeInMilliSecond / 1000;
        timeInMilliSecond = timeInMilliSecond - StaticValues.WISE_EPOCH_TIME;
        // Division truncates toward zero: 90 s after WISE_EPOCH_TIME gives 1, and 30 s before it
        // gives 0, not -1.
        return timeInMilliSecond / 60;
    }

    /**
     * Converts a time in milliseconds to WiSe epoch time in seconds.
     *
     * @param timeInMilliSecond the time in milli second
     * @return the wi se epoch time
     */
    public static long getWiSeEpochTimeInSeconds(long timeInMilliSecond) {

        timeInMilliSecond = timeInMilliSecond / 1000;
        timeInMilliSecond = timeInMilliSecond - StaticValues.WISE_EPOCH_TIME;
        return timeInMilliSecond;
    }

    public static long getWiSeEpochTimeInMinuetsFromTime(Calendar calendar) {
        // Mutates the caller's calendar by clearing its seconds.
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTimeInMillis() / 1000L;
        return ((time - StaticValues.WISE_EPOCH_TIME) / 60);

    }

    public static Calendar getCalendarFromWiSeEpochTime(long epochTime) {
        Calendar calendar = Calendar.getInstance();
        // Inverse of getWiSeEpochTime at minute precision: epoch 1 gives (60 + WISE_EPOCH_TIME) ×
        // 1000 ms. Seconds dropped earlier are not recovered.
        calendar.setTimeInMillis(((epochTime * 60 + StaticValues.WISE_EPOCH_TIME) * 1000));
        return calendar;
    }

    public static long getLongMsFromWiSeEpochTime(long epochTime) {
        long timeInMs = (epochTime * 60 + StaticValues.WISE_EPOCH_TIME) * 1000;
        Logger.d(TAG, "Converted time in ms :" + timeInMs);
        return timeInMs;
    }

    /**
     * SimpleDateFormat here and below uses the default locale and time zone. A new instance per
     * call avoids sharing this non-thread-safe class.
     */
    public static String getEpochToDateWithTime(long timeInMilliSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date resultdate = new java.util.Date(timeInMilliSecond);
        return sdf.format(resultdate);
    }

    public static String getEpochToDate(long timeInMilliSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date(timeInMilliSecond);

        return dateFormat.format(date);
    }

    public static String getDayMonthWiSeDate(long timeInMilliSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy");
        java.util.Date date = new java.util.Date(timeInMilliSecond);

        return dateFormat.format(date);
    }

    public static String getEpochTo24HourTime(long timeInMilliSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        java.util.Date date = new java.util.Date(timeInMilliSecond);
        return dateFormat.format(date);
    }

    public static String getEpochTo12HourTime(long timeInMilliSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        java.util.Date date = new java.util.Date(timeInMilliSecond);
        return dateFormat.format(date);
    }

    public static String getEpochToDateWithTime12hr(long timeInMilliSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
        java.util.Date resultdate = new java.util.Date(timeInMilliSecond);
        return sdf.format(resultdate);
    }

    public static String get12HourTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR);
        if (hour == 0)
            hour = 12;
        int minutes = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);
        String amPmText = "";
        if (amPm == 0)
            amPmText = "am";
        else
            amPmText = "pm";

        // Hour is not zero-padded: 9:05 PM gives "9:05pm", and noon gives "12:00pm".
        return String.valueOf(hour) + ":" + (minutes < 10 ? "0" : "") + minutes + amPmText;

    }

    public static String get24HourTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);

        if (amPm != 0)
            hour = hour + 12;
        hour = (hour == 24) ? 0 : hour;

        String amPmText = "";
        if (amPm == 0)
            amPmText = "am";
        else
            amPmText = "pm";

        // Gives a 24-hour number with an am/pm suffix: 9:05 PM gives "21:05pm".
        return String.valueOf(hour) + ":" + (minutes < 10 ? "0" : "") + minutes + amPmText;

    }

    /**
     * Same conversion as getLongMsFromWiSeEpochTime, without logging.
     */
    public static long getTimeInMillisFromWiSeEpochTime(long wiseTimeInMinutes) {
        return ((wiseTimeInMinutes * 60 + StaticValues.WISE_EPOCH_TIME) * 1000);
    }


}
