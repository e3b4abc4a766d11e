/*
 * Callback that receives a ScreenLightData value through its single onScreenLightData method.
 */
package ble.command;

import base.Callback;
import health.data.ScreenLightData;

public interface ReadResultCallback extends Callback {
    void onScreenLightData(ScreenLightData data);
}
