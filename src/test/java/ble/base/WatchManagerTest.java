package ble.base;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bluetooth.scan.ScanResult;
import constants.BleUuids;
import search.ScanCallback;
import standin.StandInWatch;

import static ble.base.TestWatch.MAC;
import static ble.base.TestWatch.idle;
import static ble.base.TestWatch.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static standin.StandInWatch.frame;

/** WatchManager's start, scan, connect and client calls against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchManagerTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every one; callbacks
     * append to it in the order they fire.
     */
    final List<Object> got = new ArrayList<>();

    @Test
    public void getInstanceStoresAppPhoneAndProtocolInfoOnce() {
        TestWatch t = new TestWatch();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), prefs().getString("info_app_package_name", null));
        assertEquals(Build.MODEL, prefs().getString("info_phone_model", null));
        assertEquals(Build.VERSION.SDK_INT + "", prefs().getString("info_phone_google_api_level", null));
        assertEquals("2.2.25.15", prefs().getString("info_sdk_protocol_version", null));
        // The manager that TestWatch built is the one getInstance hands back, so the application
        // keeps a single manager.
        assertSame(t.manager, WatchManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void scanReportsTheWatchAndDropsADeviceWithoutItsServiceList() {
        TestWatch t = new TestWatch();
        StandInWatch other = new StandInWatch("AA:BB:CC:DD:EE:02");
        // This device's advertising record lacks the watch's service list, so the scan must leave
        // its address out of got.
        other.scanRecord = new byte[]{2, 0x01, 0x06, 3, 0x02, (byte) 0xFF, (byte) 0xFF};
        other.start();
        t.manager.scanDevices(new ScanCallback() {
            public void onScanStart() { got.add("start"); }
            public void onDeviceFounded(ScanResult result) {
                // Keeping one entry per address makes the expected list exact even if a device is
                // reported more than once while the scan runs.
                if (!got.contains(result.device.getAddress())) got.add(result.device.getAddress());
            }
            public void onScanStop() { got.add("stop"); }
            public void onScanCancel() { got.add("cancel"); }
        });
        // 6100 ms lets the scan end on its own, which the expected stop, rather than cancel,
        // confirms.
        idle(6100);
        assertEquals(Arrays.asList("start", MAC, "stop"), got);
    }

    @Test
    public void connectAnswersStoresAndSubscribesASecondLater() {
        TestWatch t = new TestWatch();
        t.manager.connect(MAC, (code, profile, isOad) -> got.add(code + " " + profile.getServices().get(0).getUuid() + " " + isOad),
                progress -> got.add("subscribed " + progress));
        t.manager.router.pwdConfirm = data -> got.add(data.getDeviceNumber());
        idle(500);
        // After 500 ms only the connect answer is in: code 0, the watch's service as the first
        // service, and false for isOad.
        assertEquals(Arrays.asList("0 " + BleUuids.SERVICE_UUID + " false"), got);
        assertEquals(MAC, prefs().getString("info_device_mac", null));
        assertEquals(244, prefs().getInt("device_mtu_value", 0));
        byte[] reply = frame(0xA1);
        t.watch.send(reply);
        idle(400);
        // At 900 ms the subscription has not happened, so the first A1 frame never reaches
        // pwdConfirm and got still holds one entry.
        assertEquals(1, got.size());
        idle(200);
        t.watch.send(reply);
        idle();
        // By 1100 ms the subscription reports progress 0, and the resent frame reaches pwdConfirm,
        // which adds device number 0.
        assertEquals(Arrays.asList("subscribed 0", 0), got.subList(1, 3));

        got.clear();
        t.manager.connect(MAC, (code, profile, isOad) -> got.add("again"), progress -> got.add("again"));
        idle(2000);
        // A second connect to the connected address calls neither callback within two seconds.
        assertEquals(0, got.size());
    }

    @Test
    public void connectToAnAbsentWatchFailsAfterItsRetries() {
        TestWatch t = new TestWatch();
        t.manager.connect("AA:BB:CC:DD:EE:09", (code, profile, isOad) -> got.add(code + " " + profile), progress -> { });
        idle(119000);
        assertEquals(0, got.size());
        idle(2000);
        // Nothing comes back for 119 seconds; by 121 the connect callback gets code -1 and a null
        // profile.
        assertEquals(Arrays.asList("-1 null"), got);
    }

    @Test
    public void settingListenerLanguageAndReleaseReachTheClient() {
        TestWatch t = new TestWatch().connect();
        t.manager.readSettingByIndex(100, got::add);
        t.manager.setListener((mac, service, chr, value) -> got.add(mac + " " + value[0]));
        idle();
        assertEquals(Arrays.asList(100), got);
        // The helper's connection leaves 97 stored as the MTU, not the 244 seen after
        // manager.connect.
        assertEquals(97, prefs().getInt("device_mtu_value", 0));
        t.watch.send(new byte[]{(byte) 0xB7, 0});
        idle();
        // value[0] is a signed byte, so 0xB7 is appended as -73.
        assertEquals(MAC + " " + (byte) 0xB7, got.get(1));

        t.manager.disconnectAndSetLanguage(got::add);
        idle(100);
        // Disconnecting first sends BleUuids.LANGUAGE as the last write, then reports 0, and the
        // connect state falls to 0.
        assertArrayEquals(BleUuids.LANGUAGE, t.watch.received.get(t.watch.received.size() - 1));
        assertEquals(0, got.get(2));
        assertEquals(0, WatchManager.bleClient.getConnectState(MAC));
        t.manager.sendPasswordConfirm(got::add, new byte[]{1});
        idle();
        // With the watch disconnected, the password confirm answers -1.
        assertEquals(-1, got.get(3));

        t.connect();
        // After reconnecting the state is 2; release brings it back to 0.
        assertEquals(2, WatchManager.bleClient.getConnectState(MAC));
        t.manager.release();
        idle();
        assertEquals(0, WatchManager.bleClient.getConnectState(MAC));
    }
}
