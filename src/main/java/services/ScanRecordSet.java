/*
 * Wraps the list of discovered services. The list given to the constructor is stored and returned
 * as the same object, not copied.
 */
package services;

import java.util.List;

/**
 * The services a connect request discovered on the device.
 */
public final class ScanRecordSet {
    private final List<ServiceEntry> services;

    public ScanRecordSet(List<ServiceEntry> services) {
        this.services = services;
    }

    public List<ServiceEntry> getServices() {
        return services;
    }
}
