/*
 * Decodes a reply into a BreathData, taking value, progress, device state and function state from
 * bytes 1 to 4, and delivers it to the stored TimeCallback if one is set.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.TimeCallback;
import ble.util.HexUtil;
import base.Callback;
import health.data.BreathData;

public final class TimeCommand extends BaseOperation {

    TimeCallback listener;

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (TimeCallback) listener;

        BreathData data = new BreathData();
        // A reply under 5 bytes still delivers a BreathData with no fields set.
        if (response.length >= 5) {
            int[] datas = HexUtil.bytesToIntArray(response);
            data.setValue(datas[1]);
            data.setProgressValue(datas[2]);
            data.setDeviceState(datas[3]);
            data.setFunctionState(datas[4]);
        }

        if (this.listener != null)
            this.listener.onBreathData(data);
    }


}
