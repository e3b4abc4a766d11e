/*
 * Callback that receives a KaaBaData value through its single onKaaBaData method.
 */
package ble.command;

import base.Callback;
import health.data.KaaBaData;

public interface KaaBaCallback extends Callback {
    void onKaaBaData(KaaBaData data);
}
