/*
 * Turns a reply into a BatteryData whose level comes from byte 4, and passes it to the
 * ParamCallback stored by handleResponse.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.ParamCallback;
import base.Callback;
import health.data.BatteryData;

public final class ParamCommand extends BaseOperation {

    private ParamCallback listener;

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (ParamCallback) listener;
        handleRawData(response);
    }

    @Override
    public final void handleRawData(byte[] rawData) {
        super.handleRawData(rawData);
        BatteryData batteryData = new BatteryData();

        // A reply under 5 bytes still delivers a BatteryData, with no level set.
        if (rawData.length >= 5) {
            int result = rawData[4];
            int level = 0;
            // Only raw values 0 to 4 are kept. Any other value, including a negative signed byte,
            // leaves level at 0.
            switch (result) {
                case 0:
                    level = 0;
                    break;
                case 1:
                    level = 1;
                    break;
                case 2:
                    level = 2;
                    break;
                case 3:
                    level = 3;
                    break;
                case 4:
                    level = 4;
                    break;
            }
            batteryData.setBatteryLevel(level);
        }
        // listener is not checked for null, so handleRawData relies on handleResponse having
        // stored it first.
        listener.onBatteryData(batteryData);
    }


}
