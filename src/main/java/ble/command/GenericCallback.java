/*
 * Callback parameterised by T that delivers one value of that type through onValue.
 */
package ble.command;

import base.Callback;

public interface GenericCallback<T> extends Callback {
    void onValue(T value);
}
