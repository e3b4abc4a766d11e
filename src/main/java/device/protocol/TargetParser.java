/*
 * After the base handling, forwards byte 2 to the RealTimeCallback when byte 1 is 0x05; the cast
 * throws for other callback types.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.RealTimeCallback;

public final class TargetParser extends BaseOperation {

    RealTimeCallback target;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        super.handleResponse(data, callback);
        this.target = (RealTimeCallback) callback;

        if (data[1] == 0x05) {
            this.target.onRealTime(data[2]);
        }
    }
}
