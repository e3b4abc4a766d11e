/*
 * Callback that receives a SleepData value through its single onSleepData method.
 */
package ble.command;

import base.Callback;
import health.data.SleepData;

public interface SleepCallback extends Callback {
    void onSleepData(SleepData data);
}
