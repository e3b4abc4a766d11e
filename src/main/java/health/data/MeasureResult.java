/*
 * Holds the values of one measurement result, fixed at construction and readable only through
 * toString.
 */
package health.data;

/**
 * One result of a measurement: heart rate, HRV, QT, and the QT and SDNN values in tenths.
 */
public class MeasureResult {
    private int heartRate;
    private int hrv;
    private int qt;
    private float qtValue;
    private float sdnn;

    /**
     * Arguments are positional, and the first three are all int, so swapping heartRate, hrv and qt
     * still compiles and only shows up in the printed values.
     */
    public MeasureResult(int heartRate, int hrv, int qt, float qtValue, float sdnn) {
        this.heartRate = heartRate;
        this.hrv = hrv;
        this.qt = qt;
        this.qtValue = qtValue;
        this.sdnn = sdnn;
    }

    @Override
    public String toString() {
        return "MeasureResult{" +
                "heartRate=" + heartRate +
                ", hrv=" + hrv +
                ", qt=" + qt +
                ", qtValue=" + qtValue +
                ", sdnn=" + sdnn +
                '}';
    }
}
