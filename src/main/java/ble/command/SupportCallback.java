/*
 * Callback that receives a SupportState through its single onSupportState method.
 */
package ble.command;

import app.device.SupportState;
import base.Callback;

public interface SupportCallback extends Callback {
    void onSupportState(SupportState state);
}
