/*
 * Drives WatchManager through a whole session under Robolectric and prints each callback: scan,
 * connect, password check, the licence step, readings, disconnect and release, and last the
 * Flutter plug-in's event channel. Nothing advances on its own. Each manager call posts work to
 * the main looper, and the run(ms) after it moves the paused clock so that work and its time-outs
 * happen. StandInWatch keeps the frames it receives in received, and the licence server keeps its
 * requests; the licence step reads both back.
 */
package example;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.device.DetectModel;
import ble.base.WatchManager;
import ble.command.NotificationCallback;
import bluetooth.scan.ScanResult;
import constants.BleUuids;
import health.data.NotificationSettings;
import live.hms.hmssdk_flutter.HmsUpdateListenerOnJoinKt;
import live.hms.hmssdk_flutter.HmssdkFlutterPlugin;
import search.ScanCallback;
import standin.LicenceServer;
import standin.StandInWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example (mvn -B test -Pexample): an app's calls on WatchManager under Robolectric, against
 * the stand-in watch and the refusing licence server, each result printed; then the Flutter
 * host's part for the plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchExample {
    /**
     * Passed both to StandInWatch and to connect, so the manager reaches the watch this test
     * started.
     */
    static final String MAC = "AA:BB:CC:DD:EE:01";

    /** The app's main thread: runs what is due within ms. */
    static void run(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task due by then, so
        // postDelayed time-outs fire without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        StandInWatch watch = new StandInWatch(MAC).start();
        // Must match the "1234" that verifyPassword sends below.
        watch.password = 1234;
        // The try-with-resources closes the licence server once the watch session is over, before
        // the Flutter part runs.
        try (LicenceServer licence = new LicenceServer()) {
            WatchManager manager = WatchManager.getInstance(RuntimeEnvironment.getApplication());

            // Holds the addresses already printed; onDeviceFounded can be called again for the
            // same device, and only the first call prints.
            Set<String> found = new HashSet<>();
            manager.scanDevices(new ScanCallback() {
                public void onScanStart() { System.out.println("scan: started"); }
                public void onDeviceFounded(ScanResult result) {
                    if (found.add(result.device.getAddress())) {
                        System.out.println("scan: found " + result.device.getAddress() + " (" + result.device.getName() + ")");
                    }
                }
                public void onScanStop() { System.out.println("scan: stopped"); }
                public void onScanCancel() { System.out.println("scan: cancelled"); }
            });
            // Gives the scan clock time to run before connect is called.
            run(6100);

            // The first lambda gets the connect result and reads the first discovered service; the
            // second gets the result of turning notifications on.
            manager.connect(MAC, (code, profile, isOad) -> System.out.println("connect: code " + code + ", services "
                    + profile.getServices().get(0).getUuid() + ", update mode " + isOad),
                    code -> System.out.println("connect: notifications on, code " + code));
            run(1500);

            manager.verifyPassword(code -> System.out.println("password: frame written, code " + code),
                    data -> System.out.println("password: " + data.getMStatus() + ", device " + data.getDeviceNumber()
                            + ", version " + data.getDeviceVersion()),
                    list -> System.out.println("features: blood pressure " + list.getBloodPressureDetect()
                            + ", heart rate " + list.getHeartRateFunction() + ", sport model " + list.getSportModeFunction()),
                    new NotificationCallback() {
                        public void onNotifications(NotificationSettings settings) { System.out.println("notifications: page 1 read"); }
                        public void onNotificationSettings(NotificationSettings settings) { System.out.println("notifications: page 2 read"); }
                    },
                    settings -> System.out.println("watch settings: temperature unit " + settings.getTemperatureUnit()),
                    "1234", false, null);
            run(100);

            // The library reports the device to the licence server; the refusal makes it disconnect.
            for (int i = 0; i < 500 && !Arrays.equals(BleUuids.LANGUAGE, watch.received.get(watch.received.size() - 1)); i++) {
                Thread.sleep(10);
                run(10);
            }
            run(100);
            // Reads the outcome from both sides: how many requests the licence server got, and
            // whether the watch's last frame is LANGUAGE.
            System.out.println("licence: " + licence.received.size() + " report sent, answer basicType 0: the library "
                    + (Arrays.equals(BleUuids.LANGUAGE, watch.received.get(watch.received.size() - 1)) ? "disconnected" : "stayed connected"));

            manager.readCurrentSport(code -> System.out.println("sport: command written, code " + code),
                    data -> System.out.println("sport: " + data));
            run(100);
            manager.startHeartRate(code -> System.out.println("heart rate: command written, code " + code),
                    data -> System.out.println("heart rate: " + data));
            // Leaves 2500 ms of clock for heart-rate values before the stop.
            run(2500);
            manager.stopHeartRate(code -> System.out.println("heart rate: stop written, code " + code));
            run(100);
            manager.startBloodPressure(code -> System.out.println("blood pressure: command written, code " + code),
                    data -> System.out.println("blood pressure: " + data), DetectModel.DETECT_MODEL_PRIVATE);
            run(4500);
            manager.disconnectAndSetLanguage(code -> System.out.println("disconnect: language written, code " + code));
            run(100);
            manager.release();
            run(100);
        }

        // Flutter's part: it listens on the plug-in's event channel, the plug-in sends, Flutter cancels.
        HmssdkFlutterPlugin plugin = new HmssdkFlutterPlugin();
        // onListen hands the plug-in the lambda as its event sink; sendOnJoin then delivers the
        // join map through it, and onCancel ends the listening.
        plugin.onListen(null, event -> System.out.println("Flutter got " + event));
        HashMap<String, Object> join = new HashMap<>();
        join.put("event", "on_join_room");
        HmsUpdateListenerOnJoinKt.sendOnJoin(plugin, join);
        plugin.onCancel(null);
    }
}
