/*
 * Holds one entry of a sport-model record with eleven values set at construction. Only heartRate
 * can be read back by a getter; the rest appear only in toString.
 */
package health.data;

/**
 * One entry of a sport-model record; every entry of a record carries the record's start time and
 * CRC.
 */
public class SportModelRecord {
    private String date;
    private DateRecord time;
    private int countOne;
    private int countTwo;
    private int heartRate;
    private int valueOne;
    private int valueTwo;
    private int valueThree;
    private int valueFour;
    private int flag;
    private int crc;

    /**
     * date is passed in separately rather than read from time, as the half-hour classes do, so the
     * caller keeps the two consistent. The eleven arguments are positional, and nine of them are
     * int, so a swap among them compiles without complaint.
     */
    public SportModelRecord(String date, DateRecord time, int countOne, int countTwo, int heartRate, int valueOne,
                            int valueTwo, int valueThree, int valueFour, int flag, int crc) {
        this.date = date;
        this.time = time;
        this.countOne = countOne;
        this.countTwo = countTwo;
        this.heartRate = heartRate;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.flag = flag;
        this.crc = crc;
    }

    /**
     * This is the one accessor, so any caller needing the other values has to change this class
     * first.
     */
    public int getHeartRate() {
        return heartRate;
    }

    @Override
    public String toString() {
        return "SportModelRecord{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", countOne=" + countOne +
                ", countTwo=" + countTwo +
                ", heartRate=" + heartRate +
                ", valueOne=" + valueOne +
                ", valueTwo=" + valueTwo +
                ", valueThree=" + valueThree +
                ", valueFour=" + valueFour +
                ", flag=" + flag +
                ", crc=" + crc +
                '}';
    }
}
