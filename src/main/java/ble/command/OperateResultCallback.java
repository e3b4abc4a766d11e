/*
 * Callback that receives an OperateResult through its single onOperateResult method.
 */
package ble.command;

import app.device.OperateResult;
import base.Callback;

public interface OperateResultCallback extends Callback {
    void onOperateResult(OperateResult result);
}
