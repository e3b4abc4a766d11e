/*
 * Timer task that flushes its owner's given round when that round's timeout expires.
 */
package device.protocol;

import java.util.TimerTask;

final class RoundTimerTask extends TimerTask {
  final HistoryMeasureSession owner;
  int round;

  public RoundTimerTask(HistoryMeasureSession owner, int round) {
    super();
    this.owner = owner;
    this.round = round;
  }

  @Override
  public final void run() {
    owner.flushBatch(round);
  }
}
