/*
 * Date helpers built on SimpleDateFormat, with a new formatter made on each call. They provide
 * strict validators for three fixed layouts, a day count between two yyyy-MM-dd strings, today's
 * date shifted by whole days, and a split of yyyy-MM-dd text into a DateRecord. daysBetween relies
 * on parseDate, which falls back to the current moment for empty or unparsable input. toDateRecord
 * relies on parseIntSafe, which yields 0 for empty or non-numeric parts.
 */
package ble.util;

import android.text.TextUtils;

import health.data.DateRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 *
 */
public final class DateUtil {


    /**
     * 日期格式检测
     */
    public static boolean isValidDate(String strDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over; parse(String) may still accept trailing text after a complete match.
            formatter.setLenient(false);
            formatter.parse(strDate);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 获取两个日期之日
     */
    public static int daysBetween(String beginDate, String endDate) {
        Date formdate = parseDate(beginDate);
        Date totdate = parseDate(endDate);
        long from = formdate.getTime();
        long to = totdate.getTime();
        // The millisecond difference is divided down to whole days and truncated toward zero: two
        // days apart is 172800000 ms, which gives 2. A negative result means endDate is earlier,
        // and a partial day counts as 0.
        int days = (int) ((to - from) / 1000 / 60 / 60 / 24);
        return days;
    }


    /**
     * 偏移日期
     */
    public static String dateOffsetString(int date) {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Positive offsets move forward and negative ones move back, and Calendar carries across
        // month and year ends; an offset of 0 gives today's date.
        calendar.add(Calendar.DAY_OF_MONTH, date);
        Date offsetDate = calendar.getTime();
        String newDateString = new SimpleDateFormat("yyyy-MM-dd")
                .format(offsetDate);
        return newDateString;
    }

    /**
     * 解析int值
     */
    private static int parseIntSafe(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        int value = 0;
        try {
            // The text is parsed as a float and then cast, so "7.9" gives 7; any exception leaves
            // the value at 0.
            value = (int) Float.valueOf(string).floatValue();
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * 时间检测
     */
    public static boolean isValidDateTime(String date) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        boolean result = false;
        try {
            formatter.setLenient(false);
            formatter.parse(date);
            result = true;
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * 时间检测
     */
    public static boolean isValidDateMinute(String date) {
        String format = "yyyy-MM-dd-HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        boolean result = false;
        try {
            formatter.setLenient(false);
            formatter.parse(date);
            result = true;
        } catch (ParseException e) {
        }
        return result;
    }

    private static Date parseDate(String dateString) {
        // Starts from the current time, which is returned for null or empty text and is also kept
        // when parsing fails.
        Date date = new Date();
        if (dateString == null || dateString.length() == 0) {
            return date;
        }
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(dateString);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return date;
    }

    /**
     * @param date yyyy-MM-dd
     */
    public static DateRecord toDateRecord(String date) {
        DateRecord dateRecord = new DateRecord();
        // date must not be null, since length() is called first; text shorter than 10 characters
        // yields a DateRecord as its constructor left it.
        if (date.length() < 10) {
            return dateRecord;
        }
        // Fixed offsets assume yyyy-MM-dd: characters 0-3 are the year, 5-6 the month and 8-9 the
        // day, and the separators at 4 and 7 are skipped.
        int year = parseIntSafe(date.substring(0, 4));
        int month = parseIntSafe(date.substring(5, 7));
        int day = parseIntSafe(date.substring(8, 10));
        dateRecord.setYear(year);
        dateRecord.setMonth(month);
        dateRecord.setDay(day);

        return dateRecord;
    }
}
