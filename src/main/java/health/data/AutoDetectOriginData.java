/*
 * Pairs one timestamp with a blood-oxygen value and a heart-rate value, all fixed at construction;
 * toString is the only way they leave the object.
 */
package health.data;

public class AutoDetectOriginData {

    private DateRecord timeData;
    private int spo2hValue;
    private int heartRateValue;

    public AutoDetectOriginData(DateRecord timeData, int spo2hValue, int heartRateValue) {
        this.timeData = timeData;
        this.spo2hValue = spo2hValue;
        this.heartRateValue = heartRateValue;
    }

    @Override
    public String toString() {
        return "AutoDetectOriginData{" +
                "timeData=" + timeData +
                ", spo2hValue=" + spo2hValue +
                ", heartRateValue=" + heartRateValue +
                '}';
    }
}
