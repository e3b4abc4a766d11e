/*
 * Callback that receives a DetectionData value through its single onDetectionData method.
 */
package ble.command;

import base.Callback;
import health.data.DetectionData;

public interface DetectionCallback extends Callback {
    void onDetectionData(DetectionData data);
}
