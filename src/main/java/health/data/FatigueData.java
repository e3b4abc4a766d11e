/*
 * Carries a fatigue reading: a SwitchState, a DeviceState, a progress value and a result value.
 * They are set one at a time and printed together by toString, and the enum fields print "null"
 * until they are set.
 */
package health.data;

import app.device.DeviceState;
import app.device.SwitchState;

public class FatigueData {
    private SwitchState fatigueState;
    private DeviceState deviceState;
    /**
     * No range is enforced here: progress and value keep whatever int the caller passes, and both
     * start at 0.
     */
    private int progress;
    private int value;

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setFatigueState(SwitchState fatigueState) {
        this.fatigueState = fatigueState;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FatigueData{" +
                "fatigueState=" + fatigueState +
                ", deviceState=" + deviceState +
                ", progress=" + progress +
                ", value=" + value +
                '}';
    }
}
