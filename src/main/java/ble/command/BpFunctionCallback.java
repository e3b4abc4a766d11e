/*
 * Callback that receives a BpFunctionData value through its single onBpFunction method.
 */
package ble.command;

import base.Callback;
import health.data.BpFunctionData;

public interface BpFunctionCallback extends Callback {
    void onBpFunction(BpFunctionData data);
}
