package ble.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.device.CheckResult;
import app.device.SupportState;
import ble.command.AllCallbacks;
import ble.command.DeviceStateSink;
import device.prefs.DeviceSettings;
import device.prefs.DeviceSettingsWriter;
import device.prefs.PreferenceStore;
import health.data.FunctionList;
import health.data.PwdData;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reply frames of the A-M handlers and the watch's own events, through OperationFactory and CommandRouter. */
@RunWith(RobolectricTestRunner.class)
public class CommandRouterTest {
    private final OperationFactory factory = new OperationFactory();
    private final CommandRouter router = new CommandRouter();
    private final List<Object> got = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    private static byte[] frame(int length, int... head) {
        byte[] frame = new byte[length];
        for (int i = 0; i < head.length; i++) frame[i] = (byte) head[i];
        return frame;
    }

    /** Dispatches the frame and returns what its sink received last, as text. */
    private String send(String operate, byte[] frame) {
        factory.setContext(app);
        got.clear();
        router.dispatch(operate, frame, factory.createHandler(operate));
        return got.isEmpty() ? null : String.valueOf(got.get(got.size() - 1));
    }

    /** A sink of several methods that records each call as "method arg". */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            got.add(m.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    /** Dispatches the frame and checks that its sink received a value whose text holds the part. */
    private void expect(String part, String operate, byte[] frame) {
        String text = send(operate, frame);
        assertTrue(text, String.valueOf(text).contains(part));
    }

    @Test
    public void settingReplies() {
        router.alarm = got::add;
        router.allSetting = got::add;
        router.screenLight = got::add;
        router.countDown = got::add;
        router.watchLanguage = got::add;
        expect("SETTING_SUCCESS, alarmSettingList=[Alarm{minutes=450, open=true}, Alarm{minutes=480, open=false}, "
                + "Alarm{minutes=1365, open=true}]", "alarm_oprate", frame(12, 0xAC, 1, 7, 30, 1, 8, 0, 0, 22, 45, 1, 1));
        expect("UNKONW, alarmSettingList=[]", "alarm_oprate", frame(11, 0xAC, 1));
        assertEquals(1, got.size());
        expect("startHour=22, startMinute=0, endHour=7, endMinute=0, oprate=1, openState=0, oprateResult=READ_FAIL, isOpen=1",
                "all_setting_oprate", frame(20, 0xBD, 0, 0, 1, 22, 0, 7, 0, 1));
        assertNull(send("all_setting_oprate", frame(19, 0xBD, 1, 0, 1)));
        // A 10-byte screen-light reply has no extra bytes; an 11-byte one has both.
        expect("READ_SUCCESS, screenSetting=ParamTime{start=1, end=2, type=3, year=4, month=5, day=6, extra1=0, extra2=0}",
                "screen_ligth_oprate", frame(10, 0xBB, 1, 2, 1, 2, 3, 4, 5, 6, 9));
        expect("extra1=9, extra2=10", "screen_ligth_oprate", frame(11, 0xBB, 0, 1, 1, 2, 3, 4, 5, 6, 9, 10));
        expect("SETTING_FAIL", "screen_ligth_oprate", frame(11, 0xBB, 0, 1));
        expect("true, countDownID=5, countDownSecondWatch=3600, countDownSecondApp=60, isOpenWatchUI=true, "
                + "isCountDownByWatch=true, status=COUNT_SETTING", "count_down_oprate", frame(20, 0xB8, 1, 1, 5, 0x10, 0x0E, 0, 1, 0x3C, 0, 0, 1));
        expect("OPRATE_SUCCESS, language=DEUTSCH", "change_watch_language_oprate", frame(20, 0xAF, 1, 1, 0, 5));
        expect("UNKNOW", "change_watch_language_oprate", frame(2, 0xAF, 1));
    }

    @Test
    public void findPhoneAndSendContentDoNotReachTheAlarmHandler() {
        router.findPhoneByWatch = () -> got.add("find phone");
        expect("find phone", "find_phone_by_watch_operate", frame(2, 0xB4, 0));
        assertNull(send("find_phone_by_watch_operate", frame(2, 0xB4, 1)));
        // The default sink is of another type than the alarm handler's.
        router.sendContentDefault = router.findPhoneByWatch;
        assertNull(send("send_content_to_watch_oprate", frame(3, 0xC7, 0xFF, 3)));
        router.sendContent = got::add;
        expect("3", "send_content_to_watch_oprate", frame(3, 0xC7, 0xFF, 3));
    }

    @Test
    public void measurementReplies() {
        router.heartRead = got::add;
        router.temptureDetect = got::add;
        router.fatigueRead = got::add;
        router.spo2hRead = got::add;
        router.batteryLowPower = got::add;
        router.headGsensor = got::add;
        router.takePhoto = got::add;
        router.sportModel = recorder(DeviceStateSink.class);
        DeviceSettingsWriter.getInstance(app).setDetectingRate(false);
        assertNull(send("heart_read_oprate", frame(6, 0xD0, 72)));
        DeviceSettingsWriter.getInstance(app).setDetectingRate(true);
        expect("STATE_HEART_NORMAL, data=72", "heart_read_oprate", frame(6, 0xD0, 72));
        expect("STATE_HEART_BUSY", "heart_read_oprate", frame(6, 0xD0, 72, 0, 0, 0, 1));
        expect("heartRate=1, hrv=2, qt=3, qtValue=36.5, sdnn=36.8", "tempture_detect_oprate", frame(9, 0xDD, 0, 1, 2, 3, 0x6D, 1, 0x70, 1));
        // Fatigue and SpO2 replies count only while their detecting flag is on.
        PreferenceStore.putBoolean2(app, "is_detecting_ftg", false);
        assertNull(send("fatigue_read_oprate", frame(5, 0xD8, 1, 5, 50, 3)));
        PreferenceStore.putBoolean2(app, "is_detecting_ftg", true);
        expect("OPEN, deviceState=DETECT_FTG, progress=50, value=3", "fatigue_read_oprate", frame(5, 0xD8, 1, 5, 50, 3));
        PreferenceStore.putBoolean2(app, "is_detecting_spo2h", true);
        expect("OPEN, deviceState=DETECT_SP, spo2hValue=98, rateValue=15, 血氧校准中=true, 血氧校准进度=50",
                "spo2h_read_oprate", frame(20, 0xD7, 1, 4, 98, 1, 50, 6, 15));
        expect("oprateType=设置,readState=失败,openState=开", "battery_lowpower_oprate", frame(10, 0xC2, 0, 1, 0, 1));
        expect("step=10000, dis=1.234, kcal=56.7, calcType=2", "read_current_sport_sportmodel_oprate",
                frame(20, 0xA8, 0, 0x10, 0x27, 0, 0, 0xD2, 4, 0, 0, 0x37, 2));
        expect("TAKEPHOTO_CAN", "take_photo_oprate", frame(3, 0xAB, 1, 2));
        expect("UNKONW", "take_photo_oprate", frame(2, 0xAB, 1));
        expect("onDeviceState DeviceStateReply{moduleStatus=OPEN_SUCCESS, deviceStatus=DEVICE_BUSY, code=7}",
                "sport_model_openclose_oprate", frame(20, 0xD5, 1, 1, 2, 7));
        expect("onFinish", "sport_model_crc_oprate", frame(2, 0xD3, 2));
    }

    @Test
    public void passwordModifyAndDeviceFunction() {
        router.pwdConfirm = got::add;
        router.deviceFunction = got::add;
        send("pwd_modify_oprate", frame(20, 0xA2, 0, 0, 3, 0x12, 0x34, 1, 2, 3, 4));
        PwdData pwd = (PwdData) got.get(0);
        assertEquals(CheckResult.SETTING_SUCCESS, pwd.getMStatus());
        assertEquals(0x1234, pwd.getDeviceNumber());
        assertEquals("01.02.03.04", pwd.getDeviceTestVersion());
        send("pwd_modify_oprate", frame(20, 0xA2, 0, 0, 2));
        assertEquals(CheckResult.SETTING_FAIL, ((PwdData) got.get(0)).getMStatus());
        send("pwd_modify_oprate", frame(19, 0xA2, 0, 0, 3));
        assertEquals(CheckResult.UNKNOW, ((PwdData) got.get(0)).getMStatus());
        // Byte 19 numbers the packet: the three fill one list, and packet 1 starts a new one.
        byte[] first = frame(20, 0xA3, 1), second = frame(20, 0xA3, 0, 0, 0, 0, 1), third = frame(20, 0xA3, 0, 0, 0, 0, 0, 0, 0, 1);
        first[19] = 1;
        second[19] = 2;
        third[19] = 3;
        send("device_function", first);
        send("device_function", second);
        send("device_function", third);
        FunctionList list = (FunctionList) got.get(0);
        assertEquals(SupportState.SUPPORT, list.getBloodPressureDetect());
        assertEquals(SupportState.SUPPORT, list.getSportModeFunction());
        assertEquals(SupportState.SUPPORT, list.getFindPhone());
        assertEquals(true, DeviceSettings.getInstance(app).isHaveFunctionSportModel());
        send("device_function", first);
        assertNotSame(list, got.get(0));
    }

    @Test
    public void watchEventsReachTheCallbackTarget() {
        router.callbackTarget = recorder(AllCallbacks.class);
        expect("onControlStart", "sos_oprate", frame(20, 0xB7, 1, 1));
        expect("onControlStart", "sos_oprate", frame(20, 0xB7, 4));
        assertNull(send("sos_oprate", frame(19, 0xB7, 4)));
        expect("onValue 3", "knock_notify_oprate", frame(20, 0xC6, 1, 3));
        expect("onCancel", "pnone_message", frame(20, 0xC5, 2));
        expect("onFinish", "pnone_message", frame(20, 0xC5, 3));
        expect("onStart", "auto_callback_oprate", frame(20, 0xC4, 1, 1, 1));
        expect("onReset", "auto_callback_oprate", frame(20, 0xC4, 1, 1, 4));
        expect("onStop", "auto_callback_oprate", frame(20, 0xC4, 1, 1, 2));
        expect("onConnect", "auto_callback_oprate", frame(20, 0xC4, 2, 0, 1));
        expect("onDisconnect", "auto_callback_oprate", frame(20, 0xC4, 2, 0, 2));
    }
}
