/*
 * Holds a heart-rate alarm setting: the read result, whether the alarm is on, and the upper and
 * lower thresholds, each filled by its own setter.
 */
package health.data;

import app.device.OpenCloseReadResult;

public class HeartWarningData {
    private OpenCloseReadResult status;
    private boolean isOpen;
    private int heartHigh;// 心率阈值上限
    private int heartLow;// 中率阈值下限

    /**
     * No check keeps heartHigh above heartLow; both are stored exactly as passed.
     */
    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStatus(OpenCloseReadResult status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "HeartWaringData{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
