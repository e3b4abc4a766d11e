/*
 * Runs classic Bluetooth device discovery through one shared instance built on BleScannerBase.
 * startScan lets the base class start first, then registers an ACTION_FOUND receiver and starts a
 * new discovery on the adapter. Each found broadcast becomes a ScanResult passed to
 * notifyDeviceFound. stopScan and cancelScan tear down in the opposite order: the receiver first,
 * then discovery, then the base class.
 */
package bluetooth.discovery;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import bluetooth.config.ScanConfig;
import bluetooth.scan.BleScannerBase;
import bluetooth.scan.ScanResult;
import bluetooth.util.BluetoothHelper;

public class BluetoothDiscovery extends BleScannerBase {
	private DiscoveryReceiver receiver;

	public static BluetoothDiscovery getInstance() {
		return InstanceHolder.instance;
	}

	private void registerReceiver() {
		// The null check keeps repeated startScan calls from registering a second receiver, which
		// would report each device twice.
		if (receiver == null) {
			receiver = new DiscoveryReceiver();
			BluetoothHelper.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		}
	}

	private void unregisterReceiver() {
		if (receiver != null) {
			BluetoothHelper.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	protected void cancelScan() {
		unregisterReceiver();
		if (adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
		super.cancelScan();
	}

	@Override
	public void startScan(ScanConfig cfg) {
		super.startScan(cfg);
		registerReceiver();
		// Discovery that is already running is cancelled first, so each startScan begins a fresh
		// discovery pass.
		if (adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
		adapter.startDiscovery();
	}

	@Override
	public void stopScan() {
		unregisterReceiver();
		if (adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
		super.stopScan();
	}

	private BluetoothDiscovery() {
		adapter = BluetoothHelper.getBluetoothAdapter();
	}

	private static class InstanceHolder {
		/**
		 * The holder class builds the instance only when getInstance first touches it, and JVM
		 * class loading makes that happen once.
		 */
		private static BluetoothDiscovery instance = new BluetoothDiscovery();
	}

	private class DiscoveryReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Short.MIN_VALUE stands in for a broadcast that carried no RSSI extra.
				short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
				ScanResult result = new ScanResult(device, rssi, null);
				notifyDeviceFound(result);
			}
		}
	}
}
