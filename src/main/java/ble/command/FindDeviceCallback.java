/*
 * Callback that receives a FindDeviceData value through its single onFindDeviceData method.
 */
package ble.command;

import base.Callback;
import health.data.FindDeviceData;

public interface FindDeviceCallback extends Callback {
    void onFindDeviceData(FindDeviceData data);
}
