/*
 * Pairs a SettingReadResult status with a ParamTime screen setting. Both come from the
 * constructor, and toString prints them.
 */
package health.data;

import app.device.SettingReadResult;
import time.ParamTime;

public class ScreenLightSetting {
    private SettingReadResult status;
    private ParamTime screenSetting;

    public ScreenLightSetting(SettingReadResult status, ParamTime screenSetting) {
        this.status = status;
        this.screenSetting = screenSetting;
    }

    @Override
    public String toString() {
        return "ScreenLightData{" +
                "status=" + status +
                ", screenSetting=" + screenSetting +
                '}';
    }
}
