/*
 * A value object for one screen-light reply. The constructor fixes six fields, two optional extras
 * are set afterwards, and toString prints all eight.
 */
package time;

/**
 * A screen-light period as the watch reports it: start and end hour, type, a date, and two extra
 * values that only some replies carry.
 */
public class ParamTime {
    private int start;
    private int end;
    private int type;
    private int year;
    private int month;
    private int day;
    /**
     * The extras stay 0 unless setExtra1 or setExtra2 is called, so a reply without them prints
     * extra1=0, extra2=0.
     */
    private int extra1;
    private int extra2;

    public ParamTime(int start, int end, int type, int year, int month, int day) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    /**
     * toString is the only place the fields are read, because the class has no getters.
     */
    @Override
    public String toString() {
        return "ParamTime{" +
                "start=" + start +
                ", end=" + end +
                ", type=" + type +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", extra1=" + extra1 +
                ", extra2=" + extra2 +
                '}';
    }
}
