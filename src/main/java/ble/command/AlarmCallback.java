/*
 * Callback that receives an AlarmData value through its single method.
 */
package ble.command;

import base.Callback;
import health.data.AlarmData;

public interface AlarmCallback extends Callback {
    void onAlarmData(AlarmData data);
}
