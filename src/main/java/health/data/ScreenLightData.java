/*
 * Holds a screen read-back: a SettingReadState status, a ResourceKind screen type and an int
 * index. Setters fill them in and toString prints them.
 */
package health.data;

import app.device.ResourceKind;
import app.device.SettingReadState;

public class ScreenLightData {
    private SettingReadState status;
    /**
     * Package-private, so code in health.data can read it without going through setScreenType.
     */
    ResourceKind screenType;
    private int screenIndex;

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public void setScreenType(ResourceKind screenType) {
        this.screenType = screenType;
    }

    public void setStatus(SettingReadState status) {
        this.status = status;
    }


    @Override
    public String toString() {
        return "ScreenLightData{" +
                "status=" + status +
                ", screenType=" + screenType +
                ", screenIndex=" + screenIndex +
                '}';
    }
}
