/*
 * Callback with a start notification, DrinkData paired with its position, and a done notification.
 */
package ble.command;

import base.Callback;
import health.data.DrinkData;

public interface RangePairSink extends Callback {

    void onStart();

    void onDrinkData(int position, DrinkData data);

    void onDrinkDone();
}
