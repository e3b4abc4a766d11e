/*
 * Callback that receives a BatteryData value through its single onBatteryData method.
 */
package ble.command;

import base.Callback;
import health.data.BatteryData;

public interface ParamCallback extends Callback {
    void onBatteryData(BatteryData data);
}
