/*
 * Callback that receives a Spo2hData value through its single onSpo2hData method.
 */
package ble.command;

import base.Callback;
import health.data.Spo2hData;

public interface StatusCallback extends Callback {
    void onSpo2hData(Spo2hData data);
}
