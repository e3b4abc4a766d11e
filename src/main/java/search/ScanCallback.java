/*
 * A listener for a scan's lifecycle. Each device found arrives as a ScanResult through
 * onDeviceFounded.
 */
package search;

import bluetooth.scan.ScanResult;

/**
 * Events of a scan: its start, each device seen, its end, or its cancellation by a newer scan
 * or closeAll.
 */
public interface ScanCallback {
    void onScanStart();

    void onDeviceFounded(ScanResult result);

    void onScanStop();

    void onScanCancel();
}
