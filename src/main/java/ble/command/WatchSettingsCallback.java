package ble.command;

import base.Callback;
import health.model.WatchSettings;

/**
 * The settings type comes from the settings package, not health.data.
 */
public interface WatchSettingsCallback extends Callback {
    void onWatchSettings(WatchSettings settings);
}
