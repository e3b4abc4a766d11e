/*
 * A second Channel that likewise ignores every value passed to onResult.
 */
package ble.base;

import channel.Channel;

final class EmptyCallbackB implements Channel {
    final WatchManager manager;

    EmptyCallbackB(WatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(int value) {
    }
}
