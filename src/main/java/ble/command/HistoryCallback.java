/*
 * Extends ProgressCallback, so implementers also get its start, progress and result events. Beside
 * these, it delivers Spo2hOriginData lists, half-hour origin data, BloodRecord lists and
 * ExtendedOriginData lists, then a completion notification.
 */
package ble.command;

import health.data.BloodRecord;
import health.data.ExtendedOriginData;
import health.data.OriginHalfHourData;
import health.data.Spo2hOriginData;
import java.util.List;

public interface HistoryCallback extends ProgressCallback {

    void onSpo2hOriginList(List<Spo2hOriginData> dataList);

    void onOriginHalfHour(OriginHalfHourData data);

    void onBloodRecords(List<BloodRecord> bloodRecords);

    void onExtendedOriginData(List<ExtendedOriginData> dataList);

    void onComplete();
}
