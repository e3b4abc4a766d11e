/*
 * Callback that receives a CountDownData value through its single onCountDownData method.
 */
package ble.command;

import base.Callback;
import health.data.CountDownData;

public interface CountDownCallback extends Callback {
    void onCountDownData(CountDownData data);
}
