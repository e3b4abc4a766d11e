/*
 * BleScannerBase reads getDuration once at startScan and calls at most one of onScanStop and
 * onScanCancel per run.
 */
package bluetooth.config;

import bluetooth.scan.ScanResult;

/**
 * One scanner run: how long it lasts (ms) and where its results and its end go.
 */
public interface ScanConfig {
	int getDuration();

	void onDeviceFounded(ScanResult result);

	void onScanStop();

	void onScanCancel();
}
