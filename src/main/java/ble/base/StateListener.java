package ble.base;

import ble.command.CallbackTarget;

// Forwards each event to the main listener and then to the matching dedicated listener.
final class StateListener implements CallbackTarget {
    final WatchManager manager;

    StateListener(WatchManager manager) {
        this.manager = manager;
    }

    /**
     * Each event reaches customDataListener first and then its dedicated listener. Either may be
     * null and is then skipped, so neither depends on the other being set.
     */
    @Override
    public final void onDataReady() {
        if (manager.customDataListener != null) manager.customDataListener.onDataReady();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataReady();
    }

    /**
     * SOS start and stop go to sosListener, not secondaryDataListener.
     */
    @Override
    public final void onSosStarted() {
        if (manager.customDataListener != null) manager.customDataListener.onSosStarted();
        if (manager.sosListener != null) manager.sosListener.onSosStarted();
    }

    @Override
    public final void onDataCleared() {
        if (manager.customDataListener != null) manager.customDataListener.onDataCleared();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataCleared();
    }

    /**
     * Sport model changes go to sportModelListener only, besides the main listener.
     */
    @Override
    public final void onSportModelChanged() {
        if (manager.customDataListener != null) manager.customDataListener.onSportModelChanged();
        if (manager.sportModelListener != null) manager.sportModelListener.onSportModelChanged();
    }

    @Override
    public final void onDataSynced() {
        if (manager.customDataListener != null) manager.customDataListener.onDataSynced();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataSynced();
    }

    /**
     * The same value is passed unchanged to both receivers, main listener first.
     */
    @Override
    public final void onExtraValue(int value) {
        if (manager.customDataListener != null) manager.customDataListener.onExtraValue(value);
        if (manager.extraCallback != null) manager.extraCallback.onExtraValue(value);
    }

    @Override
    public final void onDataUpdated() {
        if (manager.customDataListener != null) manager.customDataListener.onDataUpdated();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataUpdated();
    }

    /**
     * Breath start and stop go to breathListener, not secondaryDataListener.
     */
    @Override
    public final void onBreathStarted() {
        if (manager.customDataListener != null) manager.customDataListener.onBreathStarted();
        if (manager.breathListener != null) manager.breathListener.onBreathStarted();
    }

    @Override
    public final void onDataStarted() {
        if (manager.customDataListener != null) manager.customDataListener.onDataStarted();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataStarted();
    }

    @Override
    public final void onDataStopped() {
        if (manager.customDataListener != null) manager.customDataListener.onDataStopped();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataStopped();
    }

    @Override
    public final void onBreathStopped() {
        if (manager.customDataListener != null) manager.customDataListener.onBreathStopped();
        if (manager.breathListener != null) manager.breathListener.onBreathStopped();
    }

    @Override
    public final void onSosStopped() {
        if (manager.customDataListener != null) manager.customDataListener.onSosStopped();
        if (manager.sosListener != null) manager.sosListener.onSosStopped();
    }

    @Override
    public final void onDataPaused() {
        if (manager.customDataListener != null) manager.customDataListener.onDataPaused();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataPaused();
    }

    @Override
    public final void onDataResumed() {
        if (manager.customDataListener != null) manager.customDataListener.onDataResumed();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataResumed();
    }

    @Override
    public final void onDataFailed() {
        if (manager.customDataListener != null) manager.customDataListener.onDataFailed();
        if (manager.secondaryDataListener != null) manager.secondaryDataListener.onDataFailed();
    }
}
