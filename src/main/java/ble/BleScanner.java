/*
 * Wraps the platform's legacy LE scan API in a lazily created singleton. Each advertisement the
 * adapter reports through the shared callback is wrapped with its signal strength and raw record
 * and passed to the base class's notifyDeviceFound. startScan runs the base step before starting
 * the adapter scan. stopScan and release stop the adapter scan before their base steps, and all of
 * them use the same callback instance.
 */
package ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import bluetooth.config.ScanConfig;
import bluetooth.scan.BleScannerBase;
import bluetooth.scan.ScanResult;
import bluetooth.util.BluetoothHelper;
import helpers.Log2;

/**
 * BLE扫描工具
 */
public class BleScanner extends BleScannerBase {

	/**
	 * Holder idiom: the instance is built the first time getInstance touches this class, and class
	 * initialization makes that happen once.
	 */
	private static class InstanceHolder {
		private static BleScanner instance = new BleScanner();
	}

	public static BleScanner getInstance() {
		return InstanceHolder.instance;
	}

	private BleScanner() {
		adapter = BluetoothHelper.getBluetoothAdapter();
	}

	/**
	 * A single callback instance is kept because the adapter matches a stop request to the
	 * callback that started the scan; a fresh instance would not stop it.
	 */
	private final BluetoothAdapter.LeScanCallback scanCallback
			= new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			notifyDeviceFound(new ScanResult(device, rssi, scanRecord));
		}
	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	protected void stopScan() {
		adapter.stopLeScan(scanCallback);
		super.stopScan();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void startScan(ScanConfig config) {
		super.startScan(config);
		adapter.startLeScan(scanCallback);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void release() {
		// A failure while stopping is logged and not thrown, so the base release still runs.
		try {
			adapter.stopLeScan(scanCallback);
		} catch (Exception e) {
			Log2.logError(e);
		}
		super.release();
	}
}
