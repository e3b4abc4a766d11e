/*
 * A single method without arguments, so a sink learns only that the request came.
 */
package ble.command;

import base.Callback;

/**
 * Told when the watch asks to find the phone.
 */
public interface FindPhoneByWatchSink extends Callback {
    void handleFindPhone();
}
