/*
 * Wraps one SharedPreferences file, named by prefsName and opened in private mode, behind static
 * get and put methods. Whichever method runs first opens the file with its Context and caches it
 * in a static field that all later calls reuse. Every put and clearAll commits synchronously, so
 * the change is on disk when the call returns.
 */
package device.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private static SharedPreferences prefs;
	/**
	 * Read only when the file is first opened; changing it after any call leaves the cached file
	 * in use.
	 */
	public static String prefsName = "vpsdk";

	/**
	 * 清理所有配置
	 * */
	public static void clearAll(Context context) {
		if (prefs == null) {
			// Only this first call uses its context argument; later calls ignore theirs.
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().clear().commit();
	}

	public static boolean getBoolean(Context context, String name, boolean defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(name, defaultValue);
	}

	public static int getInt(Context context, String name, int defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(name, defaultValue);
	}

	public static String getString(Context context, String name, String defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(name, defaultValue);
	}

	public static void putBoolean(Context context, String name, boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(name, value).commit();
	}

	public static void putInt(Context context, String name, int value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(name, value).commit();
	}

	public static void putString(Context context, String name, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(name, value).commit();
	}
}
