/*
 * Callback that receives a BreathData value through its single onBreathData method.
 */
package ble.command;

import base.Callback;
import health.data.BreathData;

public interface TimeCallback extends Callback {
    void onBreathData(BreathData data);
}
