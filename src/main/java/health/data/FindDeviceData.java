/*
 * Wraps the single OpenCloseOutcome status of a find-device reply, set by setStatus and printed by
 * toString.
 */
package health.data;

import app.device.OpenCloseOutcome;

public class FindDeviceData {
    private OpenCloseOutcome status;

    public void setStatus(OpenCloseOutcome status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FindDeviceData{" +
                "status=" + status +
                '}';
    }
}
