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
        int v1 = b[4];
        int v2 = b[5];
        int v3 = b[6];
        int v4 = b[7];
        int v5 = b[8];
        int v6 = b[9];
        LowPowerData data = new LowPowerData(operateType,a1,v1,v2, v3, v4, v5, v6);
        if(handler!=null){
            handler.onLowPowerData(data);
        }
    }
}
