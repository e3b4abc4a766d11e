/*
 * Decodes debug-command replies of 20 bytes or more for a StateCallback. Byte 1 of 0x01 means
 * success, and byte 2 is matched against the DebugCmd codes.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.StateCallback;
import app.device.DebugCmd;
import base.Callback;

/** 状态应答 */
public final class StateHandler extends BaseOperation {
    private StateCallback callback;

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        this.callback = (StateCallback) handler;
        this.handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] values) {
        super.handleRawData(values);
        if (values.length < 20) return;
        boolean state = values[1] == 0x01;
        byte cmdCode = values[2];
        DebugCmd cmd = null;
        // Linear search over DebugCmd; an unknown code reaches the callback as a null command.
        for (DebugCmd item : DebugCmd.values()) {
            if (item.cmdCode == cmdCode) {
                cmd = item;
                break;
            }
        }
        if (this.callback != null) this.callback.onDebugCmd(state, cmd);
    }
}
