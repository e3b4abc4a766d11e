/*
 * Decodes the reply to heart-rate alarm open, close and read commands into HeartWarningData for a
 * ResultCallback. In frames of at least 6 bytes, bytes 1 and 2 are the upper and lower heart
 * limits, bytes 3 and 4 the result and operation, and byte 5 the switch state. Shorter frames
 * still reach the callback, with status UNKONW and no limits set.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.ResultCallback;
import app.device.OpenCloseReadResult;
import base.Callback;
import health.data.HeartWarningData;
import ble.util.HexUtil;

/** 结果应答 */
public final class ResultHandler extends BaseOperation {
    ResultCallback callback;

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        this.callback = (ResultCallback) handler;
        this.handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] values) {
        super.handleRawData(values);
        HeartWarningData data = new HeartWarningData();
        if (values.length < 6) {
            data.setStatus(OpenCloseReadResult.UNKONW);
        } else {
            int[] datas = HexUtil.bytesToIntArray(values);
            int heartHigh = datas[1];
            int heartLow = datas[2];
            byte cmd1 = values[3]; // 打开或关闭的数值
            byte cmd2 = values[4]; // 操作类型
            // A byte 3 of 0x10 means unsupported, whatever the operation. Otherwise operation 1 is
            // open, 0 is close and 2 is read, and a result of 1 means success and 0 means failure;
            // for example, operation 2 with result 0 gives READ_FAIL. Any other pair gives UNKONW.
            OpenCloseReadResult status = cmd1 == 0x10 ? OpenCloseReadResult.UNSUPPORT :
                    (cmd2 == 1 && cmd1 == 1 ? OpenCloseReadResult.OPEN_SUCCESS :
                            (cmd2 == 1 && cmd1 == 0 ? OpenCloseReadResult.OPEN_FAIL :
                                    (cmd2 == 0 && cmd1 == 1 ? OpenCloseReadResult.CLOSE_SUCCESS :
                                            (cmd2 == 0 && cmd1 == 0 ? OpenCloseReadResult.CLOSE_FAIL :
                                                    (cmd2 == 2 && cmd1 == 1 ? OpenCloseReadResult.READ_SUCCESS :
                                                            (cmd2 == 2 && cmd1 == 0 ? OpenCloseReadResult.READ_FAIL : OpenCloseReadResult.UNKONW))))));
            data.setStatus(status);
            byte cmd3 = values[5]; // 开关状态
            // Only a byte 5 of exactly 1 counts as open.
            data.setOpen(cmd3 != 0 && cmd3 == 1);
            data.setHeartHigh(heartHigh);
            data.setHeartLow(heartLow);
        }
        this.callback.onHeartWarningData(data);
    }
}
