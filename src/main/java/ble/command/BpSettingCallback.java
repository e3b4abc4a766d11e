/*
 * Callback that receives a BpSettingData value through its single onBpSetting method.
 */
package ble.command;

import base.Callback;
import health.data.BpSettingData;

public interface BpSettingCallback extends Callback {
    void onBpSetting(BpSettingData data);
}
