/*
 * Callback that receives DeviceStateReply values plus a separate finish notification.
 */
package ble.command;

import base.Callback;
import health.data.DeviceStateReply;

public interface DeviceStateSink extends Callback {
    void onDeviceState(DeviceStateReply reply);

    void onFinish();
}
