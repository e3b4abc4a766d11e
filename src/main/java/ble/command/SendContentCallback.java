/*
 * Single method taking an app.device SimpleResult, the watch's answer.
 */
package ble.command;

import app.device.SimpleResult;
import base.Callback;

/**
 * The watch's answer to sending content to the watch.
 */
public interface SendContentCallback extends Callback {
    void onSendContent(SimpleResult result);
}
