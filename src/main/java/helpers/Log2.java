/*
 * Sends a caught throwable and its stack trace to the Android error log, and logs a null message
 * as the text "null".
 */
package helpers;

import android.util.Log;

/**
 * Logs errors that the scanners catch and drop.
 */
public final class Log2 {
	private Log2() {
	}

	public static void logError(Throwable e) {
		Log.e("Log2", String.valueOf(e.getMessage()), e);
	}
}
