/*
 * Holds one blood-pressure reading in progress: a measurement state, a progress value and the high
 * and low pressures, each written by a setter and read back by a getter.
 */
package health.data;

import app.device.BpState;

public class BpData {

    private BpState status;
    /**
     * Stored exactly as given; no range is enforced here.
     */
    private int progress;
    private int highPressure;
    private int lowPressure;
    /**
     * Written by setOpen, but it has no getter and toString leaves it out.
     */
    private boolean isOpen;

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public int getProgress() {
        return progress;
    }

    public BpState getStatus() {
        return status;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(BpState status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BpData{" +
                "status=" + status +
                ", progress=" + progress +
                ", highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                '}';
    }
}
