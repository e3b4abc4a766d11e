/*
 * Holds a long-sitting reminder setting: a read outcome, an active window given as start and end
 * hour and minute, a threshold and an on flag. Every field is filled by its own setter and printed
 * together by toString; there are no getters.
 */
package health.data;

import app.device.OpenCloseReadOutcome;

public class LongSeatData {
    private  OpenCloseReadOutcome status;
    private  int startHour;
    private  int startMinute;
    private  int endHour;
    private  int endMinute;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private  int threshold;
    private  boolean isOpen;

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStatus(OpenCloseReadOutcome status) {
        this.status = status;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "LongSeatData{" +
                "status=" + status +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", threshold=" + threshold +
                ", isOpen=" + isOpen +
                '}';
    }
}
