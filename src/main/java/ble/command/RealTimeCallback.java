/*
 * Callback that receives an int step value through its single onRealTime method.
 */
package ble.command;

import base.Callback;

public interface RealTimeCallback extends Callback {
    void onRealTime(int step);
}
