/*
 * Callback that receives a LowPowerData value through its single onLowPowerData method.
 */
package ble.command;

import base.Callback;
import health.data.LowPowerData;

public interface ResultListener extends Callback {
    void onLowPowerData(LowPowerData data);
}
