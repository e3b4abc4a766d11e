/*
 * Callback with two separate methods, both of which receive a NotificationSettings value.
 */
package ble.command;

import base.Callback;
import health.data.NotificationSettings;

public interface NotificationCallback extends Callback {
    void onNotifications(NotificationSettings settings);

    void onNotificationSettings(NotificationSettings settings);
}
