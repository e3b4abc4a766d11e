/*
 * Runnable that calls report on its DeviceInfoReporter when run, so the report can go anywhere a
 * Runnable is taken.
 */
package ble.base;

import ble.util.DeviceInfoReporter;

final class DeviceTask implements Runnable {
    final WatchManager manager;
    final DeviceInfoReporter task;

    DeviceTask(WatchManager manager, DeviceInfoReporter task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        task.report();
    }
}
