/*
 * Decodes a reply to an open, close or read of a timed window setting into LongSeatData for the
 * OpenStateSink. Decoding happens directly in handleResponse, which stores the sink and ends with
 * onLongSeat whatever the outcome.
 */
package device.protocol;

import base.Callback;
import app.device.OpenCloseReadOutcome;
import ble.base.BaseOperation;
import ble.command.OpenStateSink;
import ble.util.HexUtil;
import health.data.LongSeatData;

public final class OpenStateReplyHandler extends BaseOperation {
    
    OpenStateSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (OpenStateSink) sink;
        LongSeatData openCloseData = new LongSeatData();
        OpenCloseReadOutcome readOutcome = OpenCloseReadOutcome.UNKONW;
        // With fewer than 8 bytes the outcome is UNKONW and no times are set.
        if (data.length < 8) {
            readOutcome = OpenCloseReadOutcome.UNKONW;
            openCloseData.setStatus(readOutcome);
        } else {
            byte operateIndex;
            // An 8-byte reply carries the operation in byte 7. From 9 bytes on, the operation
            // moves to byte 8 and byte 7 becomes the on/off flag, with 1 meaning open.
            if(data.length < 9){
                operateIndex = data[7];
            }else{
                operateIndex = data[8];
                openCloseData.setOpen(data[7] == 1);
            }
            int workStauts = data[1];


            // A 16 in byte 1 or byte 3 marks the feature unsupported before the operation is
            // looked at.
            if (workStauts == 16 || data[3] == 16) {
                readOutcome = OpenCloseReadOutcome.UNSUPPORT;
                openCloseData.setStatus(readOutcome);
            } else {
                int operate = operateIndex;
                // The operation is 1 open, 0 close, 2 read, and byte 1 is the result (1 success, 0
                // fail). For example, operation 2 with status 1 gives READ_SUCCESS. Only then are
                // bytes 2 to 6 copied as start hour, start minute, end hour, end minute and
                // threshold.
                if ((operate == 1 || operate == 0 || operate == 2) && (workStauts == 1 || workStauts == 0)) {
                    readOutcome = operate == 1 ? (workStauts == 1 ? OpenCloseReadOutcome.OPEN_SUCCESS : OpenCloseReadOutcome.OPEN_FAIL) :
                            (operate == 0 ? (workStauts == 1 ? OpenCloseReadOutcome.CLOSE_SUCCESS : OpenCloseReadOutcome.CLOSE_FAIL) :
                                    (operate == 2 ? (workStauts == 1 ? OpenCloseReadOutcome.READ_SUCCESS : OpenCloseReadOutcome.READ_FAIL) : OpenCloseReadOutcome.UNKONW));
                    openCloseData.setStatus(readOutcome);

                    int[] autoData = HexUtil.bytesToIntArray(data);

                    openCloseData.setStartHour(autoData[2]);
                    openCloseData.setStartMinute(autoData[3]);
                    openCloseData.setEndHour(autoData[4]);
                    openCloseData.setEndMinute(autoData[5]);
                    openCloseData.setThreshold(autoData[6]);
                } else {
                    readOutcome = OpenCloseReadOutcome.UNKONW;
                    openCloseData.setStatus(readOutcome);
                }
            }
        }

        this.callback.onLongSeat(openCloseData);

    }
    
}
