/*
 * Callback that receives a ReminderData value through its single onReminderData method.
 */
package ble.command;

import base.Callback;
import health.data.ReminderData;

public interface ReminderCallback extends Callback {
    void onReminderData(ReminderData data);
}
