/*
 * Callback for a staged operation: a status with an id, command type and state, then start,
 * fractional progress, a result code and value, each BloodRecord, and a final finish.
 */
package ble.command;

import base.Callback;
import health.data.BloodRecord;

public interface BloodCallback extends Callback {

    void onStatus(int responseId, String commandType, int state);

    void onStart();

    void onProgress(float progress);

    void onResult(int responseId, String commandType, int code, int value);

    void onBloodRecord(BloodRecord data);

    void onFinished();
}
