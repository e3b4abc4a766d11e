/*
 * Immutable scan settings made through Builder. scanLeDevice sets the round length and the round
 * count together, and build() copies both.
 */
package search;

/**
 * A scan: a number of LE scan rounds of a given length (ms), run one after another.
 */
public final class ScanRequest {
    public final int duration;
    public final int times;

    ScanRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public static final class Builder {
        /**
         * Both values are 0 when scanLeDevice is never called, and neither value is range-checked.
         */
        int duration;
        int times;

        public Builder scanLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public ScanRequest build() {
            return new ScanRequest(duration, times);
        }
    }
}
