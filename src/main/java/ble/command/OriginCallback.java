/*
 * Extends ProgressCallback with OriginData items, OriginHalfHourData items and a completion
 * notification.
 */
package ble.command;

import health.data.OriginData;
import health.data.OriginHalfHourData;

public interface OriginCallback extends ProgressCallback {
    void onOrigin(OriginData data);

    void onOriginHalfHour(OriginHalfHourData data);

    void onComplete();
}
