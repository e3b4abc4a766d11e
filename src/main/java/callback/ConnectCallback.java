/*
 * Single method; profile is the ScanRecordSet the BLE client builds from the discovered service
 * UUIDs.
 */
package callback;

import services.ScanRecordSet;

/**
 * Result of WatchManager's connect: the code (0 = connected), the discovered services, and
 * whether the watch shows a firmware-update service.
 */
public interface ConnectCallback {
    void onResponse(int code, ScanRecordSet profile, boolean isOad);
}
