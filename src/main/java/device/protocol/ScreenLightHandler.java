/*
 * Decodes the watch's screen-light setting reply: a SettingReadResult from bytes 1 and 2, a
 * ParamTime from bytes 3 to 8, and two extras from bytes 9 and 10 when they are present. All of it
 * reaches a DetectCallback as one ScreenLightSetting.
 */
package device.protocol;

import app.device.SettingReadResult;
import ble.base.BaseOperation;
import ble.command.DetectCallback;
import ble.util.HexUtil;
import base.Callback;
import health.data.ScreenLightSetting;
import time.ParamTime;

public final class ScreenLightHandler extends BaseOperation {

    byte sequence = 0x02;

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        // Replies under 9 bytes yield UNKONW status and null data.
        SettingReadResult status = SettingReadResult.UNKONW;
        if (response.length >= 9) {
            byte result = response[1];
            byte operation = response[2];
            // Byte 2 selects the operation (1 = setting, 2 = read), and byte 1 equal to 0x01 means
            // success.
            if (operation == 0x01) {
                // Example: byte 2 = 1 with byte 1 = 0 gives SETTING_FAIL, and byte 2 = 3 gives
                // UNKONW whatever byte 1 holds.
                status = result == 0x01 ? SettingReadResult.SETTING_SUCCESS : SettingReadResult.SETTING_FAIL;
            } else if (operation == 0x02) {
                status = result == 0x01 ? SettingReadResult.READ_SUCCESS : SettingReadResult.READ_FAIL;
            } else {

                status = SettingReadResult.UNKONW;

            }
        }
        // Stays null for replies under 9 bytes, so listeners must accept a null ParamTime together
        // with an UNKONW status.
        ParamTime data = null;
        if (response.length >= 9) {
            final int[] intArray = HexUtil.bytesToIntArray(response);
            // The six values go to ParamTime in frame order, bytes 3 through 8, whatever the
            // status, so a failed reply still carries them.
            int byte_star = intArray[3];
            int byte_end = intArray[4];
            int temp_type = intArray[5];

            int years = intArray[6];
            int month = intArray[7];
            int date = intArray[8];
            data = new ParamTime(byte_star, byte_end, temp_type, years, month, date);
            // The two extra values are read only for replies of 11 to 20 bytes.
            if (response.length > 10 && response.length <= 20) {
                int alarmByte1 = intArray[9];
                int alarmByte2 = intArray[10];

                data.setExtra1(alarmByte1);
                data.setExtra2(alarmByte2);
            }

        }
        // The listener must be a DetectCallback, or the cast throws ClassCastException.
        DetectCallback callback = (DetectCallback) listener;
        callback.onScreenLightSetting(new ScreenLightSetting(status, data));
    }


}
