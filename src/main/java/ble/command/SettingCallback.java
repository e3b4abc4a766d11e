/*
 * Callback that receives an AutoDetectStateData value through its single onAutoDetectState method.
 */
package ble.command;

import base.Callback;
import health.data.AutoDetectStateData;

public interface SettingCallback extends Callback {
    void onAutoDetectState(AutoDetectStateData data);
}
