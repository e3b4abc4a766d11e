/*
 * Turns a check-wear reply frame into a ModuleStatus and hands it to the caller's
 * CheckWearCallback, wrapped in a new CheckWearData.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.CheckWearCallback;
import app.device.ModuleStatus;
import health.data.CheckWearData;

public final class CheckWearParser extends BaseOperation {

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        // Only the base raw-data hook runs. super.handleResponse is not called.
        super.handleRawData(data);
        // The callback must be a CheckWearCallback; any other type makes this cast throw
        // ClassCastException before anything is reported.
        CheckWearCallback listener = (CheckWearCallback) callback;

        CheckWearData checkWearData = new CheckWearData();

        ModuleStatus checkWearState;
        // A frame under 20 bytes reports UNKONW instead of reading bytes 1 and 2.
        if (data.length < 20) {
            checkWearState = ModuleStatus.UNKONW;
        } else {
            byte result = data[1];
            byte flag = data[2];
            // Byte 2 is the action: 1 open, 0 close, anything else a read. Byte 1 is the result,
            // and only 1 counts as success.
            if (flag == 1) {
                // Example: data[2] = 1 and data[1] = 0 give OPEN_FAIL, and any result other than
                // 1, including 2, counts as a failure.
                if (result == 1) {
                    checkWearState = ModuleStatus.OPEN_SUCCESS;
                } else {
                    checkWearState = ModuleStatus.OPEN_FAIL;
                }
            } else if (flag == 0) {
                if (result == 1) {
                    checkWearState = ModuleStatus.CLOSE_SUCCESS;
                } else {
                    checkWearState = ModuleStatus.CLOSE_FAIL;
                }
            } else if (result == 1) {
                checkWearState = ModuleStatus.READ_SUCCESS;
            } else {
                checkWearState = ModuleStatus.READ_FAIL;
            }
        }
        checkWearData.setCheckWearState(checkWearState);
        // A new CheckWearData goes out on each call; nothing is kept between frames.
        listener.onCheckWearData(checkWearData);
    }
}
