/*
 * Simulates measurement progress. Each run adds 2 to its own counter, writes the counter into the
 * shared BpData and reports it. Starting from 0, the counter reaches 100 on the 50th run, about 54
 * s in at PollCommand's 1100 ms rate with an immediate first run. At that point the task clears
 * the detecting flag and stops the owner's scheduler.
 */
package device.protocol;

import ble.command.PollCallback;
import device.prefs.DeviceSettingsWriter;
import health.data.BpData;

final class PollTask implements Runnable {

    final PollCommand owner;

    private BpData status;
    private PollCallback listener;
    private int progress;


    public PollTask(PollCommand owner, BpData status, PollCallback listener) {
        this.owner = owner;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.progress += 2;
        status.setProgress(this.progress);
        listener.onBpData(status);
        if (progress >= 100 && owner.scheduler != null) {
            DeviceSettingsWriter.getInstance(owner.context).setDetectingBp(false);
            owner.stopPolling();
        }
    }

}
