/*
 * Construction order matters. reset must run before WatchManager.getInstance, so the manager is
 * rebuilt instead of reused from an earlier test. The active network is saved before it is nulled,
 * so online() can restore that same object. The idle helpers advance Robolectric's main looper,
 * which is what lets the library's posted work and the watch's replies run. recorder turns any set
 * of listener interfaces into a call log.
 */
package ble.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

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
    /**
     * The network that was active before the phone went offline; online restores exactly this
     * object.
     */
    private final NetworkInfo network;

    public TestWatch() {
        reset();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        watch = new StandInWatch(MAC).start();
        manager = WatchManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Clears WatchManager's, the settings' and PreferenceStore's statics, which outlive a test's application. */
    public static void reset() {
        // These fields are private, so they are cleared by reflection; a renamed field fails the
        // test with AssertionError instead of leaving stale state behind.
        clear(WatchManager.class, "instance");
        clear(DeviceSettings.class, "instance");
        clear(DeviceSettings.class, "appContext");
        clear(DeviceSettingsWriter.class, "instance");
        clear(DeviceSettingsWriter.class, "appContext");
        clear(PreferenceStore.class, "prefs");
        WatchManager.bleClient = null;
        // A fresh OperationFactory replaces the old one instead of null.
        WatchManager.operationFactory = new OperationFactory();
        WatchManager.settings = null;
        WatchManager.watchDb = null;
        WatchManager.deviceState = null;
        WatchManager.appContext = null;
        WatchManager.reconnecting = false;
        WatchManager.initialized = false;
    }

    /** Connects to the watch and idles until the notify subscription is live. */
    public TestWatch connect() {
        // The connect and progress callbacks are ignored; the test relies on idling instead.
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

    /** The library's preferences file. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vpsdk", Context.MODE_PRIVATE);
    }

    /** A listener of the given interfaces that hands each call's method name and arguments (null for none) to call. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(BiConsumer<String, Object[]> call, Class<?>... types) {
        // The handler returns null for every call; args is null for methods without parameters.
        return (T) Proxy.newProxyInstance(TestWatch.class.getClassLoader(), types, (proxy, method, args) -> {
            call.accept(method.getName(), args);
            return null;
        });
    }

    /** A listener of the given interfaces that adds each call to got as "method [arguments]", or "method" without any. */
    public static <T> T recorder(List<? super String> got, Class<?>... types) {
        // A call with no arguments records as the bare name, for example onDrinkDone.
        return recorder((name, args) -> got.add(args == null ? name : name + " " + Arrays.toString(args)), types);
    }

    static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The target is null because the fields are static.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
