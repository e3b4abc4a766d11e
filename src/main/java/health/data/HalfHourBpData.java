/*
 * Holds one blood pressure reading, a high and a low value, with the record time it belongs to.
 * All values are fixed by the constructor and come back out only through toString.
 */
package health.data;

/**
 * One valid blood pressure reading and its time.
 */
public class HalfHourBpData {
    private String date;
    private DateRecord time;
    private int highValue;
    private int lowValue;

    /**
     * time must not be null; the date string is read from it here.
     */
    public HalfHourBpData(DateRecord time, int highValue, int lowValue) {
        // Calling getDateString here means a null time throws a NullPointerException before any
        // field is assigned.
        this.date = time.getDateString();
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    @Override
    public String toString() {
        return "HalfHourBpData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
