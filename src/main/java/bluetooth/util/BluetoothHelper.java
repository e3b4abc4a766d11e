/*
 * Static holder: setContext stores the application context that registerReceiver and
 * unregisterReceiver use, and getBluetoothAdapter returns the default adapter on each call.
 */
package bluetooth.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * The default Bluetooth adapter and the application context the scanners register receivers on.
 */
public final class BluetoothHelper {
	private static Context context;

	private BluetoothHelper() {
	}

	/** Set by the BLE client when it is created. */
	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static BluetoothAdapter getBluetoothAdapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Uses the stored context, so setContext must have run first; Connection's constructor
		// does that.
		context.registerReceiver(receiver, filter);
	}

	public static void unregisterReceiver(BroadcastReceiver receiver) {
		context.unregisterReceiver(receiver);
	}
}
