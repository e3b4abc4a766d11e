/*
 * Callback that receives a BpData value through its single onBpData method.
 */
package ble.command;

import base.Callback;
import health.data.BpData;

public interface PollCallback extends Callback {
    void onBpData(BpData data);
}
