/*
 * Maps the watch's reply to sent content onto a SimpleResult; TextTransmissionHandler reuses
 * result() for its own replies.
 */
package device.protocol;

import app.device.SimpleResult;
import base.Callback;
import ble.base.BaseOperation;
import ble.command.SendContentCallback;

/**
 * The watch's reply to content sent to it: [1] == 0xFE marks the reply, [2] is 1 on success.
 */
public final class ContentHandler extends BaseOperation {

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        ((SendContentCallback) callback).onSendContent(result(data));
    }

    /**
     * Only byte 2 decides the result: a third byte of 1 gives SUCCESS, any other value gives FAIL,
     * and byte 1 is never checked.
     */
    static SimpleResult result(byte[] data) {
        if (data.length < 3) {
            return SimpleResult.UNKONW;
        }
        return data[2] == 1 ? SimpleResult.SUCCESS : SimpleResult.FAIL;
    }
}
