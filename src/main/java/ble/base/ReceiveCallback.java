/*
 * Takes notification bytes, finds their operate type in BleUuids.operateTable through
 * CommandParser, and hands both to WatchManager.handleNotifyData; progress stages pass straight to
 * the listener.
 */
package ble.base;

import ble.util.HexUtil;
import java.util.UUID;
import ble.command.ProgressListener;
import constants.BleUuids;
import parser.CommandParser;
import response.DataCallback;

final class ReceiveCallback implements DataCallback {
    final WatchManager manager;
    final ProgressListener listener;

    ReceiveCallback(WatchManager manager, ProgressListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onProgress(int stage) {
        listener.onProgress(stage);
    }

    @Override
    public final void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        String operateType = CommandParser.getOperateType(BleUuids.operateTable, data);

        HexUtil.bytesToHexList(data);

        WatchManager.handleNotifyData(manager, operateType, data);

        // Password-confirm replies also go to handleDeviceInfo, after the general handling.
        if (operateType.equals("pwd_comfirm_oprate"))
            WatchManager.handleDeviceInfo(manager, data);
    }
}
