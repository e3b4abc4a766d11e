/*
 * Immutable holder filled by the scanners; toString prints the address, rssi and record, with
 * "record=null" for a classic discovery.
 */
package bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

/**
 * One device seen by a scan: the device, its signal strength and its advertising record (null for
 * a classic discovery).
 */
public class ScanResult {
	public final BluetoothDevice device;
	public final int rssi;
	public final byte[] scanRecord;

	public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
		this.device = device;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
	}

	@Override
	public String toString() {
		// device must be non-null, since its address is read.
		return device.getAddress() + " rssi=" + rssi + " record=" + Arrays.toString(scanRecord);
	}
}
