package ble.command;

/**
 * One listener for the sport-model record sync (SummaryCallback) and for the watch's sport-model
 * change event (FinishSink).
 */
public interface SportModelCallback extends SummaryCallback, FinishSink {
}
