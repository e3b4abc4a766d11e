/*
 * Handles the result of a connect step. On result 0, it reads the scan record for a known service
 * and a device type, then saves both with the name under manager.deviceAddress in
 * WatchManager.settings. It then posts a DelayedSync to subscribe to notifications a second later
 * and reads setting 0xf7 through a ProgressAdapter. Every result is then passed to the
 * ConnectCallback.
 */
package ble.base;

import android.os.Handler;
import ble.util.HexUtil;
import ble.command.ProgressListener;
import callback.ConnectCallback;
import services.ScanRecordSet;
import response.ActionCallback;

final class SyncCallback implements ActionCallback {
    final WatchManager manager;
    final String name;
    final String address;
    final ProgressListener listener;
    final ConnectCallback callback;

    SyncCallback(WatchManager manager, String name, String address, ProgressListener listener, ConnectCallback callback) {
        this.manager = manager;
        this.name = name;
        this.address = address;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int result, Object data) {
        ScanRecordSet record = (ScanRecordSet) data;
        if (result == 0) {
            // stopped and wearMode are set before setDeviceInfo, which stores both of them.
            manager.stopped = HexUtil.hasKnownService(record);
            manager.wearMode = HexUtil.detectDeviceType(record);
            WatchManager.settings.setDeviceInfo(manager.deviceAddress, name, manager.stopped, manager.wearMode.getText());
            new Handler().postDelayed(new DelayedSync(this), 1000);
            manager.readSettingByIndex(0xf7, new ProgressAdapter(this));
        }
        // On a non-zero result, stopped keeps its earlier value.
        callback.onResponse(result, record, manager.stopped);
    }
}
