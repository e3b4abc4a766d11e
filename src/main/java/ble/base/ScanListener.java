/*
 * Wraps a ScanCallback, passing start, stop and cancel straight through but filtering found
 * devices by their scan record. Null results are dropped before logging. A record that passes
 * HexUtil.isValidPacket is forwarded normally, but while manager.pendingSync is set, only one that
 * also passes isValidHeader is forwarded.
 */
package ble.base;

import android.util.Log;
import ble.util.HexUtil;
import bluetooth.scan.ScanResult;
import search.ScanCallback;

final class ScanListener implements ScanCallback {
    final WatchManager manager;
    final ScanCallback listener;

    ScanListener(WatchManager manager, ScanCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onScanStart() {
        listener.onScanStart();
    }

    @Override
    public final void onScanStop() {
        listener.onScanStop();
    }

    @Override
    public final void onDeviceFounded(ScanResult result) {
        if (result == null) return;
        Log.e("VPOperateManager", "onDeviceFounded-------------> device = " + result.toString());

        boolean isValidFormat = false;
        boolean hasValidAdv = false;

        byte[] data = result.scanRecord;
        // An exception from either check leaves both flags false, so the device is not reported.
        try {
            if (HexUtil.isValidPacket(data)) {
                isValidFormat = HexUtil.isValidHeader(data);
                hasValidAdv = true;
            }
        } catch (Exception ignored) {
        }

        // While a sync is pending only devices with a valid header are reported.
        if (manager.pendingSync) {
            // Example: with pendingSync set, a valid packet and a bad header, this test fails, and
            // the one below needs pendingSync clear, so the device is dropped.
            if (isValidFormat) {
                listener.onDeviceFounded(result);
                return;
            }
        }

        if (hasValidAdv && !manager.pendingSync) {
            listener.onDeviceFounded(result);
        }
    }

    @Override
    public final void onScanCancel() {
        listener.onScanCancel();
    }
}
