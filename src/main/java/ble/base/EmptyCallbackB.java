package ble.base;

import listener.IntCallback;

final class EmptyCallbackB implements IntCallback {
    final WatchManager manager;

    EmptyCallbackB(WatchManager manager) {
        this.manager = manager;
    }

    /**
     * The value is ignored; the manager reference is kept but never read.
     */
    @Override
    public final void onResult(int value) {
    }
}
