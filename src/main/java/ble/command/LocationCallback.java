/*
 * Single method, called once per fix with a parsed LocationData.
 */
package ble.command;

import base.Callback;
import health.data.LocationData;

/**
 * Receives each position fix the watch reports.
 */
public interface LocationCallback extends Callback {
    void onLocation(LocationData data);
}
