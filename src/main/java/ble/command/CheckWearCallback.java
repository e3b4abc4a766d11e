/*
 * Callback that receives a CheckWearData value through its single onCheckWearData method.
 */
package ble.command;

import base.Callback;
import health.data.CheckWearData;

public interface CheckWearCallback extends Callback {
    void onCheckWearData(CheckWearData data);
}
