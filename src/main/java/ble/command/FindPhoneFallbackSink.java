package ble.command;

import base.Callback;

/**
 * Gets a find-phone frame when no FindPhoneByWatchSink is set; the frame's handler reads nothing
 * from it.
 */
public interface FindPhoneFallbackSink extends Callback {
}
