/*
 * Runs WatchManager end to end against TestWatch's watch. Each test connects, usually verifies a
 * password, then calls a job and idles the main looper so writes reach the watch and its frames
 * come back. got logs callback names in call order, and values logs their first arguments, so the
 * tests check both which callbacks fired and what they carried. lastWrite reads the watch's record
 * of the bytes it received, which shows which command a job chose. The licence tests add a
 * LicenceServer or store a record to check when the library drops the link.
 */
package ble.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.DetectModel;
import app.device.SupportState;
import ble.command.AllCallbacks;
import ble.command.ConfigSink;
import ble.command.ControlSink;
import ble.command.NotificationCallback;
import ble.command.RecordCallback;
import ble.command.SystemInfoCallback;
import ble.command.WatchSettingsCallback;
import ble.util.DateUtil;
import channel.Channel;
import constants.BleUuids;
import health.data.FunctionList;
import health.data.PwdData;
import health.data.UserDateInfo;
import standin.LicenceServer;

import static ble.base.TestWatch.MAC;
import static ble.base.TestWatch.idle;
import static ble.base.TestWatch.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static standin.StandInWatch.frame;

/** WatchManager's password, measurement, event and licence jobs against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchManagerJobsTest {
    final List<Object> got = new CopyOnWriteArrayList<>();
    /**
     * Holds only first arguments, so its indices line up with got only for calls that had
     * arguments.
     */
    final List<Object> values = new CopyOnWriteArrayList<>();
    /** Every callback of verifyPassword in one: records each call's name and value. */
    final Object sinks = record("", Channel.class, SystemInfoCallback.class, ConfigSink.class,
            NotificationCallback.class, WatchSettingsCallback.class);

    <T> T record(String tag, Class<?>... types) {
        return TestWatch.recorder((name, args) -> {
            got.add(tag + name);
            if (args != null) values.add(args[0]);
        }, types);
    }

    void verify(TestWatch t, String password) {
        t.manager.verifyPassword((Channel) sinks, (SystemInfoCallback) sinks, (ConfigSink) sinks,
                (NotificationCallback) sinks, (WatchSettingsCallback) sinks, password, false, null);
    }

    /**
     * Logs in with 0000 and clears both logs afterward, so each test sees only its own job's
     * calls.
     */
    TestWatch login() {
        TestWatch t = new TestWatch().connect();
        t.manager.verifyPasswordAndSave((Channel) sinks, (SystemInfoCallback) sinks, (ConfigSink) sinks,
                (NotificationCallback) sinks, "0000", false);
        // 100 ms of looper time lets the verify exchange finish before the logs are cleared.
        idle(100);
        got.clear();
        values.clear();
        return t;
    }

    static byte[] lastWrite(TestWatch t) {
        // Throws if the watch has received nothing yet.
        return t.watch.received.get(t.watch.received.size() - 1);
    }

    @Test
    public void verifyPasswordReportsAndSavesWhatTheWatchSends() {
        TestWatch t = new TestWatch().connect();
        t.watch.password = 1234;
        verify(t, "1234");
        idle(100);
        // 1234 is 0x04D2, written low byte first after the 0xA1 byte as D2 04.
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xD2, 0x04, 0}, Arrays.copyOf(t.watch.received.get(0), 4));
        assertEquals(Arrays.asList("onResult", "onPwdData", "onFunctionList", "onFunctionList", "onFunctionList",
                "onNotifications", "onNotificationSettings", "onWatchSettings", "onWatchSettings"), got);
        assertEquals("CHECK_SUCCESS 291", ((PwdData) values.get(1)).getMStatus() + " " + ((PwdData) values.get(1)).getDeviceNumber());
        FunctionList functions = (FunctionList) values.get(4);
        // The first and third onFunctionList calls deliver the same object, filled in place.
        assertSame(values.get(2), functions);
        assertEquals(SupportState.SUPPORT, functions.getBloodPressureDetect());
        assertEquals(SupportState.SUPPORT, functions.getSportModeFunction());
        assertEquals("291", prefs().getString("info_device_number", null));
        assertTrue(prefs().getBoolean("is_have_function_bp", false) && prefs().getBoolean("is_have_function_rate", false));
        // The watch reports WeChat messages supported and open.
        assertTrue(prefs().getBoolean("is_msg_open_wechat", false));
        // Cleared, but the MTU kept.
        assertEquals(null, prefs().getString("info_device_mac", null));
        assertEquals(244, prefs().getInt("device_mtu_value", 0));
    }

    @Test
    public void wrongOrLongPasswordsAreRefused() {
        TestWatch t = new TestWatch().connect();
        t.watch.password = 1234;
        verify(t, "4321");
        idle(100);
        assertEquals(Arrays.asList("onResult", "onPwdData"), got);
        assertEquals("CHECK_FAIL", ((PwdData) values.get(1)).getMStatus().name());
        // A five-digit password throws synchronously, inside the call.
        assertThrows(IllegalArgumentException.class, () -> verify(t, "12345"));
    }

    @Test
    public void readCurrentSportTakesTheFormTheStoredFlagSays() {
        TestWatch t = new TestWatch().connect();
        t.watch.sportModelSupported = false;
        // The support flag is read during verify and stored, so each change needs a fresh verify.
        verify(t, "0000");
        idle(100);
        t.manager.readCurrentSport(null, data -> got.add(data.toString()));
        idle();
        // Without support, the plain 0xA7 read is sent and calcType stays 0.
        assertEquals((byte) 0xA7, lastWrite(t)[0]);
        String plain = (String) got.get(got.size() - 1);
        assertTrue(plain, plain.startsWith("SportData{step=10000,") && plain.contains("calcType=0"));

        t.watch.sportModelSupported = true;
        verify(t, "0000");
        idle(100);
        t.manager.readCurrentSport(null, data -> got.add(data.toString()));
        idle();
        // With support, the sport-model command is sent and the reply carries calcType 2.
        assertArrayEquals(BleUuids.SPORT_MODEL, lastWrite(t));
        assertEquals("SportData{step=10000, dis=7.5, kcal=432.1, calcType=2, triaxialX=0, triaxialY=0, triaxialZ=0}",
                got.get(got.size() - 1));
    }

    @Test
    public void bloodPressureReportsTheWatchesProgressAndResult() {
        TestWatch t = login();
        t.manager.startBloodPressure(null, data -> got.add(data.toString()), DetectModel.DETECT_MODEL_PRIVATE);
        // Long enough for all four reports; afterward the detecting flag must be cleared.
        idle(4500);
        assertArrayEquals(BleUuids.DETECT_PRIVATE_COMMAND, lastWrite(t));
        assertEquals(4, got.size());
        assertEquals("BpData{status=STATE_BP_NORMAL, progress=50, highPressure=0, lowPressure=0}", got.get(1));
        assertEquals("BpData{status=STATE_BP_NORMAL, progress=100, highPressure=120, lowPressure=80}", got.get(3));
        assertFalse(prefs().getBoolean("is_detecting_bp", true));
    }

    @Test
    public void heartRateRunsUntilStopped() {
        TestWatch t = login();
        t.manager.startHeartRate(null, data -> got.add(data.toString()));
        idle(2500);
        // Three readings within 2500 ms show the reading repeats without a new start.
        assertEquals(Arrays.asList("HeartData{heartStatus=STATE_HEART_NORMAL, data=72}",
                "HeartData{heartStatus=STATE_HEART_NORMAL, data=72}", "HeartData{heartStatus=STATE_HEART_NORMAL, data=72}"), got);
        t.manager.stopHeartRate(null);
        // No further reading during 3000 ms proves the stop took effect.
        idle(3000);
        assertArrayEquals(BleUuids.STOP_HEART_READ, lastWrite(t));
        assertEquals(3, got.size());
        assertFalse(prefs().getBoolean("is_detecting_rate", true));
    }

    @Test
    public void measurementsTheWatchLacksAreRefusedWithAToast() {
        TestWatch t = new TestWatch().connect();
        t.watch.bloodPressureSupported = false;
        t.watch.heartRateSupported = false;
        verify(t, "0000");
        idle(100);
        got.clear();
        // Counting writes first lets the test show that the refused jobs wrote nothing.
        int written = t.watch.received.size();
        t.manager.startBloodPressure(null, got::add, DetectModel.DETECT_MODEL_PUBLIC);
        t.manager.startHeartRate(null, got::add);
        idle(3000);
        assertEquals(written, t.watch.received.size());
        // One toast for each refused job.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("This feature is not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty());
    }

    @Test
    public void eventsTheWatchSendsReachTheirListeners() {
        TestWatch t = login();
        t.manager.setCustomDataListener(record("custom ", AllCallbacks.class));
        t.manager.setSecondaryDataListener(record("second ", RecordCallback.class));
        t.manager.setSosListener(record("sos ", ControlSink.class));
        t.manager.setExtraCallback(value -> got.add("extra " + value));
        t.watch.send(frame(0xB7, 4));
        t.watch.send(frame(0xC5, 3));
        t.watch.send(frame(0xC6, 1, 5));
        t.watch.send(frame(0xC4, 1, 1, 1));
        idle();
        // One event can reach several listeners: the SOS frame goes to the custom listener and
        // then to the sos listener.
        assertEquals(Arrays.asList("custom onControlStart", "sos onControlStart", "custom onFinish", "second onFinish",
                "custom onValue", "extra 5", "custom onStart", "second onStart"), got);
        // The SOS event is answered by echoing its bytes with a 1 appended.
        assertArrayEquals(frame(0xB7, 4, 1), lastWrite(t));

        byte[] raw = {1, 2, 3};
        t.manager.sendPasswordConfirm(null, raw);
        idle();
        // Raw bytes are written unchanged.
        assertArrayEquals(raw, lastWrite(t));
    }

    @Test
    public void theRefusingLicenceServerMakesTheLibraryDisconnect() throws Exception {
        try (LicenceServer server = new LicenceServer()) {
            TestWatch t = new TestWatch().online().connect();
            t.manager.verifyPasswordAndSave((Channel) sinks, (SystemInfoCallback) sinks, (ConfigSink) sinks,
                    (NotificationCallback) sinks, "0000", false);
            // Polls up to 500 times while the state stays 2, the value login leaves, sleeping real
            // time for the server's thread and idling the looper between checks.
            for (int i = 0; i < 500 && WatchManager.bleClient.getConnectState(MAC) == 2; i++) {
                Thread.sleep(10);
                idle(10);
            }
            assertEquals(0, WatchManager.bleClient.getConnectState(MAC));
            assertTrue(server.received.get(0).contains("DeviceNumber=291"));
            // The refusal it stored grants nothing later.
            assertFalse(WatchManager.deviceState.checkFeature());
        }
    }

    @Test
    public void offlineAnExpiredStoredRecordDisconnects() throws Exception {
        TestWatch t = login();
        assertEquals(2, WatchManager.bleClient.getConnectState(MAC));

        UserDateInfo info = new UserDateInfo();
        info.setDeviceNumber(291);
        info.setBasicType("1");
        // An expiry one day in the past makes the stored record expired.
        info.setExpireDate(DateUtil.dateOffsetString(-1));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java-serialized, then carried as an ISO-8859-1 string and URL-encoded, the form passed
        // to setUpdateDateInfo.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        // The record is stored before the looper runs the verify reply, so the reply is handled
        // with the expired record in place.
        verify(t, "0000");
        WatchManager.settings.setUpdateDateInfo("291", URLEncoder.encode(bytes.toString("ISO-8859-1"), "UTF-8"));
        idle(100);
        assertEquals(0, WatchManager.bleClient.getConnectState(MAC));
    }
}
