/*
 * Merges watch-setting frames into one cached WatchSettings, then hands it to the listener and
 * saves it through DeviceSettingsWriter after every frame. Byte 19 selects the page: 0 starts a
 * fresh object filled from bytes 1-18, 1 adds temperature and related fields from bytes 1-6 onto
 * the cached object, and any other value leaves it unchanged. A page-1 frame completes a page-0
 * result only when it arrives after it; on its own it lands on a new blank object.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.WatchSettingsCallback;
import ble.util.HexUtil;
import app.device.ReadSettingFlag;
import app.device.SupportState;
import app.device.TemperatureUnit;
import health.model.WatchSettings;
import device.prefs.DeviceSettingsWriter;

/**
 * 状态回复
 */
public final class StateParser extends BaseOperation {

    /** 设置成功 标识 */
    byte settingOk = (byte) 0x01;
    /** 读取成功标识 */
    byte readOk = (byte) 0x02;
    /** 不支持标识 */
    byte noSupport = (byte) 0x00;

    /** 开启标识 */
    byte open = (byte) 0x01;
    /** 关闭标识 */
    byte close = (byte) 0x02;

    /** 开启标识 */
    byte start = (byte) 0x01;
    /** 关闭标识 */
    byte stop = (byte) 0x02;

    /** 开启标识 */
    byte mode3 = (byte) 0x01;
    /** 关闭标识 */
    byte mode4 = (byte) 0x02;

    WatchSettingsCallback listener;

    /**
     * Null until the first frame; reset only by a full-length page-0 frame.
     */
    WatchSettings state;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {

        // A null callback is skipped, so the listener from an earlier call stays in use.
        if (callback != null) {
            this.listener = (WatchSettingsCallback) callback;
        }
        handleRawData(data);
    }

    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);

        // Only a full page-0 frame discards the cache; short frames and page 1 build on what is
        // there.
        if (data.length >= 20 && data[19] == 0) {
            state = null;
        }

        if (state == null) {
            state = new WatchSettings();
        }


        // A short frame only marks the read flag unknown, yet still reaches the listener and
        // storage below.
        boolean shortFrame = data.length < 20;
        if (shortFrame) {
            state.setReadSettingFlag(ReadSettingFlag.UNKNOW);
        } else {
            byte first = data[19];
            if (first == 0) {
                int[] d8 = HexUtil.bytesToIntArray(data);
                // 操作类型
                // 0x01 设置操作，0x02 读取操作
                byte position1 = data[1];
                // 开关1	0x00-不支持、0x01 开启、0x02 关闭。
                byte position2 = data[2];
                byte position3 = data[3];
                byte position4 = data[4];
                // 开关
                // 0x00-不支持
                // 0x01 开启
                // 0x02 关闭。
                byte position5 = data[5];
                // 0x00-不支持
                // 0x01 开启
                // 0x02 关闭
                byte position6 = data[6];
                byte position7 = data[7];
                byte position8 = data[8];
                byte position9 = data[9];
                byte position10 = data[10];
                // 第 11 个字节，表示 F 项功能标识，对应值为具体的数值
                int f = d8[11];
                byte position11 = data[11];
                byte position12 = data[12];
                byte position13 = data[13];
                byte position14 = data[14];
                byte position15 = data[15];
                byte position16 = data[16];
                byte position18 = data[18];

                // Operation types other than 1 and 2 keep the previous read flag.
                if (position1 == readOk) {
                    state.setReadSettingFlag(ReadSettingFlag.READ_SUCCESS);
                } else if (position1 == settingOk) {
                    state.setReadSettingFlag(ReadSettingFlag.SETTING_SUCCESS);
                }

                // Byte 2 sets three fields together: 0 turns alarm and vibrate off and marks
                // unsupported, 1 turns both on, 2 enables the alarm without vibrate; other values
                // change nothing.
                if (position2 == noSupport) {
                    state.setAlarmEnabled(false);
                    state.setAlarmVibrate(false);
                    state.setMetricSystem(SupportState.UNSUPPORT);
                } else if (position2 == open) {
                    state.setAlarmEnabled(true);
                    state.setAlarmVibrate(true);
                    state.setMetricSystem(SupportState.SUPPORT_OPEN);
                } else if (position2 == close) {
                    state.setAlarmEnabled(true);
                    state.setAlarmVibrate(false);
                    state.setMetricSystem(SupportState.SUPPORT_CLOSE);
                }

                // Only 1 or 2 change the 24-hour flag. Other values, including 0, keep the prior
                // value.
                if (position3 == stop) {
                    state.setHour24Format(false);
                } else if (position3 == start) {
                    state.setHour24Format(true);
                }

                // The 5-minute flags ignore 0 and unknown values, so the cached state stays as it
                // was.
                if (position4 == open) {
                    state.setFiveMinuteHeartRateOpen(true);
                    state.setFiveMinuteHeartRate(SupportState.SUPPORT_OPEN);
                } else if (position4 == close) {
                    state.setFiveMinuteHeartRateOpen(false);
                    state.setFiveMinuteHeartRate(SupportState.SUPPORT_CLOSE);
                }

                if (position5 == open) {
                    state.setFiveMinuteBpOpen(true);
                    state.setFiveMinuteBp(SupportState.SUPPORT_OPEN);
                } else if (position5 == close) {
                    state.setFiveMinuteBpOpen(false);
                    state.setFiveMinuteBp(SupportState.SUPPORT_CLOSE);
                }

                // These bytes go through toSupportState, so any value other than 0, 1 or 2 becomes
                // UNKONW instead of keeping the old state.
                state.setSportOverRemind(toSupportState(position6));
                state.setVoiceBpHeart(toSupportState(position7));
                state.setFindPhoneUi(toSupportState(position8));
                state.setSecondsWatch(toSupportState(position9));
                state.setSpo2LowRemind(toSupportState(position10));
                state.setSkinLevel(f);
                state.setSkin(toSupportState(position11));
                state.setAutoHrv(toSupportState(position12));
                state.setAutoIncall(toSupportState(position13));
                state.setDisconnectRemind(toSupportState(position14));
                state.setSos(toSupportState(position15));
                state.setPpg(toSupportState(position16));
                state.setMusicControl(toSupportState(position18));

            } else if (first == 1) {
                byte position1 = data[1];
                byte position2 = data[2];
                byte position3 = data[3];
                byte position4 = data[4];
                byte position5 = data[5];
                byte position6 = data[6];

                // Page 1 uses the same read flag rule as page 0.
                if (position1 == readOk) {
                    state.setReadSettingFlag(ReadSettingFlag.READ_SUCCESS);
                } else if (position1 == settingOk) {
                    state.setReadSettingFlag(ReadSettingFlag.SETTING_SUCCESS);
                }

                state.setTemperatureDetect(toSupportState(position2));
                state.setParamO(toSupportState(position3));
                state.setParamP(toSupportState(position4));

                // The signed byte is compared with each TemperatureUnit value; no match leaves
                // NONE.
                int temperatureUnitType = position5;

                TemperatureUnit unit = TemperatureUnit.NONE;
                if (temperatureUnitType == TemperatureUnit.NONE.getValue()) {
                    unit = TemperatureUnit.NONE;
                } else if (temperatureUnitType == TemperatureUnit.CELSIUS.getValue()) {
                    unit = TemperatureUnit.CELSIUS;
                } else if (temperatureUnitType == TemperatureUnit.FAHRENHEIT.getValue()) {
                    unit = TemperatureUnit.FAHRENHEIT;
                }
                state.setTemperatureUnit(unit);
                state.setEcgAlwaysOpen(toSupportState(position6));
            }
        }
        if (listener != null) {
            listener.onWatchSettings(state);
        }
        // Saving happens on every frame, including short ones and unknown pages.
        DeviceSettingsWriter.getInstance(context).saveWatchSettings(state);
    }

    /**
     * Maps through the noSupport, open and close fields, 0, 1 and 2; e.g. 0x02 gives SUPPORT_CLOSE
     * and 0x05 gives UNKONW.
     */
    private SupportState toSupportState(byte data) {
        SupportState state;
        if (data == noSupport) {
            state = SupportState.UNSUPPORT;
        } else if (data == open) {
            state = SupportState.SUPPORT_OPEN;
        } else if (data == close) {
            state = SupportState.SUPPORT_CLOSE;
        } else {
            state = SupportState.UNKONW;
        }
        return state;
    }
}
