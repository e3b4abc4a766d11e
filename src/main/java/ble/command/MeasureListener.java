/*
 * Callback that receives a MeasureResult through its single onMeasureResult method.
 */
package ble.command;

import base.Callback;
import health.data.MeasureResult;

public interface MeasureListener extends Callback {
    void onMeasureResult(MeasureResult result);
}
