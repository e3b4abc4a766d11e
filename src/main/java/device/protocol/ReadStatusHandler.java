/*
 * Parses a device reply about the night turn-wrist setting into a NightTurnWristData and passes it
 * to the SyncCallback stored by handleResponse. Frames of at most three bytes are the short form
 * and carry only a result and an on/off flag. Longer frames need at least eight bytes and also
 * carry the start and end times.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.SyncCallback;
import ble.util.HexUtil;
import app.device.SimpleResult;
import health.data.DateRecord;
import health.data.NightTurnWristData;

public final class ReadStatusHandler extends BaseOperation {
	SyncCallback callback;

	private static boolean isShortPacket(byte[] bytes) {
		return bytes.length <= 3;
	}

	@Override
	public final void handleResponse(byte[] value, Callback callback) {
		this.callback = (SyncCallback)callback;
		handleRawData(value);
	}

	@Override
	public final void handleRawData(byte[] value) {
		NightTurnWristData data = new NightTurnWristData();
		boolean isExtended = !isShortPacket(value);
		data.setExtended(isExtended);

		SimpleResult status;
		byte flag;
		// In byte 1, 1 means success and 0 failure; any other value, or a missing byte, gives
		// UNKONW.
		if (value.length >= 2) {
			flag = value[1];
			if (flag == 1 || flag == 0) {
				status = flag == 1 ? SimpleResult.SUCCESS : SimpleResult.FAIL;
			} else {
			    status = SimpleResult.UNKONW;
			}
		} else {
			status = SimpleResult.UNKONW;
		}
		data.setOprateStatus(status);

		boolean enabled;
		byte enabledFlag;
		// The short form encodes "on" as 1 and "off" as 0 at byte 2. The long form uses 1 and 2 at
		// byte 7. Any other value, or a short frame without byte 2, means off.
		if (isShortPacket(value)) {
			enabledFlag = value.length > 2 ? value[2] : -1;
			if (enabledFlag != 1 && enabledFlag != 0) {
				enabled = false;
			} else {
				enabled = enabledFlag == 1;
			}
		} else {
			enabledFlag = value[7];
			if (enabledFlag != 1 && enabledFlag != 2) {
			    enabled = false;
			} else {
			    enabled = enabledFlag == 1;
			}
		}
		data.setNightTurnWristStatusOpen(enabled);

		int[] bytesToIntArray = HexUtil.bytesToIntArray(value);
		int start;
		int end;
		int startMin;
		int endMin;
		if (isShortPacket(value)) {
            // The short form has no times, so fixed hours 8 and 22 with zero minutes are used.
            start = 8;
            end = 22;
			startMin = 0;
			endMin = 0;
		} else {
            // In the long form, bytes 3 and 4 are the start hour and minute, and bytes 5 and 6 the
            // end hour and minute.
            start = bytesToIntArray[3];
            end = bytesToIntArray[5];
            startMin = bytesToIntArray[4];
            endMin = bytesToIntArray[6];
		}

		data.setStartTime(new DateRecord(start, startMin));
		data.setEndTime(new DateRecord(end, endMin));

		int[] levelData = HexUtil.bytesToIntArray(value);
		// The level and default level sit at bytes 8 and 9 and are read only from long frames of
		// more than ten bytes.
		if (!isShortPacket(value) && levelData.length > 10) {
            data.setLevel(levelData[8]);
            data.setDefaultLevel(levelData[9]);
		}
		callback.onNightTurnWristData(data);
	}
}
