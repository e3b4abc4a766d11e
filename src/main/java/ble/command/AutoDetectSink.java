/*
 * Callback that delivers an AllSetData value through its single onAllSetData method.
 */
package ble.command;

import base.Callback;
import health.data.AllSetData;

public interface AutoDetectSink extends Callback {
    void onAllSetData(AllSetData data);
}
