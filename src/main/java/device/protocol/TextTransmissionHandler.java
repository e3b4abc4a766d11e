/*
 * Reports a text-transmission reply through TextTransmissionCallback, decoding it with
 * ContentHandler.result.
 */
package device.protocol;

import app.device.SimpleResult;
import base.Callback;
import ble.base.BaseOperation;
import ble.command.TextTransmissionCallback;

/**
 * The watch's reply to a text transmission: [1] == 1 marks the reply, [2] is 1 on success.
 */
public final class TextTransmissionHandler extends BaseOperation {

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        // With no callback, the reply is dropped and nothing is decoded.
        if (callback == null) {
            return;
        }
        ((TextTransmissionCallback) callback).onTextTransmission(ContentHandler.result(data));
    }
}
