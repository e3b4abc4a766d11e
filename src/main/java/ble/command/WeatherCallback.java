/*
 * Callback that receives a WeatherStatusData value through its single onWeatherStatus method.
 */
package ble.command;

import base.Callback;
import health.data.WeatherStatusData;

public interface WeatherCallback extends Callback {
    void onWeatherStatus(WeatherStatusData data);
}
