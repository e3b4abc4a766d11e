/*
 * Runnable posted by SyncCallback that subscribes its owner's address and listener to
 * notifications.
 */
package ble.base;

final class DelayedSync implements Runnable {
    final SyncCallback owner;

    DelayedSync(SyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WatchManager.subscribeNotify(owner.manager, owner.address, owner.listener);
    }
}
