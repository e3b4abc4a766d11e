/*
 * Split by message kind, each method receives a parsed health.data object; a result comes both for
 * a finished and for a failed measurement.
 */
package ble.command;

import base.Callback;
import health.data.Ack;
import health.data.EcgDetectResult;
import health.data.Status;

/**
 * An ECG measurement on the app: the watch's start ack, each status, and the result when the
 * measurement ends (isSuccess true) or fails (false).
 */
public interface EcgDetectCallback extends Callback {
    void onAck(Ack ack);

    void onStatus(Status status);

    void onResult(EcgDetectResult result);
}
