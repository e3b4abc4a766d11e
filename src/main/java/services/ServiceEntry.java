/*
 * Holds the UUID of one service, set by the constructor and read through getUuid.
 */
package services;

import java.util.UUID;

/**
 * One GATT service found on a device.
 */
public final class ServiceEntry {
    private final UUID uuid;

    public ServiceEntry(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
