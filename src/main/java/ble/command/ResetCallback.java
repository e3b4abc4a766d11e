/*
 * Callback with a single no-argument onReset notification.
 */
package ble.command;

import base.Callback;

public interface ResetCallback extends Callback {
    void onReset();
}
