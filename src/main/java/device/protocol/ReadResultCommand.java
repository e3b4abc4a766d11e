/*
 * Decodes a screen-light setting or read reply into a ScreenLightData and hands it to the
 * callback, cast to ReadResultCallback. The status comes from bytes 1 and 2, the screen index from
 * byte 3 and the resource kind from byte 4. handleResponse does all the work itself; it neither
 * stores the callback nor calls handleRawData.
 */
package device.protocol;

import app.device.ResourceKind;
import app.device.SettingReadState;
import ble.base.BaseOperation;
import ble.command.ReadResultCallback;
import ble.util.HexUtil;
import base.Callback;
import health.data.ScreenLightData;

public final class ReadResultCommand extends BaseOperation {


    /**
     * Here byte 1 selects the operation (1 = setting, 2 = read) and byte 2 equal to 0x01 means
     * success, the reverse of ScreenLightHandler.
     */
    private static SettingReadState parseReadResult(byte[] rawData) {
        if (rawData.length < 9) {
            return SettingReadState.UNKONW;
        }

        byte result = rawData[0x01];
        byte operation = rawData[0x02];
        // RecordReadCommand reads these two bytes the other way round. For example, bytes 1 and 2
        // of 0x02, 0x00 give READ_FAIL here.
        if (result == 0x01) {
            return operation == 0x01 ? SettingReadState.SETTING_SUCCESS : SettingReadState.SETTING_FAIL;
        } else if (result == 0x02) {
            return operation == 0x01 ? SettingReadState.READ_SUCCESS : SettingReadState.READ_FAIL;
        } else {
            return SettingReadState.UNKONW;
        }

    }


    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        // The callback is cast without a check, so it must be a ReadResultCallback even for short
        // replies.
        ScreenLightData data = new ScreenLightData();

        // Replies under 5 bytes deliver an empty ScreenLightData. Under 9 bytes the status is
        // UNKONW, but the index and type are still read.
        if (response.length >= 5) {
            SettingReadState status = parseReadResult(response);
            byte byteIndex = 0x04;
            // Byte 4 values 0, 1 and 2 map to DEFAULT, SERVER and CUSTOM; anything else falls back
            // to DEFAULT.
            int screenType = response[byteIndex];
            ResourceKind kind = ResourceKind.DEFAULT;
            switch (screenType) {
                case 0x00:
                    kind = ResourceKind.DEFAULT;
                    break;
                case 0x01:
                    kind = ResourceKind.SERVER;
                    break;
                case 0x02:
                    kind = ResourceKind.CUSTOM;
                    break;
                default:
                    kind = ResourceKind.DEFAULT;
            }
            int[] array = HexUtil.bytesToIntArray(response);
            data.setScreenIndex(array[0x03]);
            data.setStatus(status);
            data.setScreenType(kind);
        }
        ((ReadResultCallback) listener).onScreenLightData(data);

    }


}
