/*
 * Callback that receives a ReportGpsData value through its single onReportGpsData method.
 */
package ble.command;

import base.Callback;
import health.data.ReportGpsData;

public interface ReportGpsCallback extends Callback {
    void onReportGpsData(ReportGpsData data);
}
