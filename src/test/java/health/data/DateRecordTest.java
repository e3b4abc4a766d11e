/*
 * Checks the text forms of DateRecord against DateUtil's format checks, the century that a
 * two-digit watch year takes from its prefix, and that the now fields follow the local clock.
 */
package health.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ble.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateRecordTest {

    @Test
    public void textFormsMatchTheFormatsTheirReadersCheck() {
        DateRecord time = new DateRecord(2024, 3, 5, 7, 8, 9);
        // Each field is padded to two digits: month 3 becomes 03 and hour 7 becomes 07.
        assertEquals("2024-03-05", time.getDateString());
        assertEquals("2024-03-05-07:08", time.getDateValue());
        assertEquals("2024-03-05 07:08:09", time.getDateTime());
        assertEquals("2024-03-05-07:08:09", time.getDashDateTime());
        assertTrue(DateUtil.isValidDateMinute(time.getDateValue()));
        assertTrue(DateUtil.isValidDateTime(time.getDateTime()));
        assertTrue(DateUtil.isValidDate(time.getDashDateTime(), "yyyy-MM-dd-HH:mm:ss"));

        // A two-digit year from the watch takes its century from the prefix.
        DateRecord drink = new DateRecord();
        drink.setPrefix(DateRecord.defaultPrefix());
        drink.setYear(24);
        drink.setMonth(12);
        drink.setDay(31);
        drink.setHour(23);
        // The expected century is the first two digits of the current year, so year 24 is read
        // within it; the unset minute shows as 00.
        String century = new SimpleDateFormat("yyyy").format(new Date()).substring(0, 2);
        assertEquals(century + "24-12-31-23:00", drink.getDateValue());
    }

    @Test
    public void nowFieldsFollowTheLocalClockWithMonthsFromOne() {
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        // Reading the clock before and after setNow lets the test pass when a minute boundary
        // falls between the readings.
        String before = minute.format(new Date());
        DateRecord now = new DateRecord();
        now.setNow();
        int hour = DateRecord.getCurrentHour();
        int min = DateRecord.getCurrentMinute();
        String after = minute.format(new Date());
        assertTrue(now.getDateValue(), now.getDateValue().equals(before) || now.getDateValue().equals(after));
        // The clock must match the padded HH:mm at the end of a formatted minute, so formatNumber
        // has to pad single digits, as 5 to 05.
        String clock = DateRecord.formatNumber(hour) + ":" + DateRecord.formatNumber(min);
        assertTrue(clock, before.endsWith(clock) || after.endsWith(clock));
    }
}
