/*
 * Callback for a staged run: start, fractional progress, a result with error code, event name,
 * process id and total, each Spo2hOriginData, then finish.
 */
package ble.command;

import base.Callback;
import health.data.Spo2hOriginData;

public interface MeasureCallback extends Callback {

    void onStart();

    void onProgress(float progress);

    void onResult(int errorCode, String eventName, int processId, int total);

    void onSpo2hOriginData(Spo2hOriginData data);

    void onFinish();
}
