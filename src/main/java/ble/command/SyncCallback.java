/*
 * Callback that receives a NightTurnWristData value through its single onNightTurnWristData
 * method.
 */
package ble.command;

import base.Callback;
import health.data.NightTurnWristData;

public interface SyncCallback extends Callback {
    void onNightTurnWristData(NightTurnWristData data);
}
