/*
 * Holds step, sport, calorie and distance values for one half-hour slot; the constructor derives
 * the date string from the slot's DateRecord.
 */
package health.data;

public class HalfHourSportData {
    private String date;
    private DateRecord time;//具体到半小时
    public int stepValue;
    public int sportValue;
    private double calValue;
    private double disValue;



    /**
     * time must be non-null, because getDateString is called on it before any field is set, and a
     * null would throw NullPointerException.
     */
    public HalfHourSportData(DateRecord time, int stepValue, int sportValue, double calValue, double disValue) {
        this.date = time.getDateString();
        this.time = time;
        this.stepValue = stepValue;
        this.sportValue = sportValue;
        this.calValue = calValue;
        this.disValue = disValue;
    }

    @Override
    public String toString() {
        return "HalfHourSportData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", stepValue=" + stepValue +
                ", sportValue=" + sportValue +
                '}';
    }
}
