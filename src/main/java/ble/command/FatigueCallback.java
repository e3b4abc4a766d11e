/*
 * Callback that receives a FatigueData value through its single onFatigueData method.
 */
package ble.command;

import base.Callback;
import health.data.FatigueData;

public interface FatigueCallback extends Callback {
    void onFatigueData(FatigueData data);
}
