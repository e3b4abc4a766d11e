/*
 * Holds the interval and type from the answer to a measurement start; only the interval has a
 * getter.
 */
package health.data;

/**
 * The watch's answer to a measurement start: the sampling interval in milliseconds and a type.
 */
public class Ack {
    private int intervalMs;
    private int type;

    public Ack() {
    }

    public Ack(int intervalMs, int type) {
        this.intervalMs = intervalMs;
        this.type = type;
    }

    /**
     * Stays 0 when the object is built with the no-argument constructor.
     */
    public int getIntervalMs() {
        return intervalMs;
    }

    @Override
    public String toString() {
        return "Ack{" +
                "intervalMs=" + intervalMs +
                ", type=" + type +
                '}';
    }
}
