/*
 * Channel whose onResult accepts any int and does nothing with it.
 */
package ble.base;

import channel.Channel;

final class EmptyCallbackA implements Channel {
    final WatchManager manager;

    EmptyCallbackA(WatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(int value) {
    }
}
