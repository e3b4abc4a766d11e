/*
 * Standalone interface, not a Callback, that delivers a single int index.
 */
package ble.command;

public interface IndexSink {
    void onIndex(int index);
}
