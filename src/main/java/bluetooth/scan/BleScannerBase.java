/*
 * Holds the current run's ScanConfig and one time-out runnable on the main looper. startScan arms
 * the time-out, and stopScan or cancelScan disarm it and end the run. Subclasses feed results
 * through notifyDeviceFound.
 */
package bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import bluetooth.config.ScanConfig;
import bluetooth.util.BluetoothHelper;

/**
 * Common part of the LE scanner and the classic discovery: one run at a time, ended by its
 * time-out (stopScan) or by release (cancelScan). Subclasses start and stop the adapter.
 */
public abstract class BleScannerBase {
	protected BluetoothAdapter adapter;
	private ScanConfig config;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			stopScan();
		}
	};

	public void startScan(ScanConfig config) {
		// The default adapter is taken again for each run, so a run never uses a replaced one.
		adapter = BluetoothHelper.getBluetoothAdapter();
		this.config = config;
		handler.postDelayed(timeout, config.getDuration());
	}

	protected void stopScan() {
		handler.removeCallbacks(timeout);
		ScanConfig ended = config;
		// Cleared before the callback, so a callback that starts the next run keeps its new
		// config, and a second end call does nothing.
		config = null;
		if (ended != null) {
			ended.onScanStop();
		}
	}

	protected void cancelScan() {
		handler.removeCallbacks(timeout);
		ScanConfig ended = config;
		config = null;
		if (ended != null) {
			ended.onScanCancel();
		}
	}

	/** Ends a running run as cancelled; a later startScan begins a new one. */
	public void release() {
		cancelScan();
	}

	protected void notifyDeviceFound(ScanResult result) {
		// Results arriving after the run ended are dropped.
		if (config != null) {
			config.onDeviceFounded(result);
		}
	}
}
