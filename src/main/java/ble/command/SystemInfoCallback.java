/*
 * Callback that receives a PwdData value through its single onPwdData method.
 */
package ble.command;

import base.Callback;
import health.data.PwdData;

public interface SystemInfoCallback extends Callback {
    void onPwdData(PwdData data);
}
