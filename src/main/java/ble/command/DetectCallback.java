/*
 * Callback that receives a ScreenLightSetting through its single onScreenLightSetting method.
 */
package ble.command;

import base.Callback;
import health.data.ScreenLightSetting;

public interface DetectCallback extends Callback {
    void onScreenLightSetting(ScreenLightSetting setting);
}
