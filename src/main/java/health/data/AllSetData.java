/*
 * Records one detection-mode setting: the mode, a start and an end time split into hour and minute
 * fields, an operation code with its result, and an open flag. Values arrive only through the
 * constructor and are read back only through toString.
 */
package health.data;

import app.device.OpenCloseResult;
import app.device.Spo2hDetectMode;

public class AllSetData {
    /**
     * No constructor parameter or setter assigns this field, so it keeps Java's default 0 and
     * toString always prints 0 for it.
     */
    private int openState;
    private Spo2hDetectMode type;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprate;
    private OpenCloseResult oprateResult;
    private int isOpen;

    /**
     * Copies each argument into the field of the same name, with no range check on the hour and
     * minute values.
     */
    public AllSetData(Spo2hDetectMode type, int startHour, int startMinute, int endHour, int endMinute, int oprate, OpenCloseResult oprateResult, int isOpen) {
        this.type = type;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.oprate = oprate;
        this.oprateResult = oprateResult;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "AllSetData{" +
                "type=" + type +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprate=" + oprate +
                ", openState=" + openState +
                ", oprateResult=" + oprateResult +
                ", isOpen=" + isOpen +
                '}';
    }

}
