/*
 * Feeds hand-built reply frames through CommandRouter.dispatch, together with a handler that
 * OperationFactory creates for the same operate name, and checks what reaches the sink field set
 * on the router. Each test first assigns the router's sink fields, usually to got::add. It then
 * calls send or expect, which clear got, dispatch the frame and read back the last delivery as
 * text. setUp must run before every test so the settings singletons and the factory share this
 * test's application context. frame builds a frame of at least 20 bytes, since tests write byte
 * 19, while shortFrame's first argument is the exact length, which lets tests probe truncated
 * replies.
 */
package ble.base;

import static ble.base.TestWatch.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static standin.StandInWatch.frame;
import static standin.StandInWatch.shortFrame;

import android.content.Context;
import app.device.BpState;
import app.device.CheckResult;
import app.device.TemperatureUnit;
import ble.command.AllCallbacks;
import ble.command.DeviceStateSink;
import ble.command.NotificationCallback;
import ble.command.RangePairSink;
import device.prefs.DeviceSettingsWriter;
import device.prefs.PreferenceStore;
import health.data.BpData;
import health.data.PwdData;
import health.model.WatchSettings;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reply frames and the watch's own events, through OperationFactory and CommandRouter to the sink of their operation. */
@RunWith(RobolectricTestRunner.class)
public class ReplyFramesTest {
    private final OperationFactory factory = new OperationFactory();
    private final CommandRouter router = new CommandRouter();
    /**
     * Thread-safe because some deliveries arrive from another thread: the blood-pressure test
     * polls this list while progress comes in from the background.
     */
    private final List<Object> got = new CopyOnWriteArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The settings singletons keep the first context they get; each test binds them to its own.
        TestWatch.reset();
        // Set after reset, so the singletons rebuilt during the test bind to this application and
        // not to an earlier test's.
        factory.setContext(app);
    }

    /** Dispatches the frame and returns what its sink received last, as text. */
    private String send(String operate, byte[] frame) {
        // Clearing first means a null return proves that this one dispatch delivered nothing,
        // which every assertNull check depends on.
        got.clear();
        // A new handler is made for each call, so anything that carries over between frames, such
        // as the paged settings object, lives outside the handler.
        router.dispatch(operate, frame, factory.createHandler(operate));
        // Only the last delivery counts, so a frame that calls its sink several times is judged by
        // the final call.
        return got.isEmpty() ? null : String.valueOf(got.get(got.size() - 1));
    }

    /** Dispatches the frame and checks that its sink received a value whose text holds the part. */
    private void expect(String part, String operate, byte[] frame) {
        String text = send(operate, frame);
        // String.valueOf turns a null result into "null", so a frame that delivered nothing fails
        // with the text as the message instead of throwing.
        assertTrue(text, String.valueOf(text).contains(part));
    }

    @Test
    public void settingReplies() {
        // Each sink records the delivered value itself, so the expected strings are the values'
        // toString output.
        router.alarm = got::add;
        router.allSetting = got::add;
        router.screenLight = got::add;
        router.countDown = got::add;
        router.watchLanguage = got::add;
        // Minutes are hour times 60 plus minute: 7, 30 gives 450, 8, 0 gives 480 and 22, 45 gives
        // 1365; the byte after each pair is that alarm's open flag.
        expect("SETTING_SUCCESS, alarmSettingList=[Alarm{minutes=450, open=true}, Alarm{minutes=480, open=false}, "
                + "Alarm{minutes=1365, open=true}]", "alarm_oprate", shortFrame(12, 0xAC, 1, 7, 30, 1, 8, 0, 0, 22, 45, 1, 1));
        expect("UNKONW, alarmSettingList=[]", "alarm_oprate", shortFrame(11, 0xAC, 1));
        // The 11-byte alarm reply is too short for any alarm, yet it still delivers exactly once,
        // with an empty list.
        assertEquals(1, got.size());
        expect("startHour=22, startMinute=0, endHour=7, endMinute=0, oprate=1, openState=0, oprateResult=READ_FAIL, isOpen=1",
                "all_setting_oprate", frame(0xBD, 0, 0, 1, 22, 0, 7, 0, 1));
        // A 19-byte all-setting reply delivers nothing at all.
        assertNull(send("all_setting_oprate", shortFrame(19, 0xBD, 1, 0, 1)));
        // A 10-byte screen-light reply has no extra bytes; an 11-byte one has both.
        expect("READ_SUCCESS, screenSetting=ParamTime{start=1, end=2, type=3, year=4, month=5, day=6, extra1=0, extra2=0}",
                "screen_ligth_oprate", shortFrame(10, 0xBB, 1, 2, 1, 2, 3, 4, 5, 6, 9));
        expect("extra1=9, extra2=10", "screen_ligth_oprate", shortFrame(11, 0xBB, 0, 1, 1, 2, 3, 4, 5, 6, 9, 10));
        expect("SETTING_FAIL", "screen_ligth_oprate", shortFrame(11, 0xBB, 0, 1));
        expect("true, countDownID=5, countDownSecondWatch=3600, countDownSecondApp=60, isOpenWatchUI=true, "
                + "isCountDownByWatch=true, status=COUNT_SETTING", "count_down_oprate", frame(0xB8, 1, 1, 5, 0x10, 0x0E, 0, 1, 0x3C, 0, 0, 1));
        expect("OPRATE_SUCCESS, language=DEUTSCH", "change_watch_language_oprate", frame(0xAF, 1, 1, 0, 5));
        expect("UNKNOW", "change_watch_language_oprate", shortFrame(2, 0xAF, 1));
        router.nightTurn = got::add;
        expect("OprateStauts=SUCCESS, nightTureWirsteStatusOpen=true, startTime=22:0, endTime=7:30", "night_turn_opeate",
                frame(0xB0, 1, 0, 22, 0, 7, 30, 1));
        // A 2-byte short form has no switch byte: off, in the default window.
        expect("OprateStauts=SUCCESS, nightTureWirsteStatusOpen=false, startTime=8:0, endTime=22:0", "night_turn_opeate",
                shortFrame(2, 0xB0, 1));
        router.screenStyle = got::add;
        // For this 4-byte frame the delivered object keeps null status and type and index 0.
        assertEquals("ScreenLightData{status=null, screenType=null, screenIndex=0}", send("screen_style_oprate", shortFrame(4, 0, 1, 1, 2)));
        router.customProtocol = got::add;
        // Byte 3 is the read or set result, byte 4 the switch state.
        assertEquals("AutoDetectStateData{spo2h24Hour=SUPPORT_OPEN}", send("custom_protocol_setting_oprate", frame(0xBE, 2, 0, 2, 1)));

        router.longSeat = got::add;
        router.personInfo = got::add;
        router.weather = got::add;
        router.bpModelSetting = got::add;
        router.spo2hBreathBreak = got::add;
        router.checkWear = got::add;
        router.functionBp = got::add;
        router.womenMense = got::add;
        assertTrue(send("long_seat_oprate", shortFrame(9, 0, 1, 8, 30, 18, 0, 60, 1, 2)).contains("READ_SUCCESS, startHour=8, startMinute=30"));
        assertEquals("OPRATE_FAIL", send("person_info_oprate", shortFrame(2, 0, 0)));
        // The CRC bytes are read low byte first: 0x34, 0x12 is 0x1234, which is 4660.
        assertEquals("WeatherStatusData{oprate=READ_SUCCESS, crc=4660, isOpen=true, weatherType=F}",
                send("weather_oprateweather_oprate", frame(0, 2, 1, 0x34, 0x12, 1, 1)));
        // Byte 8 of this frame feeds oprateSetting.
        assertTrue(send("spo2h_breath_break_remind_oprate", frame(0, 1, 1, 0, 0, 0, 0, 0, 7)).contains("oprateSetting=7"));
        // Byte 7 is the remind time and byte 10 the open status.
        assertTrue(send("spo2h_breath_break_remind_oprate", frame(0, 1, 1, 0, 0, 0, 0, 15, 0, 0, 1)).contains("remindTime=15, remindTimeDefault=0, minOxygen=0, openStatus=1}"));
        assertEquals("CheckWearData{checkWearState=OPEN_FAIL}", send("check_wear_oprate", frame(0, 0, 1)));
        assertEquals("BpFunctionData{isSupport=true,isOpen=true}", send("function_bp_oprate", frame(0, 0, 0x55, 1, 0x73, 0x40, 1)));
        // A 5-byte reply has no action byte: the status stays unknown instead of reading past the end.
        assertTrue(send("bp_model_setting_oprate", shortFrame(5, 0, 1, 120, 80, 0)).startsWith("BpSettingData{status=UNKONW"));
        assertEquals("WomenData{oprateStatus=READ_SUCCESS}", send("women_mense_setting_oprate", frame(0, 1, 5)));
        // An 18-byte women-mense reply makes the handler throw IllegalArgumentException instead of
        // delivering.
        assertThrows(IllegalArgumentException.class, () -> send("women_mense_setting_oprate", shortFrame(18, 0, 1, 5)));
    }

    @Test
    public void settingPagesBuildOneObject() {
        router.customSetting = got::add;
        send("custom_setting_oprate", frame(0, 2, 0, 1));
        // The first page creates the WatchSettings object that the later page fills in.
        WatchSettings settings = (WatchSettings) got.get(0);
        byte[] page1 = frame(0, 2, 0, 0, 0, 1);
        // Byte 19 set to 1 marks this frame as the following settings page.
        page1[19] = 1;
        send("custom_setting_oprate", page1);
        // send cleared got, so this proves that the second page delivered the same instance, which
        // now holds the 24-hour and Celsius values.
        assertSame(settings, got.get(0));
        assertTrue(settings.isHour24Format());
        assertEquals(TemperatureUnit.CELSIUS, settings.getTemperatureUnit());
        router.deviceMsg = recorder(got, NotificationCallback.class);
        // Byte 2 selects the notification reply: 1 reaches onNotifications, and 2 reaches
        // onNotificationSettings, where byte 19 also shows up as the tiktok state.
        assertTrue(send("device_msg_oprate", frame(0, 0, 1)).startsWith("onNotifications [NotificationSettings{phoneCall=SUPPORT_OPEN,"));
        byte[] msgPage1 = frame(0, 0, 2);
        msgPage1[19] = 0x10;
        String extra = send("device_msg_oprate", msgPage1);
        assertTrue(extra, extra.startsWith("onNotificationSettings [NotificationSettings{phoneCall=SUPPORT_OPEN,") && extra.contains("tiktok=SUPPORT_CLOSE"));
    }

    @Test
    public void findPhoneAndSendContentDoNotReachTheAlarmHandler() {
        router.findPhoneByWatch = () -> got.add("find phone");
        // Byte 2 of 0 triggers the find-phone callback; the next line shows that 1 triggers
        // nothing.
        expect("find phone", "find_phone_by_watch_operate", shortFrame(2, 0xB4, 0));
        assertNull(send("find_phone_by_watch_operate", shortFrame(2, 0xB4, 1)));
        // The default sink is of another type than the alarm handler's.
        router.sendContentDefault = new ble.command.SendContentDefaultSink() { };
        // With only the default sink set, nothing reaches got.
        assertNull(send("send_content_to_watch_oprate", shortFrame(3, 0xC7, 0xFF, 3)));
        router.sendContent = got::add;
        // Once sendContent is set, the value 3 from byte 3 reaches it.
        expect("3", "send_content_to_watch_oprate", shortFrame(3, 0xC7, 0xFF, 3));
    }

    @Test
    public void measurementReplies() {
        router.heartRead = got::add;
        router.temptureDetect = got::add;
        router.fatigueRead = got::add;
        router.spo2hRead = got::add;
        router.batteryLowPower = got::add;
        router.takePhoto = got::add;
        router.sportModel = recorder(got, DeviceStateSink.class);
        DeviceSettingsWriter.getInstance(app).setDetectingRate(false);
        // The heart-rate reply is dropped while the detecting-rate setting is off.
        assertNull(send("heart_read_oprate", shortFrame(6, 0xD0, 72)));
        DeviceSettingsWriter.getInstance(app).setDetectingRate(true);
        // Byte 5 set to 1 reports the busy state.
        expect("STATE_HEART_BUSY", "heart_read_oprate", shortFrame(6, 0xD0, 72, 0, 0, 0, 1));
        // Temperatures are tenths, read low byte first: 0x6D, 1 is 365, shown as 36.5, and 0x70, 1
        // is 368, shown as 36.8.
        expect("heartRate=1, hrv=2, qt=3, qtValue=36.5, sdnn=36.8", "tempture_detect_oprate", shortFrame(9, 0xDD, 0, 1, 2, 3, 0x6D, 1, 0x70, 1));
        // Fatigue and SpO2 replies count only while their detecting flag is on.
        PreferenceStore.putBoolean(app, "is_detecting_ftg", false);
        assertNull(send("fatigue_read_oprate", shortFrame(5, 0xD8, 1, 5, 50, 3)));
        PreferenceStore.putBoolean(app, "is_detecting_ftg", true);
        expect("OPEN, deviceState=DETECT_FTG, progress=50, value=3", "fatigue_read_oprate", shortFrame(5, 0xD8, 1, 5, 50, 3));
        PreferenceStore.putBoolean(app, "is_detecting_spo2h", true);
        expect("OPEN, deviceState=DETECT_SP, spo2hValue=98, rateValue=15, 血氧校准中=true, 血氧校准进度=50",
                "spo2h_read_oprate", frame(0xD7, 1, 4, 98, 1, 50, 6, 15));
        // A 5-byte frame lacks the calibration bytes and delivers an empty status.
        expect("spState=null", "spo2h_read_oprate", shortFrame(5, 0xD7, 1, 4, 98, 1));
        expect("oprateType=设置,readState=失败,openState=开", "battery_lowpower_oprate", shortFrame(10, 0xC2, 0, 1, 0, 1));
        // One byte shorter than the reply above, the low-power reply delivers nothing.
        assertNull(send("battery_lowpower_oprate", shortFrame(9, 0xC2, 0, 1, 0, 1)));
        expect("TAKEPHOTO_CAN", "take_photo_oprate", shortFrame(3, 0xAB, 1, 2));
        // A 2-byte photo reply falls back to UNKONW.
        expect("UNKONW", "take_photo_oprate", shortFrame(2, 0xAB, 1));
        expect("onDeviceState [DeviceStateReply{moduleStatus=OPEN_SUCCESS, deviceStatus=DEVICE_BUSY, code=7}]",
                "sport_model_openclose_oprate", frame(0xD5, 1, 1, 2, 7));
        expect("onFinish", "sport_model_crc_oprate", shortFrame(2, 0xD3, 2));

        router.batteryRead = got::add;
        router.breathRead = got::add;
        router.headGsensor = got::add;
        router.syncTime = got::add;
        router.sosOperate = got::add;
        router.heartWaring = got::add;
        assertEquals("BatteryData{batteryLevel=3}", send("read_battery_oprate", shortFrame(5, 0, 0, 0, 0, 3)));
        // Byte 1 is read unsigned: 0xB4 is 180.
        assertEquals("180", send("sync_time_oprate", shortFrame(2, 0, 0xB4)));
        // Byte 2 is read signed: 0xFF is -1.
        assertEquals("-1", send("sos_oprate", shortFrame(3, 0, 5, 0xFF)));
        assertTrue(send("heart_waring_oprate", shortFrame(6, 0, 120, 50, 0x10, 1, 1)).contains("status=UNSUPPORT"));
        // A 4-byte breath reply lacks the function state and delivers an empty BreathData.
        assertTrue(send("breath_read_oprate", shortFrame(4, 0, 16, 50, 1)).endsWith(", value=0}"));
        assertTrue(send("breath_read_oprate", shortFrame(5, 0, 16, 50, 1, 0)).endsWith(", value=16}"));
        // Each axis joins a signed high byte with an unsigned low byte: 01 80 is 384, FF 80 is -128.
        String sport = send("read_current_sport_oprate", shortFrame(14, 0, 0, 0, 0x27, 0x10, 0, 0x80, 0x80, 0x80, 0, 0, 1, 0xFF, 0));
        // Steps are read high byte first: 0x27, 0x10 is 0x2710, which is 10000.
        assertTrue(sport, sport.startsWith("SportData{step=10000"));
        assertTrue(sport, sport.endsWith("triaxialX=384, triaxialY=-128, triaxialZ=128}"));
        router.bigDataLow = got::add;
        assertEquals("UiDataAck{ackType=1, dataKind=1, value=7}", send("function_big_data_tarn", frame(0, 1, 1, 7)));
        router.drink = recorder(got, RangePairSink.class);
        // Each date runs year past 2000, month, day, hour: 24, 5, 6, 22 becomes 2024-05-06 22:00
        // and 24, 5, 7, 6 becomes 2024-05-07 06:00.
        send("drink_oprate", frame(0, 1, 0, 0, 24, 5, 6, 22, 0, 0, 24, 5, 7, 6, 3, 1));
        assertEquals("onDrinkData [1, DrinkData{drinkStartTime=DateRecord{2024-05-06 22:00:00}, drinkWakeupTime="
                + "DateRecord{2024-05-07 06:00:00}, drinkLevel=3, isDrinkAllergy=true}]", got.get(0));
        assertEquals("onDrinkDone", got.get(1));
    }

    @Test
    public void bloodPressureSimulatesProgressUnlessTheWatchIsBusy() throws InterruptedException {
        router.bpOperate = got::add;
        DeviceSettingsWriter.getInstance(app).setDetectingBp(true);
        // Dispatched directly because send would read got before the background progress arrives.
        router.dispatch("bp_oprate", shortFrame(6, 0), factory.createHandler("bp_oprate"));
        // Waits up to about one second of real time for the first progress value.
        for (int i = 0; i < 50 && got.isEmpty(); i++) Thread.sleep(20);
        assertEquals(2, ((BpData) got.get(0)).getProgress());
        // A busy watch ends the reading at once instead of simulating progress.
        send("bp_oprate", shortFrame(6, 0, 0, 0, 0, 1, 0));
        assertEquals(BpState.STATE_BP_BUSY, ((BpData) got.get(0)).getStatus());
        assertEquals(100, ((BpData) got.get(0)).getProgress());
    }

    @Test
    public void passwordAndDeviceFunctionReplies() {
        router.pwdConfirm = got::add;
        router.deviceFunction = got::add;
        // Byte 3 is the result, bytes 4 and 5 are the device number read high byte first as
        // 0x1234, and bytes 6 to 9 are the test version, joined with dots as 01.02.03.04.
        send("pwd_modify_oprate", frame(0xA2, 0, 0, 3, 0x12, 0x34, 1, 2, 3, 4));
        PwdData pwd = (PwdData) got.get(0);
        assertEquals(CheckResult.SETTING_SUCCESS, pwd.getMStatus());
        assertEquals(0x1234, pwd.getDeviceNumber());
        assertEquals("01.02.03.04", pwd.getDeviceTestVersion());
        // Result byte 2 maps to SETTING_FAIL.
        send("pwd_modify_oprate", frame(0xA2, 0, 0, 2));
        assertEquals(CheckResult.SETTING_FAIL, ((PwdData) got.get(0)).getMStatus());
        // A 19-byte reply leaves the status UNKNOW even with result byte 3.
        send("pwd_modify_oprate", shortFrame(19, 0xA2, 0, 0, 3));
        assertEquals(CheckResult.UNKNOW, ((PwdData) got.get(0)).getMStatus());
        send("pwd_comfirm_oprate", shortFrame(4, 0xA1, 0, 0, 1));
        assertEquals(CheckResult.UNKNOW, ((PwdData) got.get(0)).getMStatus());
        // Byte 19 numbers the device-function packet: packet 1 starts a new list.
        byte[] first = frame(0xA3, 1);
        first[19] = 1;
        send("device_function", first);
        Object list = got.get(0);
        // The same packet-1 frame sent again yields a new list instance instead of extending the
        // first one.
        send("device_function", first);
        assertNotSame(list, got.get(0));
    }

    @Test
    public void watchEventsReachTheCallbackTarget() {
        router.callbackTarget = recorder(got, AllCallbacks.class);
        expect("onControlStart", "sos_oprate", frame(0xB7, 1, 1));
        // A 19-byte SOS frame reaches no callback.
        assertNull(send("sos_oprate", shortFrame(19, 0xB7, 4)));
        expect("onCancel", "pnone_message", frame(0xC5, 2));
        // On 0xC4 frames, bytes 1 to 3 select the event: 1, 1, 4 resets, 1, 1, 2 stops, 2, 0, 1
        // connects and 2, 0, 2 disconnects.
        expect("onReset", "auto_callback_oprate", frame(0xC4, 1, 1, 4));
        expect("onStop", "auto_callback_oprate", frame(0xC4, 1, 1, 2));
        expect("onConnect", "auto_callback_oprate", frame(0xC4, 2, 0, 1));
        expect("onDisconnect", "auto_callback_oprate", frame(0xC4, 2, 0, 2));
    }

    @Test
    public void gpsSubTypes() {
        router.gpsLatLonType1 = got::add;
        router.gpsLatLonType3 = got::add;
        router.gpsLatLonType5 = got::add;
        // Byte 1 is the sub-type; byte 2 carries the result, 2 for a failed setting.
        assertEquals("SettingResult{result=SETTING_FAIL}", send("gps_lat_lon_oprate", shortFrame(3, 0, 1, 2)));
        assertEquals("KaaBaData{eAllSetStatus=SETTING_FAIL}", send("gps_lat_lon_oprate", shortFrame(4, 0, 3, 2, 0)));
        assertEquals("ReportGpsData{isReport=true}", send("gps_lat_lon_oprate", shortFrame(3, 0, 5, 1)));
    }
}
