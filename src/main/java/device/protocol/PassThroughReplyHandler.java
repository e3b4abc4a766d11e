/*
 * Hands raw replies to the base class handleRawData and adds no decoding or callback of its own.
 */
package device.protocol;

import ble.base.BaseOperation;

public final class PassThroughReplyHandler extends BaseOperation {
    
    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);
        int length = data.length;
    }
    
}
