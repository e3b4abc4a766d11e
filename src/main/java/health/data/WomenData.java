/*
 * Wraps one setting-read code, given at construction and replaceable through setOprateStatus;
 * toString is the only reader.
 */
package health.data;

import app.device.SettingReadCode;

public class WomenData {
    private SettingReadCode oprateStatus;
    public WomenData(SettingReadCode oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    public void setOprateStatus(SettingReadCode oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    @Override
    public String toString() {
        return "WomenData{" +
                "oprateStatus=" + oprateStatus +
                '}';
    }
}
