/*
 * Holds one half-hour slot's average rate and its time, with a reading count per source added
 * afterwards by setters. Construction and the two counts are separate steps.
 */
package health.data;

/**
 * The average rate of one half-hour slot, with the number of readings from each source.
 */
public class HalfHourRateData {
    private String date;
    private DateRecord time;
    private int rateValue;
    private int primaryCount;
    private int secondaryCount;

    /**
     * time must not be null; the date string is read from it here.
     */
    public HalfHourRateData(DateRecord time, int rateValue) {
        // Calling getDateString here means a null time throws a NullPointerException before any
        // field is assigned.
        this.date = time.getDateString();
        this.time = time;
        this.rateValue = rateValue;
    }

    /**
     * Both counts stay 0 until their setters run, so an unset count and a real count of zero print
     * the same.
     */
    public void setPrimaryCount(int primaryCount) {
        this.primaryCount = primaryCount;
    }

    public void setSecondaryCount(int secondaryCount) {
        this.secondaryCount = secondaryCount;
    }

    @Override
    public String toString() {
        return "HalfHourRateData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", rateValue=" + rateValue +
                ", primaryCount=" + primaryCount +
                ", secondaryCount=" + secondaryCount +
                '}';
    }
}
