package ble.command;

import base.Callback;
import health.model.WatchSettings;

/**
 * The settings type comes from health.model, not health.data.
 */
public interface WatchSettingsCallback extends Callback {
    void onWatchSettings(WatchSettings settings);
}
