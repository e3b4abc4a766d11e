/*
 * Reports byte 1 of each reply as a heart rate to the RealTimeCallback stored by handleResponse.
 * Outgoing data is passed to both the base send and its send-with-result.
 */
package device.protocol;

import app.ui.Connection;
import ble.base.BaseOperation;
import base.Callback;
import channel.Channel;
import ble.command.RealTimeCallback;
import ble.util.HexUtil;

public final class RealTimeHandler extends BaseOperation {
	RealTimeCallback listener;

	@Override
	public final void sendRawData(Connection connection, String address, Channel channel, byte[] data) {
		super.sendRawData(connection, address, channel, data);
		super.sendDataWithResult(data, connection, address, channel);
	}

	@Override
	public final void handleResponse(byte[] data, Callback callback) {
		this.listener = (RealTimeCallback)callback;
		handleRawData(data);
	}

	@Override
	public final void handleRawData(byte[] value) {
		super.handleRawData(value);
		int[] values = HexUtil.bytesToIntArray(value);
		// The listener is read once, so the null check and the call use the same one; before
		// handleResponse it is null and replies are parsed but not reported.
		RealTimeCallback listener = this.listener;
		if (listener != null) {
			int heartRate = values[1];
			listener.onRealTime(heartRate);
		}
	}
}
