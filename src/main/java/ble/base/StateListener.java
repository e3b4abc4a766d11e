/*
 * Fans out the fifteen AllCallbacks events to listeners kept on the manager, skipping any that are
 * null. customDataListener receives every event. The second receiver depends on the event:
 * sosListener for control start and stop, sportModelListener for complete, knockListener for
 * value, breathListener for enable and disable, and secondaryDataListener for the remaining nine.
 */
package ble.base;

import ble.command.AllCallbacks;

// Forwards each event to the main listener and then to the matching dedicated listener.
final class StateListener implements AllCallbacks {
    /**
     * Listener fields are read from this manager on each call, so a listener set or cleared later
     * applies from the next event on.
     */
    final WatchManager manager;

    StateListener(WatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnect() {
        // customDataListener always runs first, so an exception thrown there keeps the second
        // listener from being called.
        if (manager.customDataListener != null) manager.customDataListener.onConnect();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onConnect();
    }

    @Override
    public final void onControlStart() {
        if (manager.customDataListener != null) manager.customDataListener.onControlStart();
        // Control start and stop reach sosListener and bypass secondaryDataListener.
        if (manager.sosListener != null) manager.sosListener.onControlStart();
    }

    @Override
    public final void onReset() {
        if (manager.customDataListener != null) manager.customDataListener.onReset();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onReset();
    }

    @Override
    public final void onComplete() {
        if (manager.customDataListener != null) manager.customDataListener.onComplete();
        // Completion is the only event sportModelListener sees, and secondaryDataListener never
        // sees it.
        if (manager.sportModelListener != null) manager.sportModelListener.onComplete();
    }

    @Override
    public final void onFinish() {
        if (manager.customDataListener != null) manager.customDataListener.onFinish();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onFinish();
    }

    @Override
    public final void onValue(int value) {
        if (manager.customDataListener != null) manager.customDataListener.onValue(value);
        // Both receivers get the same int, unchanged.
        if (manager.knockListener != null) manager.knockListener.onValue(value);
    }

    @Override
    public final void onTimeout() {
        if (manager.customDataListener != null) manager.customDataListener.onTimeout();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onTimeout();
    }

    @Override
    public final void onEnable() {
        if (manager.customDataListener != null) manager.customDataListener.onEnable();
        // Enable and disable reach breathListener, not secondaryDataListener.
        if (manager.breathListener != null) manager.breathListener.onEnable();
    }

    @Override
    public final void onStart() {
        if (manager.customDataListener != null) manager.customDataListener.onStart();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onStart();
    }

    @Override
    public final void onStop() {
        if (manager.customDataListener != null) manager.customDataListener.onStop();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onStop();
    }

    @Override
    public final void onDisable() {
        if (manager.customDataListener != null) manager.customDataListener.onDisable();
        if (manager.breathListener != null) manager.breathListener.onDisable();
    }

    @Override
    public final void onControlStop() {
        if (manager.customDataListener != null) manager.customDataListener.onControlStop();
        if (manager.sosListener != null) manager.sosListener.onControlStop();
    }

    @Override
    public final void onDisconnect() {
        if (manager.customDataListener != null) manager.customDataListener.onDisconnect();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDisconnect();
    }

    @Override
    public final void onRetry() {
        if (manager.customDataListener != null) manager.customDataListener.onRetry();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onRetry();
    }

    @Override
    public final void onCancel() {
        if (manager.customDataListener != null) manager.customDataListener.onCancel();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onCancel();
    }
}
