package ble.base;

import ble.command.ProgressListener;
import response.ValueCallback;

final class ResponseHandler implements ValueCallback {
    final WatchManager manager;
    final ProgressListener listener;

    ResponseHandler(WatchManager manager, ProgressListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(int type, Object data) {
        // data must be an Integer. Any other type throws ClassCastException here.
        Integer result = (Integer) data;
        // Only type 0 is saved, less the 3-byte ATT header: 247 is stored as 244. The listener
        // always gets the unadjusted value.
        if (type == 0) WatchManager.settings.setMtu(result - 0x03);
        listener.onProgress(result);
    }
}
