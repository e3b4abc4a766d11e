/*
 * Callback that receives a RecordEntry through its single onRecordEntry method.
 */
package ble.command;

import base.Callback;
import health.data.RecordEntry;

public interface RecordReadCallback extends Callback {
    void onRecordEntry(RecordEntry entry);
}
