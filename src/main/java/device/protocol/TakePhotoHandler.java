/*
 * Turns a camera-mode reply into a TakePhotoState for a TakePhotoCallback. handleResponse stores
 * the callback first and then decodes the frame in handleRawData.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.TakePhotoCallback;
import app.device.TakePhotoState;

public final class TakePhotoHandler extends BaseOperation {

    /**
     * Kept between calls, so a later handleRawData call reports to the callback stored by the most
     * recent handleResponse.
     */
    private TakePhotoCallback callback;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        // The cast throws unless the callback is a TakePhotoCallback. It is stored so that
        // handleRawData can report.
        this.callback = (TakePhotoCallback) callback;
        handleRawData(data);
    }

    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);

        TakePhotoState state;
        // With fewer than 3 bytes, byte 2 would be past the end, so the state is reported as
        // UNKONW.
        if (data.length < 3) {
            state = TakePhotoState.UNKONW;
        } else {
            byte mark = data[1];
            byte status = data[2];
            // Byte 2 picks the action (1 open, 2 photo check, 0 close) and byte 1 the outcome (1
            // success, 0 fail). Any other pair gives UNKONW.
            if (status == 1 && mark == 0) {
                // Example: byte 1 = 0 with byte 2 = 1 gives OPEN_FALI, and byte 1 = 1 with byte 2
                // = 2 gives TAKEPHOTO_CAN.
                state = TakePhotoState.OPEN_FALI;
            } else if (status == 1 && mark == 1) {
                state = TakePhotoState.OPEN_SUCCESS;
            } else if (status == 2 && mark == 0) {
                state = TakePhotoState.TAKEPHOTO_CAN_NOT;
            } else if (status == 2 && mark == 1) {
                state = TakePhotoState.TAKEPHOTO_CAN;
            } else if (status == 0 && mark == 0) {
                state = TakePhotoState.CLOSE_FAIL;
            } else if (status == 0 && mark == 1) {
                state = TakePhotoState.CLOSE_SUCCESS;
            } else {
                // Any byte 1 other than 0 or 1, such as 2, lands here whatever byte 2 holds.
                state = TakePhotoState.UNKONW;
            }
        }
        // handleResponse must run first. Otherwise callback is still null here.
        callback.onTakePhotoState(state);
    }
}
