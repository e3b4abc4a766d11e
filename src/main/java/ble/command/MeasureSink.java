/*
 * Callback that delivers SportData through its single onSportData method.
 */
package ble.command;

import base.Callback;
import health.data.SportData;

public interface MeasureSink extends Callback {
    void onSportData(SportData data);
}
