/*
 * Standalone interface, not a Callback, that delivers one int value; AllCallbacks inherits it.
 */
package ble.command;

public interface ValueSink {
    void onValue(int value);
}
