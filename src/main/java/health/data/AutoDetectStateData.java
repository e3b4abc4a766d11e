/*
 * Holds a read flag and a support state for the 24-hour spo2h setting, each written through its
 * own setter.
 */
package health.data;

import app.device.ReadSettingFlag;
import app.device.SupportState;

public class AutoDetectStateData {

    /**
     * Stored by its setter but left out of toString.
     */
    private ReadSettingFlag spo2h24Hour;
    /**
     * Starts as UNSUPPORT, so toString prints UNSUPPORT until setSpo2h24HourState is called.
     */
    private SupportState spo2h24HourState = SupportState.UNSUPPORT;

    public void setSpo2h24Hour(ReadSettingFlag spo2h24Hour) {
        this.spo2h24Hour = spo2h24Hour;
    }

    public void setSpo2h24HourState(SupportState spo2h24HourState) {
        this.spo2h24HourState = spo2h24HourState;
    }

    @Override
    public String toString() {
        return "AutoDetectStateData{" +
                "spo2h24Hour=" + spo2h24HourState +
                '}';
    }
}
