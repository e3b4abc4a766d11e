/*
 * Base Callback for staged work: start, fractional progress, then an error code, device code and
 * current and total counts.
 */
package ble.command;

import base.Callback;

public interface ProgressCallback extends Callback {

    void onStart();

    void onProgress(float progress);

    void onResult(int errCode, String devCode, int cur, int total);
}
