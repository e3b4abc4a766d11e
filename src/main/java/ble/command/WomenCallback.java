/*
 * Callback that receives a WomenData value through its single onWomenData method.
 */
package ble.command;

import base.Callback;
import health.data.WomenData;

public interface WomenCallback extends Callback {
    void onWomenData(WomenData data);
}
