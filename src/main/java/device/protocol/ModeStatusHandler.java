/*
 * Turns a device status frame into Spo2hData for a StatusCallback. Frames are decoded only while
 * DeviceSettings reports that SpO2 detection is on. In a frame of at least 6 bytes, bytes 1 to 5
 * give the blood-oxygen switch state, the device's working mode, the SpO2 value, the calibration
 * flag and the calibration progress. A frame of 20 bytes or more whose byte 6 is 0x06 also carries
 * a rate in byte 7.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.StatusCallback;
import app.device.DeviceState;
import app.device.OpenStateFlag;
import base.Callback;
import health.data.Spo2hData;
import device.prefs.DeviceSettings;
import ble.util.HexUtil;

/** 状态数据 */
public final class ModeStatusHandler extends BaseOperation {
    StatusCallback callback;

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        this.callback = (StatusCallback) handler;
        if (DeviceSettings.getInstance(context).isDetectingSpo2h()) this.handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] values) {
        super.handleRawData(values);
        Spo2hData status = new Spo2hData();
        if (values.length >= 6) {
            int[] data = HexUtil.bytesToIntArray(values);
            // Byte 1 maps 0 to NOT_SUPPORT, 1 to OPEN and 2 to CLOSE; any other value gives
            // UNKONW.
            status.setSpState(data[1] == 0 ? OpenStateFlag.NOT_SUPPORT : (data[1] == 1 ? OpenStateFlag.OPEN : (data[1] == 2 ? OpenStateFlag.CLOSE : OpenStateFlag.UNKONW)));
            DeviceState deviceState = DeviceState.FREE;
            // Byte 2 selects the working mode; unknown codes, such as 9, fall back to FREE just
            // like code 0.
            switch (data[2]) {
                case 0:
                    deviceState = DeviceState.FREE;
                    break;
                case 1:
                    deviceState = DeviceState.DETECT_BP;
                    break;
                case 2:
                    deviceState = DeviceState.DETECT_HEART;
                    break;
                case 3:
                    deviceState = DeviceState.DETECT_AUTO_FIVE;
                    break;
                case 4:
                    deviceState = DeviceState.DETECT_SP;
                    break;
                case 5:
                    deviceState = DeviceState.DETECT_FTG;
                    break;
                default:
                    deviceState = DeviceState.FREE;
                    break;
            }
            status.setDeviceState(deviceState);
            status.setSpo2hValue(data[3]);
            // Byte 4 of 1 or 2 means calibration is running. Only then is byte 5 read as progress;
            // otherwise progress stays unset.
            boolean isOpen = data[4] == 1 || data[4] == 2;
            status.setCalibrating(isOpen);
            if (isOpen) {
                status.setCalibrationProgress(data[5]);
            }
        }
        if (values.length >= 20) {
            int[] data = HexUtil.bytesToIntArray(values);
            // The 0x06 marker is tested on the raw byte, but the rate comes from the unsigned
            // array, so a byte 7 of 0xC8 reads as 200.
            if (values[6] == (byte)0x06) {
                status.setRateValue(data[7]);
            }
        }
        // Called even for frames shorter than 6 bytes, with an empty status.
        this.callback.onSpo2hData(status);
    }
}
