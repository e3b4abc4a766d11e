/*
 * Holds the header of one recorded sport session: a date string, start and stop DateRecord values,
 * sportTime, step and sport counts, distance, kcals, record and pause counts, pause time, a crc,
 * pace, oxSportTimes, average rate and sport type. compareTo reverses the order of start times, so
 * sorting a list puts larger getDateTime() values first. getPaceText turns the pace into
 * minutes-and-seconds text, which toString also uses.
 */
package health.data;

public class SportModelOriginHeadData implements Comparable {

    private String date;
    private DateRecord startTime;
    private DateRecord stopTime;
    private int sportTime;//s
    private int stepCount;
    private int sportCount;
    private double distance;
    private double kcals;
    private int recordCount;
    private int pauseCount;
    private int pauseTime;
    private int crc;
    private int pace;
    private int oxSportTimes;
    private int averRate;
    private int sportType;

    /**
     * Parameter order differs from field order: the fourth argument is stepCount and the fifth is
     * sportTime, and mSportType is stored in sportType.
     */
    public SportModelOriginHeadData(String date, DateRecord startTime, DateRecord stopTime, int stepCount, int sportTime, int sportCount,
                                    double distance, double kcals, int recordCount,
                                    int pauseCount, int pauseTime, int crc, int pace, int oxSportTimes, int averRate, int mSportType) {

        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.sportTime = sportTime;
        this.stepCount = stepCount;
        this.sportCount = sportCount;
        this.distance = distance;
        this.kcals = kcals;
        this.recordCount = recordCount;
        this.pauseCount = pauseCount;
        this.pauseTime = pauseTime;
        this.crc = crc;
        this.pace = pace;
        this.oxSportTimes = oxSportTimes;
        this.averRate = averRate;
        this.sportType = mSportType;
    }

    /**
     * Negates the comparison of start times. The cast throws ClassCastException for any other
     * type, and a null startTime on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Object o) {
        SportModelOriginHeadData data1 = (SportModelOriginHeadData) o;
        DateRecord start1 = this.getStartTime();
        DateRecord start2 = data1.getStartTime();
        return -start1.getDateTime().compareTo(start2.getDateTime());
    }

    public int getCrc() {
        return crc;
    }

    public String getPaceText() {
        // Java integer division truncates toward zero. A pace under 60 gives a minutes part of 0
        // (45 gives 0 and 45), and a negative pace gives negative parts (-75 gives -1 and -15).
        StringBuilder builder = new StringBuilder();
        // pace is split into minutes and seconds, so 330 gives 5 and 30. Each part goes through
        // DateRecord.formatNumber and is joined with ' after the minutes and '' after the seconds.
        builder.append(DateRecord.formatNumber(pace / 60)).append("'").append(DateRecord.formatNumber(pace % 60)).append("''");
        return builder.toString();
    }

    public DateRecord getStartTime() {
        return startTime;
    }

    public DateRecord getStopTime() {
        return stopTime;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public void setOxSportTimes(int oxSportTimes) {
        this.oxSportTimes = oxSportTimes;
    }

    @Override
    public String toString() {
        return "SportModelOriginHeadData{" +
                " crc=" + crc +
                ",date='" + date + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", sportTime=" + sportTime + "(秒)" +
                ", stepCount=" + stepCount +
                ", distance=" + distance + "(km)" +
                ", kcals=" + kcals + "(kcal)" +
                ", sportCount=" + sportCount +
                ", recordCount=" + recordCount +
                ", pauseCount=" + pauseCount + "or pauseCount=" + getPaceText() +
                ", pauseTime=" + pauseTime +
                ", peisu=" + pace +
                ", oxsporttimes=" + oxSportTimes +
                ", averRate=" + averRate +
                ", sportType=" + sportType +
                '}';
    }

    /**
     * Leaves startTime null, so calling compareTo with such an instance on either side throws
     * NullPointerException.
     */
    public SportModelOriginHeadData() {
    }
}
