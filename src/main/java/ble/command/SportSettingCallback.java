/*
 * Callback that receives a SportSettingData value through its single onSportSettingData method.
 */
package ble.command;

import base.Callback;
import health.data.SportSettingData;

public interface SportSettingCallback extends Callback {
    void onSportSettingData(SportSettingData data);
}
