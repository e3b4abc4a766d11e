/*
 * Decodes the reply to a women-data read or setting into WomenData and passes it to the callback.
 * Byte 1 is a result code and byte 2 a state. Result 1 means success; state 0x05 marks a read and
 * states 0x00 to 0x04 mark a setting. Replies shorter than 19 bytes throw before the callback is
 * reached.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.WomenCallback;
import health.data.WomenData;
import app.device.SettingReadCode;

public final class ReadResultParser extends BaseOperation {

    WomenCallback command;

    @Override
    public final void handleResponse(byte[] value, Callback callback) {

        super.handleResponse(value, callback);


        command = (WomenCallback) callback;




        SettingReadCode readCode = SettingReadCode.UNKONW;






            WomenData womenData = new WomenData(readCode);

            if (value.length < 19) {
                throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
            } else {
                int resultCode = value[1];
                int stateInt = value[2];
                boolean fail = false;

                // Only result codes 0 and 1 and states 0 to 5 are accepted.
                if (resultCode == 0 || resultCode == 1) {
                    fail = false;
                } else
                    fail = true;

                switch (stateInt) {
                    case 0x00:
                        break;
                    case 0x01:
                        break;
                    case 0x02:
                        break;
                    case 0x03:
                        break;
                    case 0x04:
                        break;
                    case 0x05:
                        break;
                    default:
                        fail = true;
                        break;
                }
                // unknown result or state codes leave the status UNKONW
                if (!fail) {
                    if (resultCode == 1) {
                        // For example, result 1 with state 0x05 gives READ_SUCCESS, and result 0
                        // with state 0x02 gives SETTING_FAIL.
                        readCode = stateInt == 0x05 ? SettingReadCode.READ_SUCCESS : SettingReadCode.SETTING_SUCCESS;
                    } else {
                        readCode = stateInt == 0x05 ? SettingReadCode.READ_FAIL : SettingReadCode.SETTING_FAIL;
                    }
                }
                womenData.setOprateStatus(readCode);
            }
            command.onWomenData(womenData);

    }
}
