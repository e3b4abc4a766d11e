/*
 * Callback that receives a BreathBreakRemindBean through its single onBreathBreakRemind method.
 */
package ble.command;

import base.Callback;
import health.data.BreathBreakRemindBean;

public interface BreathBreakRemindCallback extends Callback {
    void onBreathBreakRemind(BreathBreakRemindBean bean);
}
