/*
 * Standalone interface, not a Callback, with paired enable and disable notifications.
 */
package ble.command;

public interface ToggleSink {
    void onEnable();

    void onDisable();
}
