/*
 * Single method; the answer arrives as an app.device SimpleResult.
 */
package ble.command;

import app.device.SimpleResult;
import base.Callback;

/**
 * The watch's answer to sending text to the watch.
 */
public interface TextTransmissionCallback extends Callback {
    void onTextTransmission(SimpleResult result);
}
