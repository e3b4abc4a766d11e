/*
 * TimerTask that, when run, reports a round timeout to its Spo2hOriginHandler, passing the round
 * number it was created with.
 */
package device.protocol;

import java.util.TimerTask;

/** 轮超时任务 */
final class RoundTimeoutTask extends TimerTask {
    final Spo2hOriginHandler owner;
    int round;

    public RoundTimeoutTask(Spo2hOriginHandler owner, int round) {
        this.owner = owner;
        this.round = round;
    }

    @Override
    public final void run() {
        this.owner.onRoundTimeout(this.round);
    }
}
