/*
 * Holds one alarm, fixed at construction. For example, 7:30 is 7 × 60 + 30 = 450 minutes.
 */
package health.model;

/**
 * One alarm: its time in minutes since midnight and whether it is on.
 */
public class Alarm {
    private int minutes;
    private boolean open;

    /**
     * minutes is not range-checked, so values outside 0 to 1439 are stored as given.
     */
    public Alarm(int minutes, boolean open) {
        this.minutes = minutes;
        this.open = open;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "minutes=" + minutes +
                ", open=" + open +
                '}';
    }
}
