/*
 * When the timer fires, flushes the handler's collected frames for the stored round and lets the
 * handler start the next one.
 */
package device.protocol;

import java.util.TimerTask;

final class SyncTimerTask extends TimerTask {
	final SyncHandler handler;
	int syncId;

	public SyncTimerTask(SyncHandler handler, int syncId) {
        super();
        this.handler = handler;
		this.syncId = syncId;
	}

	@Override
	public final void run() {
		this.handler.flushAndNext(this.syncId);
	}
}
