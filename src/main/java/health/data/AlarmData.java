/*
 * Holds the outcome of reading alarm settings: a read status and the list of alarms. Both are
 * filled through setters, and with no getters, toString is the only way they leave the object.
 */
package health.data;

import health.model.Alarm;
import app.device.SettingReadStatus;
import java.util.List;

public class AlarmData {
    private SettingReadStatus status;
    private List<Alarm> alarmSettingList;

    public void setAlarmSettingList(List<Alarm> alarmSettingList) {
        this.alarmSettingList = alarmSettingList;
    }

    public void setStatus(SettingReadStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AlarmData{" +
                "status=" + status +
                ", alarmSettingList=" + alarmSettingList +
                '}';
    }
}
