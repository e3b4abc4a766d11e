/*
 * Single method; each acknowledgement arrives parsed as a UiDataAck.
 */
package ble.command;

import base.Callback;
import health.data.UiDataAck;

/**
 * Receives the watch's acknowledgements of dial data transfers.
 */
public interface UiAckListener extends Callback {
    void onUiAck(UiDataAck ack);
}
