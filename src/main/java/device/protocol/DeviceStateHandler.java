/*
 * Routes device state replies by their first byte to a DeviceStateSink. A 0xD5 header (read as
 * -43) builds a DeviceStateReply with module status, device status and a code, and a 0xD3 header
 * (-45) may end the exchange through onFinish. handleResponse stores the sink before handleRawData
 * runs, and other headers get nothing beyond the base class handling.
 */
package device.protocol;

import base.Callback;
import app.device.DeviceStatus;
import app.device.ModuleStatus;
import ble.base.BaseOperation;
import ble.command.DeviceStateSink;
import ble.util.HexUtil;
import health.data.DeviceStateReply;

public final class DeviceStateHandler extends BaseOperation {

    int defaultMode = 1;

    int offMode = 0;

    int pendingMode = 2;

    private DeviceStateSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (DeviceStateSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);
        if (data[0] == -43) {
            DeviceStateReply deviceStateReply = new DeviceStateReply();
            int[] statusData = HexUtil.bytesToIntArray(data);
            // A reply shorter than 20 bytes still reaches the sink, as an empty DeviceStateReply.
            if (data.length >= 20) {
                int workStauts = data[1];
                int status = data[2];

                // Byte 1 is the action (1 open, 0 close, 2 read) and byte 2 the result (1 success,
                // 0 fail). For example, 2 and 0 give READ_FAIL, and any other pair gives UNKONW.
                deviceStateReply.setModuleStatus((workStauts == 1 && status == 1) ? ModuleStatus.OPEN_SUCCESS
                                : ((workStauts == 1 && status == 0) ? ModuleStatus.OPEN_FAIL
                                        : ((workStauts == 0 && status == 1) ? ModuleStatus.CLOSE_SUCCESS
                                                : ((workStauts == 0 && status == 0) ? ModuleStatus.CLOSE_FAIL
                                                        : ((workStauts == 2 && status == 1) ? ModuleStatus.READ_SUCCESS
                                                                : ((workStauts == 2 && status == 0) ? ModuleStatus.READ_FAIL
                                                                        : ModuleStatus.UNKONW))))));

                int deviceStatus = data[3];

                // Byte 3 means 0 free, 1 started before, 2 busy; anything else gives UNKNOW.
                deviceStateReply.setDeviceStatus(deviceStatus == 0 ? DeviceStatus.DEVICE_FREE
                        : (deviceStatus == 1 ? DeviceStatus.DEVICE_HAD_START_BEFORE
                                : (deviceStatus == 2 ? DeviceStatus.DEVICE_BUSY : DeviceStatus.UNKNOW)));

                int code = statusData[4];

                deviceStateReply.setCode(code);
            }

            this.callback.onDeviceState(deviceStateReply);
        } else if (data[0] == -45) {
            // Only byte 1 equal to 2 triggers onFinish; other values are dropped silently.
            if (data[1] == 2) {
                this.callback.onFinish();
            }
        }

    }
    
}
