/*
 * Decodes heart-rate notification frames into HeartData for a HeartCallback. It also sends the
 * commands that start and stop heart-rate reading. handleResponse stores the callback, then
 * decodes the frame only while DeviceSettings reports that rate detection is on; otherwise the
 * frame is dropped. startHeartRead sends a 20-byte frame that begins 0xD0 0x01, and stopHeartRead
 * sends the fixed BleUuids.STOP_HEART_READ command.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.HeartCallback;
import channel.Channel;
import app.ui.Connection;
import constants.BleUuids;
import app.device.HeartState;
import base.Callback;
import health.data.HeartData;
import device.prefs.DeviceSettings;
import ble.util.HexUtil;

public class HeartRateHandler extends BaseOperation {

    /**
     * Replaced on every handleResponse call and read at the end of handleRawData, which needs it
     * set first.
     */
    HeartCallback callback;

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        this.callback = (HeartCallback) handler;
        if (DeviceSettings.getInstance(super.context).isDetectingRate()) this.handleRawData(value);
    }

    @Override
    public void handleRawData(byte[] values) {
        super.handleRawData(values);
        HeartData heart = new HeartData();
        int[] datas = HexUtil.bytesToIntArray(values);
        heart.setHeartStatus(HeartState.STATE_INIT);
        // Byte 1 carries the rate and byte 5 the finger-off flag; frames too short for either
        // index default that value to 0.
        int value = datas.length >= 2 ? datas[1] : 0;
        heart.setData(value);
        boolean haveFingerOff = (datas.length >= 6 ? datas[5] : 0) != 0;
        // Byte 5 counts as finger-off only when it is nonzero and not 2. For example, 0x01 gives
        // BUSY, while 0x00 and 0x02 fall through to the rate checks.
        haveFingerOff = haveFingerOff && (datas.length >= 6 ? datas[5] : 0) != 2;
        if (haveFingerOff) {
            heart.setHeartStatus(HeartState.STATE_HEART_BUSY);
        } else if (value == 1 || value == 2) {
            heart.setHeartStatus(HeartState.STATE_HEART_WEAR_ERROR);
        } else if (30 <= value && value <= 200) {
            heart.setHeartStatus(HeartState.STATE_HEART_NORMAL);
        }
        this.callback.onHeartData(heart);
    }

    @Override
    public final void startHeartRead(Connection connection, String deviceId, Channel session) {
        super.startHeartRead(connection, deviceId, session);
        // The remaining 18 bytes of the command stay zero.
        byte[] value = new byte[20];
        value[0] = (byte) 0xD0;
        value[1] = (byte) 0x01;
        super.sendDataWithResult(value, connection, deviceId, session);
    }

    @Override
    public final void stopHeartRead(Connection connection, String deviceId, Channel session) {
        super.stopHeartRead(connection, deviceId, session);
        super.sendDataWithResult(BleUuids.STOP_HEART_READ, connection, deviceId, session);
    }

}
