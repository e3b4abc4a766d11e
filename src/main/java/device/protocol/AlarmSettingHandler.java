/*
 * Decodes a device reply to an alarm write or read into an AlarmData with a status and three
 * alarms, and passes it to the AlarmCallback stored by handleResponse. handleRawData therefore
 * relies on that field being set first. Byte 1 is the result and byte 11 tells a write from a
 * read. Bytes 2 to 10 hold three alarms, each as hour, minute and on flag.
 */
package device.protocol;

import app.device.SettingReadStatus;
import ble.base.BaseOperation;
import base.Callback;
import ble.command.AlarmCallback;
import ble.util.HexUtil;
import health.data.AlarmData;
import health.model.Alarm;
import java.util.ArrayList;
import java.util.List;

public final class AlarmSettingHandler extends BaseOperation {
	AlarmCallback callback;

	@Override
	public final void handleResponse(byte[] value, Callback callback) {
		this.callback = (AlarmCallback)callback;
		handleRawData(value);
	}

	@Override
	public final void handleRawData(byte[] value) {
		AlarmData data = new AlarmData();
		List<Alarm> alarms = new ArrayList<>();
		data.setAlarmSettingList(alarms);

		SettingReadStatus status;
		byte flag;
		// Frames under 12 bytes, or with a result other than 0 or 1, report UNKONW with an empty
		// alarm list.
		if (value.length >= 12) {
			flag = value[11];
			byte result = value[1];
			if (result == 1 || result == 0) {
				if (flag == 1) {
				    status = result == 1 ? SettingReadStatus.SETTING_SUCCESS : SettingReadStatus.SETTING_FAIL;
				} else if (flag == 6) {
                    status = result == 1 ? SettingReadStatus.READ_SUCCESS : SettingReadStatus.READ_FAIL;
				} else {
                    status = SettingReadStatus.UNKONW;
				}
				data.setStatus(status);

				int[] rawValues = HexUtil.bytesToIntArray(value);
				boolean isOpen1 = rawValues[4] == 1;
				boolean isOpen2 = rawValues[7] == 1;
				boolean isOpen3 = rawValues[10] == 1;
				// The time is stored as minutes since midnight, so hour 7 and minute 30 give 7 *
				// 60 + 30 = 450.
				Alarm alarm1 = new Alarm(rawValues[2] * 60 + rawValues[3], isOpen1);
				Alarm alarm2 = new Alarm(rawValues[5] * 60 + rawValues[6], isOpen2);
				Alarm alarm3 = new Alarm(rawValues[8] * 60 + rawValues[9], isOpen3);
				alarms.add(alarm1);
				alarms.add(alarm2);
				alarms.add(alarm3);
				data.setAlarmSettingList(alarms);
			} else {
                data.setStatus(SettingReadStatus.UNKONW);
                callback.onAlarmData(data);
				// Nulling data skips the final call below, so the callback fires exactly once on
				// every path.
				data = null;
			}
		} else {
            data.setStatus(SettingReadStatus.UNKONW);
            callback.onAlarmData(data);
			data = null;
		}

		if (data == null) {
			return;
		}
		callback.onAlarmData(data);
	}
}
