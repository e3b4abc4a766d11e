/*
 * Callback that receives a TakePhotoState through its single onTakePhotoState method.
 */
package ble.command;

import app.device.TakePhotoState;
import base.Callback;

public interface TakePhotoCallback extends Callback {
    void onTakePhotoState(TakePhotoState state);
}
