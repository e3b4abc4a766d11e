/*
 * Callback that receives a HeartData value through its single onHeartData method.
 */
package ble.command;

import base.Callback;
import health.data.HeartData;

public interface HeartCallback extends Callback {
    void onHeartData(HeartData data);
}
