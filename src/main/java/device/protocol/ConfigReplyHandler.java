/*
 * Builds a FunctionList of device feature support from a multi-packet config reply, using byte 19
 * as the packet number. Packet 1 starts a fresh list, and each packet fills its own group of
 * fields into the same instance, which is kept across calls in settings. After every packet the
 * partly filled list goes to the ConfigSink and is saved through DeviceSettingsWriter, so both see
 * intermediate states. A sequence that does not start with packet 1 merges into whatever list the
 * previous sequence left.
 */
package device.protocol;

import base.Callback;
import app.device.SupportState;
import ble.base.BaseOperation;
import ble.command.ConfigSink;
import ble.util.HexUtil;
import device.prefs.DeviceSettingsWriter;
import health.data.FunctionList;
import java.util.Locale;

public final class ConfigReplyHandler extends BaseOperation {

    ConfigSink callback;
    /**
     * Shared across calls so that the packets of one sequence accumulate in one list. It is
     * replaced when packet 1 arrives or while it is still null.
     */
    FunctionList settings;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (ConfigSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        // Byte 19 is read before the length check, so data must hold at least 20 bytes. Packet 1
        // drops the list built by the previous sequence.
        if (data[19] == 1) {    // 第一包
            this.settings = null;
        }

        if (this.settings == null) {
            this.settings = new FunctionList();
        }

        if (data.length >= 20) {
            int[] settingData = HexUtil.bytesToIntArray(data);
            // In packet 3, byte 1 is the push interval, and bytes 6 to 9 are passed through as the
            // music type, temperature type, find-phone switch and AGPS switch.
            if (data[19] == 3) {
                int msgPushInterval = settingData[1];

                // Byte 2 packs two 4-bit counts, and the raw signed byte is masked after shifting.
                // For example, 0x91 (read as -111) gives 1 heart-rate day and 9 sleep days.
                int recordDays = data[2];
                // 心率周数
                int weekHeart = recordDays & 15;
                // 睡眠日期
                int weekSleep = (recordDays >> 4) & 15;

                // 音功能
                int musicfun = settingData[6];

                // 温度量测方式
                int temperType = settingData[7];

                // 寻机
                int findphone = settingData[8];

                // AGPS功能
                int agpsSwitch = settingData[9];

                // 信息推送时间间隔
                this.settings.setInfoPushOffset(msgPushInterval);
                
                // 心率、睡眠记录天数
                this.settings.setSleepDays(weekSleep);
                this.settings.setHeartRateDays(weekHeart);
                
                // 音乐
                this.settings.setMusicFunctionType(musicfun);

                // 温度量测方式
                this.settings.setTemperatureType(temperType);
                
                // 查找手机
                this.settings.setFindPhone(findphone == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);
               
                // AGPS is only ever set to SUPPORT here; a zero byte leaves the field as the list
                // already holds it.
                if (agpsSwitch != 0) {
                    this.settings.setAgpsFunction(SupportState.SUPPORT);
                }

            } else if (data[19] == 2) {
                int countdownUse = data[1];

                int offlineStepMulti = data[2];

                // HID功能
                int hidSwitch = data[4];

                // 运动模式
                int sportmodeUse = data[5];

                int sedentaryReminderInterval = settingData[6];

                // 呼吸率
                int breathRateUse = data[7];

                // hrv功能
                int hrvFunction = data[8];

                // 天气功能
                int weatherFunction = data[9];

                //亮屏时间是否支持自定义
                int brightScrrenTime = data[12];

                // 心电
                int ecgFunction = data[13];

                // 睡眠分期
                int sleepHierarchical = data[15];

                // 彩屏多运动模式
                int multiSportMode = data[16];

                // 低功耗
                int lowPower = data[17];

                // 接口版本
                this.settings.setProtocolVersion(settingData[10]);
                this.settings.setInfoPushFirstLength(settingData[3]);
                // 本地倒计时
                if (countdownUse == 1) {
                    this.settings.setCountdown(SupportState.SUPPORT);
                } else {
                    this.settings.setCountdown(SupportState.UNSUPPORT);
                }
                
                // 此手表是否支持保存离线记录
                if (offlineStepMulti != 0) {
                    // Byte 2 serves as both flag and day count: when it is non-zero its value
                    // becomes the stored-data days, and when it is zero the field is left
                    // untouched.
                    int offlineStepDay = settingData[2];
                    this.settings.setStoredDataDays(offlineStepDay);
                }
                
                // HID功能
                this.settings.setHidFunction(hidSwitch == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                // 静坐提醒
                this.settings.setSedentaryInterval(sedentaryReminderInterval);
                // Byte 6 is both the sedentary interval and the screen-style switch. Values below
                // 2 mark screen style unsupported, and 2 or more mark it supported.
                if (sedentaryReminderInterval < 2) {
                    this.settings.setScreenStyle(SupportState.UNSUPPORT);
                } else {
                    this.settings.setScreenStyle(SupportState.SUPPORT);
                }
                
                // 呼吸率
                this.settings.setBreathRateFunction(breathRateUse == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                // Weather type and the weather switch come from the same byte 9. Values 1 to 3 set
                // support, 0 clears it, and any other value leaves weather support unchanged.
                this.settings.setWeatherType(settingData[9]);
                
                // 天气
                if (weatherFunction == 0) {
                    this.settings.setWeatherFunction(SupportState.UNSUPPORT);
                } else if (weatherFunction == 1 || weatherFunction == 3 || weatherFunction == 2) {
                    this.settings.setWeatherFunction(SupportState.SUPPORT);
                }
                
                // hrv功能
                if (hrvFunction == 0) {
                    this.settings.setHrvFunction(SupportState.UNSUPPORT);
                } else if (hrvFunction == 1) {
                    this.settings.setHrvFunction(SupportState.SUPPORT);
                }
                
                // 设定运动模式支持
                if (sportmodeUse == 0) {
                    this.settings.setSportModeFunction(SupportState.UNSUPPORT);
                } else {
                    this.settings.setSportModeFunction(SupportState.SUPPORT);
                    // Byte 5 is both the switch and the day count, so its value is stored as
                    // sport-mode days only when it is non-zero.
                    this.settings.setSportModeDays(settingData[5]);
                }

                // 亮屏时间自定义
                this.settings.setBrightScreenTime(brightScrrenTime == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                // 睡眠分期
                this.settings.setPreciseSleep(sleepHierarchical == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                //心电功能支持
                this.settings.setEcgFunction(ecgFunction == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                // 多运动类型
                this.settings.setMultiSportMode(multiSportMode == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

                // 低功耗
                this.settings.setLowPowerMode(lowPower == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);

            } else {
                // Every packet number other than 2 or 3, including 1, is decoded as this feature
                // packet.
                int heartRateWarning = data[10];

                int sedentaryReminder = data[3];

                int wechatSport = data[5];

                int drinkDetect = data[2];

                int bloodPressureDetect = data[1];

                int spo2hAutoMeasureIntreval = data[8];

                // 摇一摇拍照
                int shakeToPhoto = data[6];

                // 疲劳检测
                int fatigueDetect = data[7];

                // 夜间翻腕(UI)
                int leanWake = data[11];

                // 女性提醒
                int femaleWarning = data[12];
                
                // 血压调节
                int bloodPressureAdjust = data[16];
                
                // 算法
                int routealgorithm = data[15];

                // 屏幕亮度调节
                int screenBrightness = data[13];

                // UI的表盘和闹钟
                int dialAndAlarm = data[17];

                //是否支持心率阈值功能
                int heartRateFunction = data[18];

                // 心率阈值功能
                if (heartRateFunction == 1) {
                    this.settings.setHeartRateFunction(SupportState.UNSUPPORT);
                } else {
                    this.settings.setHeartRateFunction(SupportState.SUPPORT);
                }

                // 消息推送长度
                if(data[9] != 0){
                    this.settings.setInfoPushTotalLength(settingData[9]);
                }

                // 血压检测
                if (bloodPressureDetect == 1) {
                    this.settings.setBloodPressureDetect(SupportState.SUPPORT);
                } else {
                    this.settings.setBloodPressureDetect(SupportState.UNSUPPORT);
                }

                // 手表喝水检测
                this.settings.setDrinkDetect(drinkDetect == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
                
                // 静坐提醒
                this.settings.setSedentaryReminder(sedentaryReminder == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
                
                // 心率阈值
                this.settings.setHeartRateWarning(heartRateWarning == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);

                // 微信运动
                this.settings.setWechatSport(wechatSport == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);

                // 摇一摇拍照，1和2都为摇一摇拍照
                if (shakeToPhoto == 1 || shakeToPhoto == 2) {
                    this.settings.setShakeToPhoto(SupportState.SUPPORT);
                } else {
                    this.settings.setShakeToPhoto(SupportState.UNSUPPORT);
                }
                
                // 疲劳检测
                if (fatigueDetect == 1) {
                    this.settings.setFatigueDetect(SupportState.SUPPORT);
                } else {
                    this.settings.setFatigueDetect(SupportState.UNSUPPORT);
                }
                
                // 血氧功能支持，值为2、1、3、-2、-3、4均代表血氧功能支持。
                if (spo2hAutoMeasureIntreval == 2 || spo2hAutoMeasureIntreval == 1
                        || spo2hAutoMeasureIntreval == 3 || spo2hAutoMeasureIntreval == -2
                        || spo2hAutoMeasureIntreval == -3 || spo2hAutoMeasureIntreval == 4) {
                    this.settings.setSpo2Detect(SupportState.SUPPORT);
                    if (spo2hAutoMeasureIntreval == 2 || spo2hAutoMeasureIntreval == -2
                            || spo2hAutoMeasureIntreval == -3) {
                        this.settings.setHeartRateMonitor(SupportState.SUPPORT);
                    } else if (spo2hAutoMeasureIntreval == 4) {
                        this.settings.setSpo2ApneaReminder(SupportState.SUPPORT);
                    }
                } else {
                    this.settings.setSpo2Detect(SupportState.UNSUPPORT);
                    this.settings.setHeartRateMonitor(SupportState.UNSUPPORT);
                }
                
                // 夜间翻腕（UI）
                if (leanWake == 1) {
                    this.settings.setNightTurn(SupportState.SUPPORT);
                } else {
                    this.settings.setNightTurn(SupportState.UNSUPPORT);
                }

                // 女性提醒，值为2时只在中文和英文环境下支持
                String language = Locale.getDefault().getLanguage();
                // Values 1 and 3 always enable the reminder. Value 2 enables it only for zh or en,
                // so a default locale language of "de" marks it unsupported.
                if (femaleWarning != 0) {
                    if (femaleWarning == 1 || femaleWarning == 3 
                            || (femaleWarning == 2 && (language.equals("zh") || language.equals("en")))) {
                        this.settings.setFemaleReminder(SupportState.SUPPORT);
                    } else {
                        this.settings.setFemaleReminder(SupportState.UNSUPPORT);
                    }
                } else {
                    this.settings.setFemaleReminder(SupportState.UNSUPPORT);
                }
                
                // 血压调节
                this.settings.setBloodPressureAdjust((bloodPressureAdjust == 1) ? SupportState.SUPPORT : SupportState.UNSUPPORT);
                
                // 表盘和闹钟
                if (dialAndAlarm != 0) {
                    this.settings.setDialStyle(dialAndAlarm == 5 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
                    this.settings.setAlarmClock(SupportState.SUPPORT);
                } else {
                    this.settings.setDialStyle(SupportState.UNSUPPORT);
                    this.settings.setAlarmClock(SupportState.UNSUPPORT);
                }

                // 屏幕亮度调节
                this.settings.setScreenBrightness(screenBrightness == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);

                // GPS&路线算法
                this.settings.setRouteAlgorithm(routealgorithm == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            }
        }

        // The sink and the saved copy get the same shared instance after every packet, so they see
        // a partial list until the last packet has been handled.
        this.callback.onFunctionList(this.settings);
        // 保存到本地
        DeviceSettingsWriter.getInstance(context).saveFeatures(this.settings);

    }
}
