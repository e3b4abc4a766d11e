/*
 * Decodes a fixed-layout frame into LowPowerData and passes it to a ResultListener. handleResponse
 * records the callback and forwards the frame to handleRawData, which reads bytes 2 to 9 and
 * reports them only if a listener has been stored.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.ResultListener;
import ble.util.HexUtil;
import health.data.LowPowerData;

public final class InfoFrameDecoder extends BaseOperation {
     byte headerA = (byte) 0x02;
     byte headerB = (byte) 0x01;
     byte headerC = (byte) 0x02;
     byte headerD = (byte) 0x01;
     byte headerE = (byte) 0x02;

     ResultListener handler;

    @Override
    public final void handleResponse(byte[] raw, Callback callback) {
        // The cast throws ClassCastException for any other Callback type. The stored listener
        // stays in place for later direct handleRawData calls.
        handler = (ResultListener) callback;
        handleRawData(raw);
    }

    @Override
    public final void handleRawData(byte[] raw) {
        // Bytes 2 to 9 are read, so shorter frames are dropped.
        if (raw.length < 10) return;
        int[] b = HexUtil.bytesToIntArray(raw);
        int a1 = b[2];
        int operateType = b[3];
        int openState = b[4];
        int setting1 = b[5];
        int setting2 = b[6];
        int setting3 = b[7];
        int setting4 = b[8];
        int setting5 = b[9];
        // Byte 3 goes in as the first argument and byte 2 as the second.
        LowPowerData data = new LowPowerData(operateType,a1,openState,setting1, setting2, setting3, setting4, setting5);
        if(handler!=null){
            handler.onLowPowerData(data);
        }
    }
}
