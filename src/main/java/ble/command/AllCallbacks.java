/*
 * Combines five handler interfaces, so one implementer must supply every method they declare.
 */
package ble.command;

public interface AllCallbacks extends
        ValueSink,
        RecordCallback,
        ControlSink,
        ToggleSink,
        FinishSink {
}
