/*
 * Decodes a record reply of 20 bytes or more into a RecordEntry: an outcome from bytes 1 and 2,
 * then four raw values from bytes 3 to 6. Shorter replies end after the base class's handling, and
 * the callback is not called.
 */
package device.protocol;

import app.device.SettingReadOutcome;
import ble.base.BaseOperation;
import ble.command.RecordReadCallback;
import ble.util.HexUtil;
import base.Callback;
import health.data.RecordEntry;

public class RecordReadCommand extends BaseOperation {

    RecordReadCallback listener;

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        super.handleResponse(response, listener);

        this.listener = (RecordReadCallback) listener;
        if (response.length < 20) {
            return;
        }

        byte result = response[0x01];
        byte operationCode = response[0x02];


        SettingReadOutcome status = SettingReadOutcome.UNKONW;
        // Byte 2 picks setting (1) or read (2), and byte 1 equal to 1 means success; bytes 1 and 2
        // of 0x00, 0x02 give READ_FAIL. Any other byte 2 keeps UNKONW.
        if (operationCode == 0x01) {
            status = result == 0x01 ? SettingReadOutcome.SETTING_SUCCESS : SettingReadOutcome.SETTING_FAIL;
        } else if (operationCode == 0x02) {
            status = result == 0x01 ? SettingReadOutcome.READ_SUCCESS : SettingReadOutcome.READ_FAIL;
        }


        int[] resultDatas = HexUtil.bytesToIntArray(response);
        int index = 0;
        // status2, temperature, blood oxygen and the alcohol flag come from bytes 3 to 6 with no
        // scaling or range check.
        int status2 = resultDatas[index + 3];
        int temperature = resultDatas[index + 4];
        int bloodOxygen = resultDatas[index + 5];
        int hasAlcohol = resultDatas[index + 6];


        RecordEntry entry = new RecordEntry(status, status2, temperature, bloodOxygen, hasAlcohol);
        this.listener.onRecordEntry(entry);
    }


}
