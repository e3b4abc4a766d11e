/*
 * Holds one pulse-measurement sample on top of the date and time kept by OriginData. Samples are
 * ordered by their formatted time, so a list of them sorts chronologically.
 */
package health.data;

/**
 * One sample of a pulse measurement: the round's total and current value and the pulse values
 * joined with commas. Records sort by their time.
 */
public class BloodRecord extends OriginData implements Comparable<BloodRecord> {
    private int total;
    private int value;
    private String pulseValues;
    private int remain;
    private int timeout;
    private int heartRate;
    private int rate;

    public BloodRecord() {
    }

    /**
     * heartRate and rate are not set here; they stay 0 until their setters run.
     */
    public BloodRecord(String date, DateRecord mTime, int total, int value, String pulseValues, int remain, int timeout) {
        setDate(date);
        setMTime(mTime);
        this.total = total;
        this.value = value;
        this.pulseValues = pulseValues;
        this.remain = remain;
        this.timeout = timeout;
    }

    public int getTotal() {
        return total;
    }

    public int getValue() {
        return value;
    }

    public String getPulseValues() {
        return pulseValues;
    }

    public void setPulseValues(String pulseValues) {
        this.pulseValues = pulseValues;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * Both records need a time.
     */
    @Override
    public int compareTo(BloodRecord other) {
        // Compares the getDateTime strings, whose fixed zero-padded layout makes text order match
        // time order; for example, 09:00:00 sorts before 10:00:00 on the same day. A record with
        // no time makes this throw NullPointerException.
        return getMTime().getDateTime().compareTo(other.getMTime().getDateTime());
    }

    @Override
    public String toString() {
        return "BloodRecord{" +
                "date='" + getDate() + '\'' +
                ", mTime=" + getMTime() +
                ", total=" + total +
                ", value=" + value +
                ", pulseValues='" + pulseValues + '\'' +
                ", remain=" + remain +
                ", timeout=" + timeout +
                ", heartRate=" + heartRate +
                ", rate=" + rate +
                '}';
    }
}
