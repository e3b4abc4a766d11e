package ble.base;

import health.data.PwdData;
import listener.ResponseListener;

final class LogListener implements ResponseListener {
    final WatchManager manager;
    final PwdData source;

    LogListener(WatchManager manager, PwdData source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public final void onDisconnect() {
        manager.disconnect();
    }

    @Override
    public final void onValue(String value) {
        // The password is turned into text and used as the key, so each password keeps its own
        // stored value.
        WatchManager.settings.saveValue(source.getPassword() + "", value);
    }

    @Override
    public final void onText(String value) {
        WatchManager.settings.saveText(value);
    }
}
