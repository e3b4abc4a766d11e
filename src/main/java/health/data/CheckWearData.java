/*
 * Wraps a single module status for the wear check, set through its setter and read back only
 * through toString.
 */
package health.data;

import app.device.ModuleStatus;

public class CheckWearData {
    private ModuleStatus checkWearState;

    public void setCheckWearState(ModuleStatus checkWearState) {
        this.checkWearState = checkWearState;
    }

    @Override
    public String toString() {
        return "CheckWearData{" +
                "checkWearState=" + checkWearState +
                '}';
    }
}
