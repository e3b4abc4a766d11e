/*
 * Holds the night wrist-turn setting: an operation result, two open flags, an extended flag, a
 * start and an end time, and a current and a default level, each filled by its own setter with no
 * getters.
 */
package health.data;

import app.device.SimpleResult;

public class NightTurnWristData {
    private SimpleResult oprateStatus;
    private boolean nightTureWirsteStatusOpen;
    /**
     * statusOpen and extended are stored by their setters but not printed;
     * nightTureWirsteStatusOpen above is the flag that toString shows.
     */
    private boolean statusOpen;
    private boolean extended;
    private DateRecord startTime;
    private DateRecord endTime;
    private int level;
    private int defaultLevel;

    public void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public void setEndTime(DateRecord endTime) {
        this.endTime = endTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatusOpen(boolean statusOpen) {
        this.statusOpen = statusOpen;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void setOprateStatus(SimpleResult oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    public void setStartTime(DateRecord startTime) {
        this.startTime = startTime;
    }

    public void setNightTurnWristStatusOpen(boolean NightTureWirsteStatusOpen) {
        this.nightTureWirsteStatusOpen = NightTureWirsteStatusOpen;
    }

    @Override
    public String toString() {
        // Calls getHour and getMinute directly on startTime and endTime, so both must be set
        // before toString runs; otherwise it throws NullPointerException.
        return "NightTurnWristeData{" +
                "OprateStauts=" + oprateStatus +
                ", nightTureWirsteStatusOpen=" + nightTureWirsteStatusOpen +
                ", startTime=" + startTime.getHour()+":"+startTime.getMinute() +
                ", endTime=" + endTime.getHour()+":"+endTime.getMinute() +
                ", level=" + level +
                ", defaultLevel=" + defaultLevel +
                '}';
    }
}
