package ble.command;

/**
 * One listener for the SpO2 origin sync (MeasureCallback) and for the watch's breath start and
 * stop events (ToggleSink).
 */
public interface BreathCallback extends MeasureCallback, ToggleSink {
}
