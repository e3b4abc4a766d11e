package ble.base;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import device.prefs.DeviceSettings;
import device.prefs.DeviceSettingsWriter;
import device.prefs.PreferenceStore;
import standin.StandInWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: fresh static singletons, a started stand-in watch at MAC and
 * WatchManager.getInstance(app); connect() links the two until the watch's frames reach
 * handleNotifyData. The phone starts offline: with no stored licence record the library's own
 * offline rule keeps the link after a verified password; online() brings the network back.
 */
public final class TestWatch {
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    public final StandInWatch watch;
    public final WatchManager manager;
    private final NetworkInfo network;

    public TestWatch() {
        clear(WatchManager.class, "instance");
        clear(DeviceSettings.class, "instance");
        clear(DeviceSettings.class, "appContext");
        clear(DeviceSettingsWriter.class, "instance");
        clear(DeviceSettingsWriter.class, "appContext");
        clear(PreferenceStore.class, "prefs");
        WatchManager.bleClient = null;
        WatchManager.operationFactory = new OperationFactory();
        WatchManager.settings = null;
        WatchManager.watchDb = null;
        WatchManager.deviceState = null;
        WatchManager.appContext = null;
        WatchManager.reconnecting = false;
        WatchManager.initialized = false;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        watch = new StandInWatch(MAC).start();
        manager = WatchManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Connects to the watch and idles until the notify subscription is live. */
    public TestWatch connect() {
        manager.connect(MAC, (code, profile, isOad) -> { }, progress -> { });
        idle(1500);
        return this;
    }

    /** Brings the phone's network back, so a verified password is reported to the licence server. */
    public TestWatch online() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        return this;
    }

    /** Runs the main looper's tasks due within ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper's tasks due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
