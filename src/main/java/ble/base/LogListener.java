/*
 * Handles events about a PwdData source: a disabled basic type disconnects the manager, serialized
 * info is saved in WatchManager.settings under the source's device number, and buffer content is
 * saved as the SDK info.
 */
package ble.base;

import health.data.PwdData;
import callback.ResponseListener;

final class LogListener implements ResponseListener {
    final WatchManager manager;
    final PwdData source;

    LogListener(WatchManager manager, PwdData source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public final void onBasicTypeDisabled() {
        manager.disconnect();
    }

    @Override
    public final void onInfoSerialized(String value) {
        // Keyed by the device number as text, as the readers look it up.
        WatchManager.settings.setUpdateDateInfo(source.getDeviceNumber() + "", value);
    }

    @Override
    public final void onBufferContent(String value) {
        WatchManager.settings.setSdkInfo(value);
    }
}
