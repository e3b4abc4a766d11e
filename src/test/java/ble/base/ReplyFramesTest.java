package ble.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.device.BpState;
import app.device.CheckResult;
import app.device.TemperatureUnit;
import device.prefs.DeviceSettings;
import device.prefs.DeviceSettingsWriter;
import ble.command.NotificationCallback;
import ble.command.RangePairSink;
import health.data.BpData;
import health.data.PwdData;
import health.model.WatchSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reply frames built here go through OperationFactory and CommandRouter to the sink of their operation. */
@RunWith(RobolectricTestRunner.class)
public class ReplyFramesTest {

    private final OperationFactory factory = new OperationFactory();
    private final CommandRouter router = new CommandRouter();
    private final List<Object> got = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The settings singletons keep the first context they get; each test gets a new one, so both
        // are bound again here to read what the other wrote.
        for (Class<?> type : new Class<?>[]{DeviceSettings.class, DeviceSettingsWriter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        factory.setContext(RuntimeEnvironment.getApplication());
    }

    /** A frame of the given length that starts with the given bytes. */
    private static byte[] frame(int length, int... head) {
        byte[] frame = new byte[Math.max(length, head.length)];
        for (int i = 0; i < head.length; i++) frame[i] = (byte) head[i];
        return frame;
    }

    /** A sink of several methods that records each call as "method:last argument". */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> got.add(method.getName() + (args == null ? "" : ":" + args[args.length - 1])) ? null : null));
    }

    /** Dispatches the frame and returns what its sink received last, as text. */
    private String send(String operate, byte[] frame) {
        got.clear();
        router.dispatch(operate, frame, factory.createHandler(operate));
        return got.isEmpty() ? null : String.valueOf(got.get(got.size() - 1));
    }

    @Test
    public void settingReplies() {
        router.longSeat = got::add;
        router.personInfo = got::add;
        router.weather = got::add;
        router.bpModelSetting = got::add;
        router.spo2hBreathBreak = got::add;
        router.checkWear = got::add;
        router.functionBp = got::add;
        assertTrue(send("long_seat_oprate", frame(9, 0, 1, 8, 30, 18, 0, 60, 1, 2)).contains("READ_SUCCESS, startHour=8, startMinute=30"));
        assertEquals("OPRATE_FAIL", send("person_info_oprate", frame(2, 0, 0)));
        assertEquals("WeatherStatusData{oprate=READ_SUCCESS, crc=4660, isOpen=true, weatherType=F}",
                send("weather_oprateweather_oprate", frame(20, 0, 2, 1, 0x34, 0x12, 1, 1)));
        assertTrue(send("spo2h_breath_break_remind_oprate", frame(20, 0, 1, 1, 0, 0, 0, 0, 0, 7)).contains("oprateSetting=7"));
        assertEquals("CheckWearData{checkWearState=OPEN_FAIL}", send("check_wear_oprate", frame(20, 0, 0, 1)));
        assertEquals("BpFunctionData{isSupport=true,isOpen=true}", send("function_bp_oprate", frame(20, 0, 0, 0x55, 1, 0x73, 0x40, 1)));
        // A 5-byte reply has no action byte: the status stays unknown instead of reading past the end.
        assertTrue(send("bp_model_setting_oprate", frame(5, 0, 1, 120, 80, 0)).startsWith("BpSettingData{status=UNKONW"));
        router.womenMense = got::add;
        assertEquals("WomenData{oprateStatus=READ_SUCCESS}", send("women_mense_setting_oprate", frame(20, 0, 1, 5)));
        assertThrows(IllegalArgumentException.class, () -> send("women_mense_setting_oprate", frame(18, 0, 1, 5)));
    }

    @Test
    public void settingPagesBuildOneObject() {
        router.customSetting = got::add;
        send("custom_setting_oprate", frame(20, 0, 2, 0, 1));
        WatchSettings settings = (WatchSettings) got.get(0);
        byte[] page1 = frame(20, 0, 2, 0, 0, 0, 1);
        page1[19] = 1;
        send("custom_setting_oprate", page1);
        assertSame(settings, got.get(0));
        assertTrue(settings.isHour24Format());
        assertEquals(TemperatureUnit.CELSIUS, settings.getTemperatureUnit());
        router.deviceMsg = record(NotificationCallback.class);
        assertTrue(send("device_msg_oprate", frame(20, 0, 0, 1)).startsWith("onNotifications:NotificationSettings{phoneCall=SUPPORT_OPEN,"));
        byte[] msgPage1 = frame(20, 0, 0, 2);
        msgPage1[19] = 0x10;
        String extra = send("device_msg_oprate", msgPage1);
        assertTrue(extra, extra.startsWith("onNotificationSettings:NotificationSettings{phoneCall=SUPPORT_OPEN,") && extra.contains("tiktok=SUPPORT_CLOSE"));
    }

    @Test
    public void measurementReplies() {
        router.batteryRead = got::add;
        router.breathRead = got::add;
        router.headGsensor = got::add;
        router.syncTime = got::add;
        router.sosOperate = got::add;
        router.heartWaring = got::add;
        assertEquals("BatteryData{batteryLevel=3}", send("read_battery_oprate", frame(5, 0, 0, 0, 0, 3)));
        assertEquals("180", send("sync_time_oprate", frame(2, 0, 0xB4)));
        assertEquals("-1", send("sos_oprate", frame(3, 0, 5, 0xFF)));
        assertTrue(send("heart_waring_oprate", frame(6, 0, 120, 50, 0x10, 1, 1)).contains("status=UNSUPPORT"));
        // A 4-byte breath reply lacks the function state and delivers an empty BreathData.
        assertTrue(send("breath_read_oprate", frame(4, 0, 16, 50, 1)).endsWith(", value=0}"));
        assertTrue(send("breath_read_oprate", frame(5, 0, 16, 50, 1, 0)).endsWith(", value=16}"));
        // Each axis joins a signed high byte with an unsigned low byte: 01 80 is 384, FF 80 is -128.
        String sport = send("read_current_sport_oprate", frame(14, 0, 0, 0, 0x27, 0x10, 0, 0x80, 0x80, 0x80, 0, 0, 1, 0xFF, 0));
        assertTrue(sport, sport.startsWith("SportData{step=10000"));
        assertTrue(sport, sport.endsWith("triaxialX=384, triaxialY=-128, triaxialZ=128}"));
        router.bigDataLow = got::add;
        assertEquals("UiDataAck{ackType=1, dataKind=1, value=7}", send("function_big_data_tarn", frame(20, 0, 1, 1, 7)));
        router.drink = record(RangePairSink.class);
        send("drink_oprate", frame(20, 0, 1, 0, 0, 24, 5, 6, 22, 0, 0, 24, 5, 7, 6, 3, 1));
        assertEquals("onDrinkData:DrinkData{drinkStartTime=DateRecord{2024-05-06 22:00:00}, drinkWakeupTime="
                + "DateRecord{2024-05-07 06:00:00}, drinkLevel=3, isDrinkAllergy=true}", got.get(0));
        assertEquals("onDrinkDone", got.get(1));
    }

    @Test
    public void bloodPressureProgressThenResult() throws InterruptedException {
        router.bpOperate = got::add;
        DeviceSettingsWriter.getInstance(RuntimeEnvironment.getApplication()).setDetectingBp(true);
        router.dispatch("bp_oprate", frame(6, 0, 0, 0, 0, 0, 0), factory.createHandler("bp_oprate"));
        for (int i = 0; i < 50 && got.isEmpty(); i++) Thread.sleep(20);
        assertEquals(2, ((BpData) got.get(0)).getProgress());
        send("bp_oprate", frame(6, 0, 120, 80, 0, 0, 0));
        BpData result = (BpData) got.get(0);
        assertEquals(120, result.getHighPressure());
        assertEquals(100, result.getProgress());
        assertEquals(false, DeviceSettings.getInstance(RuntimeEnvironment.getApplication()).isDetectingBp());
        // A busy watch ends the reading at once instead of simulating progress.
        DeviceSettingsWriter.getInstance(RuntimeEnvironment.getApplication()).setDetectingBp(true);
        send("bp_oprate", frame(6, 0, 0, 0, 0, 1, 0));
        assertEquals(BpState.STATE_BP_BUSY, ((BpData) got.get(0)).getStatus());
        assertEquals(100, ((BpData) got.get(0)).getProgress());
    }

    @Test
    public void gpsSubTypes() {
        router.gpsLatLonType1 = got::add;
        router.gpsLatLonType3 = got::add;
        router.gpsLatLonType5 = got::add;
        // Byte 1 is the sub-type; byte 2 carries the result, 2 for a failed setting.
        assertEquals("SettingResult{result=SETTING_FAIL}", send("gps_lat_lon_oprate", frame(3, 0, 1, 2)));
        assertEquals("KaaBaData{eAllSetStatus=SETTING_FAIL}", send("gps_lat_lon_oprate", frame(4, 0, 3, 2, 0)));
        assertEquals("ReportGpsData{isReport=true}", send("gps_lat_lon_oprate", frame(3, 0, 5, 1)));
    }

    @Test
    public void passwordReplyIsDeliveredAndSaved() {
        router.pwdConfirm = got::add;
        send("pwd_comfirm_oprate", frame(20, 0xA1, 0, 0, 1, 0x01, 0x02, 1, 2, 3, 4, 1, 0));
        assertEquals(CheckResult.CHECK_SUCCESS, ((PwdData) got.get(0)).getMStatus());
        assertEquals("01.02.03", ((PwdData) got.get(0)).getDeviceVersion());
        assertEquals("258", DeviceSettings.getInstance(RuntimeEnvironment.getApplication()).getDeviceNumber());
        send("pwd_comfirm_oprate", frame(20, 0xA1, 0, 0, 0));
        assertEquals(CheckResult.CHECK_FAIL, ((PwdData) got.get(0)).getMStatus());
        send("pwd_comfirm_oprate", frame(4, 0xA1, 0, 0, 1));
        assertEquals(CheckResult.UNKNOW, ((PwdData) got.get(0)).getMStatus());
    }
}
