/*
 * Single method; the parsed SettingResult is its only argument.
 */
package ble.command;

import base.Callback;
import health.data.SettingResult;

/**
 * Receives the outcome of a GPS setting (type-1 reply).
 */
public interface GpsLatLonType1Sink extends Callback {
    void onSetting(SettingResult result);
}
