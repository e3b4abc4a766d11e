/*
 * Holds one record read back from the watch, fixed at construction and printed by toString, with
 * no getters.
 */
package health.data;

import app.device.SettingReadOutcome;

/**
 * One read record: the outcome of the read and the four values that follow it in the reply.
 */
public class RecordEntry {
    /**
     * Unlike the four int fields, status is a typed SettingReadOutcome.
     */
    private SettingReadOutcome status;
    private int status2;
    private int temperature;
    private int bloodOxygen;
    private int hasAlcohol;

    /**
     * The four int values are stored exactly as given, with no scaling or range check. hasAlcohol
     * is an int rather than a boolean, so any value the reply holds is kept.
     */
    public RecordEntry(SettingReadOutcome status, int status2, int temperature, int bloodOxygen, int hasAlcohol) {
        this.status = status;
        this.status2 = status2;
        this.temperature = temperature;
        this.bloodOxygen = bloodOxygen;
        this.hasAlcohol = hasAlcohol;
    }

    @Override
    public String toString() {
        return "RecordEntry{" +
                "status=" + status +
                ", status2=" + status2 +
                ", temperature=" + temperature +
                ", bloodOxygen=" + bloodOxygen +
                ", hasAlcohol=" + hasAlcohol +
                '}';
    }
}
