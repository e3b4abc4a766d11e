/*
 * Decodes a night-time SpO2 auto-detect reply into an AllSetData record and passes it to the
 * AutoDetectSink. handleResponse stores the sink before it calls handleRawData, so the sink is set
 * by the time a record is delivered. A reply shorter than 20 bytes produces no record and no
 * callback.
 */
package device.protocol;

import base.Callback;
import app.device.OpenCloseResult;
import app.device.Spo2hDetectMode;
import ble.base.BaseOperation;
import ble.command.AutoDetectSink;
import ble.util.HexUtil;
import health.data.AllSetData;

public final class AutoDetectReplyHandler extends BaseOperation {

    AutoDetectSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (AutoDetectSink) sink;
        this.handleRawData(data);
    }

    @Override
    public final void handleRawData(byte[] data) {
        AllSetData allSet = null;
        if(data.length >= 20) {
            int[] autoData = HexUtil.bytesToIntArray(data);

            // 得到开关状态
            OpenCloseResult openClose = OpenCloseResult.UNKONW;
            if (data.length >= 9) {
                // Byte 3 picks the operation (0 set, 1 read) and byte 1 gives its result (1
                // success). For example, operate 1 with status 0 gives READ_FAIL, and any other
                // operation stays UNKONW.
                int status = data[1];
                int operate = data[3];
                if (operate == 0) {
                    openClose = status == 1 ? OpenCloseResult.SETTING_SUCCESS : OpenCloseResult.SETTING_FAIL;
                } else if (operate == 1) {
                    openClose = status == 1 ? OpenCloseResult.READ_SUCCESS : OpenCloseResult.READ_FAIL;
                } else {
                    openClose = OpenCloseResult.UNKONW;
                }
            }

            // The constructor takes autoData 4 to 7 first, then byte 3, then the open/close
            // result, then byte 8, in this order.
            allSet = new AllSetData(
                    Spo2hDetectMode.SPO2H_NIGHT_AUTO_DETECT,
                    autoData[4],
                    autoData[5],
                    autoData[6],
                    autoData[7],
                    autoData[3],
                    openClose,
                    autoData[8]);
        }

        if(allSet == null){
            return;
        }
        this.callback.onAllSetData(allSet);
    }
    
}
