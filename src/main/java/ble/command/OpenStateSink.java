/*
 * Callback that receives a LongSeatData value through its single onLongSeat method.
 */
package ble.command;

import base.Callback;
import health.data.LongSeatData;

public interface OpenStateSink extends Callback {
    void onLongSeat(LongSeatData data);
}
