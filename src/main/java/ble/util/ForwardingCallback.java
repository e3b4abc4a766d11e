/*
 * Forwards each report to the wrapped callback first, then hands the owner's listener the buffer's
 * current text, so the listener sees whatever the buffer holds once the delegate has returned.
 */
package ble.util;

import callback.ReportCallback;

final class ForwardingCallback implements ReportCallback {

    final DeviceInfoReporter owner;
    final ReportCallback delegate;
    final StringBuffer buffer;

    ForwardingCallback(DeviceInfoReporter reporter, ReportCallback cb, StringBuffer buff) {
        owner = reporter;
        delegate = cb;
        buffer = buff;
    }

    @Override
    public final void onResponse(int code, String content) {
        delegate.onResponse(code, content);
        owner.listener.onBufferContent(buffer.toString());
    }

}
