/*
 * Stores a date and time as separate int fields and builds zero-padded text forms from them, each
 * form building on getDateString. Values come in through the constructors, the setters or setNow,
 * and none is checked, so out-of-range fields print as given.
 */
package health.data;

import java.util.Calendar;

/**
 * A date and time of day as the watch sends it, field by field (month 1-12). A year sent as two
 * digits gets its century from the prefix (see defaultPrefix); the text forms join the prefix and
 * the year.
 */
public class DateRecord {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Empty by default, so the year prints as stored; with the prefix "20", a stored year of 7
     * pads to 07 and prints as 2007.
     */
    private String prefix = "";

    public DateRecord() {
    }

    /**
     * The date fields stay 0, so getDateString gives 00-00-00 unless a prefix is set.
     */
    public DateRecord(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public DateRecord(int year, int month, int day, int hour) {
        this(year, month, day, hour, 0, 0);
    }

    public DateRecord(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public DateRecord(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Two digits at least: 5 gives "05", 2024 stays "2024".
     */
    public static String formatNumber(int value) {
        // Negative values get no padding, so -5 gives "-5", and three-digit values print as they
        // are.
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * The century of the current year, "20" for 2024.
     */
    public static String defaultPrefix() {
        // Integer division drops the last two digits, so a year of 1999 gives "19".
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) / 100);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Fills every field from the current local time.
     */
    public void setNow() {
        Calendar calendar = Calendar.getInstance();
        // setNow stores a four-digit year and leaves prefix alone, so any prefix set earlier would
        // be printed in front of it.
        year = calendar.get(Calendar.YEAR);
        // Calendar counts months from 0, so 1 is added to keep the 1-12 range.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    /**
     * yyyy-MM-dd
     */
    public String getDateString() {
        // Example: an empty prefix with year 7, month 3 and day 5 gives 07-03-05.
        return prefix + formatNumber(year) + "-" + formatNumber(month) + "-" + formatNumber(day);
    }

    /**
     * yyyy-MM-dd-HH:mm
     */
    public String getDateValue() {
        return getDateString() + "-" + formatNumber(hour) + ":" + formatNumber(minute);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String getDateTime() {
        // BloodRecord.compareTo orders samples by this string, so changing the layout changes
        // their sort order.
        return getDateString() + " " + formatNumber(hour) + ":" + formatNumber(minute) + ":" + formatNumber(second);
    }

    /**
     * yyyy-MM-dd-HH:mm:ss
     */
    public String getDashDateTime() {
        // Builds on getDateValue, so the date above at 09:04:02 gives 07-03-05-09:04:02.
        return getDateValue() + ":" + formatNumber(second);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return "DateRecord{" + getDateTime() + '}';
    }
}
