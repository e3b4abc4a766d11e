package ble.base;

import ble.command.ProgressListener;

/** Progress callback used by SyncCallback; progress values are ignored */
final class ProgressAdapter implements ProgressListener {
  /**
   * Kept as a reference, but onProgress never reads it.
   */
  final SyncCallback outer;

  ProgressAdapter(SyncCallback syncCallback) {
    outer = syncCallback;
  }

  @Override
  public final void onProgress(int progress) {
  }
}
