/*
 * Callback that reports a DebugCmd together with a boolean success flag.
 */
package ble.command;

import app.device.DebugCmd;
import base.Callback;

public interface StateCallback extends Callback {
    void onDebugCmd(boolean success, DebugCmd cmd);
}
