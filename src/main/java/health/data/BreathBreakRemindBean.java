/*
 * Collects the values of a breath-break reminder setting: a read acknowledgement, a start and end
 * time as hour and minute pairs, an operation code, a current and a default remind time, a minimum
 * oxygen value and an open status. Each field is filled by its own setter and defaults to zero or
 * null. toString is the only reader.
 */
package health.data;

import app.device.SettingReadAck;

public class BreathBreakRemindBean {
    /**
     * The read acknowledgement for the whole setting; it is null until setESBBRStatus is called.
     */
    private SettingReadAck ESBBRStatus;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprateSetting;
    /**
     * The current value; remindTimeDefault below is kept separately, and neither is checked
     * against the other.
     */
    private int remindTime;
    private int remindTimeDefault;
    private int minOxygen;
    /**
     * A plain int rather than a boolean, so whatever value the caller passes is kept and printed
     * as is.
     */
    private int openStatus;

    public void setESBBRStatus(SettingReadAck ESBBRStatus) {
        this.ESBBRStatus = ESBBRStatus;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOprateSetting(int oprateSetting) {
        this.oprateSetting = oprateSetting;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        return "BreathBreakRemindBean{" +
                "ESBBRStatus=" + ESBBRStatus +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprateSetting=" + oprateSetting +
                ", remindTime=" + remindTime +
                ", remindTimeDefault=" + remindTimeDefault +
                ", minOxygen=" + minOxygen +
                ", openStatus=" + openStatus +
                '}';
    }
}
