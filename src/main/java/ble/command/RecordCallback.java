/*
 * Standalone lifecycle interface, not a Callback, with nine no-argument notifications such as
 * start, connect, cancel, retry and timeout.
 */
package ble.command;

public interface RecordCallback {

    void onStart();

    void onStop();

    void onReset();

    void onConnect();

    void onDisconnect();

    void onFinish();

    void onCancel();

    void onRetry();

    void onTimeout();
}
