/*
 * TimerTask that, when run, asks its PollingRequest to retry, passing the round number it was
 * created with.
 */
package device.protocol;

import java.util.TimerTask;

/** 超时任务 */
final class TimeoutTask extends TimerTask {
    final PollingRequest owner;
    int round;

    public TimeoutTask(PollingRequest owner, int round) {
        this.owner = owner;
        this.round = round;
    }

    @Override
    public final void run() {
        this.owner.retry(this.round);
    }
}
