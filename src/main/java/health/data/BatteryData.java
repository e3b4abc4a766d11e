/*
 * Carries one battery level set through its setter, with no range check, and exposed only by
 * toString.
 */
package health.data;

public class BatteryData {
    private int batteryLevel;

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryData{" +
                "batteryLevel=" + batteryLevel +
                '}';
    }
}
