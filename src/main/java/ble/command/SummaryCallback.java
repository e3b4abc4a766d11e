/*
 * Callback for a staged read: start, percent progress, a list of SportModelRecord entries, a
 * SportModelOriginHeadData header, then finish.
 */
package ble.command;

import base.Callback;
import health.data.SportModelOriginHeadData;
import health.data.SportModelRecord;
import java.util.List;

public interface SummaryCallback extends Callback {
    void onStart();

    void onProgress(float percent);

    void onRecordList(List<SportModelRecord> records);

    void onSportModelHead(SportModelOriginHeadData headData);

    void onFinish();
}
