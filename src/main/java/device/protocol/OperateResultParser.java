package device.protocol;

import ble.base.BaseOperation;
import ble.callback.Callback;
import ble.command.OperateCommand;
import app.device.OperateResult;

public final class OperateResultParser extends BaseOperation {

    OperateCommand command;

    @Override
    public final void handleResponse(byte[] value, Callback callback) {
        command = (OperateCommand) callback;
        handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] dataList) {


        super.handleRawData(dataList);
        if (dataList.length >= 2) {
            if (dataList[1] == 1) {
                command.setOperateResult(OperateResult.OPRATE_SUCCESS);
            } else if (dataList[1] == 0) {
                command.setOperateResult(OperateResult.OPRATE_FAIL);
            } else
                command.setOperateResult(OperateResult.UNKNOW);

        } else {
            command.setOperateResult(OperateResult.UNKNOW);
        }


    }

}
