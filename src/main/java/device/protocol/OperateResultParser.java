/*
 * Maps a short operation reply to an OperateResult for the callback passed to handleResponse. Byte
 * 1 of 1 means success and 0 means failure; any other value, or a reply under two bytes, is
 * unknown.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.OperateResultCallback;
import app.device.OperateResult;

public final class OperateResultParser extends BaseOperation {

    OperateResultCallback command;

    @Override
    public final void handleResponse(byte[] value, Callback callback) {
        // handleRawData relies on this field, so it must run after handleResponse has set it.
        command = (OperateResultCallback) callback;
        handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] dataList) {


        super.handleRawData(dataList);
        if (dataList.length >= 2) {
            if (dataList[1] == 1) {
                command.onOperateResult(OperateResult.OPRATE_SUCCESS);
            } else if (dataList[1] == 0) {
                command.onOperateResult(OperateResult.OPRATE_FAIL);
            } else
                command.onOperateResult(OperateResult.UNKNOW);

        } else {
            command.onOperateResult(OperateResult.UNKNOW);
        }


    }

}
