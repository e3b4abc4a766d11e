/*
 * Callback that hands a FunctionList to implementers through its single onFunctionList method.
 */
package ble.command;

import base.Callback;
import health.data.FunctionList;

public interface ConfigSink extends Callback {
    void onFunctionList(FunctionList list);
}
