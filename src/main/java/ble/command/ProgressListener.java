/*
 * Single-method interface; unlike the sinks here, it does not extend base.Callback.
 */
package ble.command;

/**
 * Receives a progress or result value as one int.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
