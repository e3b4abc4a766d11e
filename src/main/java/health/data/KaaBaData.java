/*
 * Wraps one open-close result in a single field, set through setEAllSetStatus and read back only
 * by toString.
 */
package health.data;

import app.device.OpenCloseResult;

public class KaaBaData {
    private OpenCloseResult eAllSetStatus;

    public void setEAllSetStatus(OpenCloseResult eAllSetStatus) {
        this.eAllSetStatus = eAllSetStatus;
    }

    @Override
    public String toString() {
        return "KaaBaData{" +
                "eAllSetStatus=" + eAllSetStatus +
                '}';
    }
}
