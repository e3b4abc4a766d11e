/*
 * Callback interface with one method; each call carries one parsed PulseData.
 */
package ble.command;

import base.Callback;
import health.data.PulseData;

/**
 * Receives each type-2 reply of the GPS operation.
 */
public interface DataCallback extends Callback {
    void onData(PulseData data);
}
