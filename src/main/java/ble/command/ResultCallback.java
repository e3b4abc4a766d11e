/*
 * Callback that receives a HeartWarningData value through its single onHeartWarningData method.
 */
package ble.command;

import base.Callback;
import health.data.HeartWarningData;

public interface ResultCallback extends Callback {
    void onHeartWarningData(HeartWarningData data);
}
