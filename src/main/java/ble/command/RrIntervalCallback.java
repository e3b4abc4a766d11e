/*
 * Callback that receives RrIntervalData two ways: one item with a progress value, or a list
 * grouped under a DayRange.
 */
package ble.command;

import base.Callback;
import period.DayRange;
import health.data.RrIntervalData;
import java.util.List;

public interface RrIntervalCallback extends Callback {

    void onRrIntervalData(float progress, RrIntervalData data);

    void onDayRange(DayRange dayRange, List<RrIntervalData> data);
}
