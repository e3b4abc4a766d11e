/*
 * Writes device, phone, app and feature data into PreferenceStore under fixed string keys, the
 * same store DeviceSettings reads. A lazily created singleton keeps the application context that
 * every write uses, so getInstance must run before any other call. Most feature values arrive as
 * SupportState and go through setTriState, which turns each one into a support flag and, where a
 * second key is given, an on or off flag. The save methods return at once on a null data object,
 * the set helpers skip empty key names, and each write is committed on its own.
 */
package device.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.device.SupportState;
import ble.util.DateUtil;
import health.data.FunctionList;
import health.data.NotificationSettings;
import health.data.PwdData;
import health.model.WatchSettings;

public class DeviceSettingsWriter {
    /**
     * Application Context,避免context泄露
     */
    private static Context appContext;
    /**
     * volatile lets the unlocked check in getInstance see a fully built instance.
     */
    private static volatile DeviceSettingsWriter instance;
    /**
     * Null and UNSUPPORT clear both keys. SUPPORT_OPEN sets both. SUPPORT_CLOSE sets trueKey and
     * clears falseKey. SUPPORT and any other value write only trueKey. An empty falseKey
     * skips its write.
     */
    private static void setTriState(SupportState state, String trueKey, String falseKey) {
        // A missing state counts as unsupported, so both flags end up false rather than keeping
        // their earlier values.
        if (state == null) {
            setBool(false, trueKey);
            setBool(false, falseKey);
            return;
        }
        switch (state) {
            // falseKey is left untouched here, so an on or off value saved earlier stays as it
            // was.
            case SUPPORT:
                setBool(true, trueKey);
                break;
            case SUPPORT_OPEN:
                setBool(true, trueKey);
                setBool(true, falseKey);
                break;
            case SUPPORT_CLOSE:
                setBool(true, trueKey);
                setBool(false, falseKey);
                break;
            case UNSUPPORT:
                setBool(false, trueKey);
                setBool(false, falseKey);
                break;
            // Unlike SUPPORT, this branch writes false to trueKey, and falseKey keeps whatever it
            // held.
            default:
                setBool(false, trueKey);
        }
    }
    private static void setBool(boolean value, String key) {
        // TextUtils.isEmpty is true for both null and "", which is how the save methods that pass
        // "" as falseKey store only the support flag.
        if (!TextUtils.isEmpty(key)) {
            PreferenceStore.putBoolean(appContext, key, value);
        }
    }
    private static void setInt(int value, String key) {
        if (!TextUtils.isEmpty(key)) {
            PreferenceStore.putInt(appContext, key, value);
        }
    }
    /**
     * With SharedPreferences, putString with a null value removes the key, so a null argument
     * clears a saved string.
     */
    private static void setString(String value, String key) {
        if (!TextUtils.isEmpty(key)) {
            PreferenceStore.putString(appContext, key, value);
        }
    }
    public static DeviceSettingsWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceSettingsWriter.class) {
                if (instance == null) {
                    // Only the first call stores a context, and the application context keeps no
                    // activity alive; contexts passed later are ignored.
                    appContext = context.getApplicationContext();
                    instance = new DeviceSettingsWriter();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get an instance, which ensures appContext is set
     * before any write.
     */
    private DeviceSettingsWriter() {
    }

    public void clearPreferences() {
        // Removes every key in the store, including those DeviceSettings reads and the saved
        // password, so later reads fall back to their defaults.
        PreferenceStore.clearAll(appContext);
    }
    /**
     * Writes false to all five measurement-in-progress flags, including ones that have no single
     * setter in this class.
     */
    public void resetDetecting() {
        setBool(false, "is_detecting_rate");
        setBool(false, "is_detecting_bp");
        setBool(false, "is_detecting_spo2h");
        setBool(false, "is_detecting_ftg");
        setBool(false, "is_detecting_beath");
    }

    public void setAppInfo(String pkgName, String appName, String version) {
        setString(pkgName, "info_app_package_name");
        setString(appName, "info_app_name");
        setString(version, "info_app_version");
    }
    public void setDetectingBp(boolean detect) {
        setBool(detect, "is_detecting_bp");
    }

    public void setDetectingRate(boolean detect) {
        setBool(detect, "is_detecting_rate");
    }
    /**
     * 手动设置设备相关信息
     */
    public void setDeviceInfo(String address, String name, boolean isOadMode, String cpuType) {
        setBool(isOadMode, "is_oad_model");
        setString(address, "info_device_mac");
        setString(name, "info_device_name");
        setString(cpuType, "info_device_cpu");
    }
    public void saveDeviceInfo(PwdData data) {
        if (data == null) {
            return;
        }
        setString(data.getDeviceTestVersion(), "info_device_version_test");
        setString(data.getDeviceVersion(), "info_device_version_release");
        // Appending "" turns the device number into its string form, which
        // DeviceSettings.getDeviceNumber reads back from this key.
        setString(data.getDeviceNumber() + "", "info_device_number");
        setBool(data.isHasAlcoholData(), "is_have_drink_data");
        // Each pair is a support key and an on or off key; for example, SUPPORT_CLOSE for the
        // raise-wrist light marks it as supported and switched off.
        setTriState(data.getRaiseWristLight(), "is_night_trun_wrist", "is_open_nightturn_setting");
        setTriState(data.getAntiLostSetting(), "is_have_function_find_device", "is_open_find_device");
        setTriState(data.getEarphoneDetect(), "is_have_function_check_wear", "is_open_check_wear");
    }

    public void saveFeatures(FunctionList data) {
        if (data == null) {
            return;
        }
        // Passing "" as falseKey makes setTriState write only the support flag, since setBool
        // skips empty keys.
        setTriState(data.getBloodPressureDetect(), "is_have_function_bp", "");
        setTriState(data.getDrinkDetect(), "is_have_function_drink", "");
        setTriState(data.getSedentaryReminder(), "is_have_function_longseat", "");
        setTriState(data.getWechatSport(), "is_have_function_wechat_sport", "");
        setTriState(data.getShakeToPhoto(), "is_have_function_camera", "");
        setTriState(data.getFatigueDetect(), "is_have_function_ftg", "");
        setTriState(data.getSpo2Detect(), "is_have_function_spo2h", "");
        setTriState(data.getHeartRateMonitor(), "is_have_function_spo2h_adjuster", "");
        setTriState(data.getSpo2ApneaReminder(), "is_have_function_spo2h_breather_break", "");
        // Integer fields are stored exactly as received, with no range check.
        setInt(data.getInfoPushTotalLength(), "count_message_post_number");
        setTriState(data.getHeartRateWarning(), "is_have_function_heartwaring", "");
        setTriState(data.getNightTurn(), "is_have_function_nightturn_setting", "");
        setTriState(data.getFemaleReminder(), "is_have_function_women_setting", "");
        setTriState(data.getScreenBrightness(), "is_have_function_screenlight", "");
        // isHaveFunctionCalcStepNew reads this key.
        setTriState(data.getRouteAlgorithm(), "is_have_function_calc_step_new", "");
        setTriState(data.getBloodPressureAdjust(), "is_have_function_angio_adjuster", "");
        setTriState(data.getAlarmClock(), "is_have_function_multi_alarm", "");
        setTriState(data.getDialStyle(), "is_have_function_text_alarm", "");
        setTriState(data.getHeartRateFunction(), "is_have_function_rate", "");
        setTriState(data.getCountdown(), "is_have_function_countdown", "");
        setInt(data.getStoredDataDays(), "count_data_day");
        setInt(data.getInfoPushFirstLength(), "count_nickname_post_number");
        setTriState(data.getHidFunction(), "is_have_function_hid", "");
        // isHaveFunctionSportModel reads this key, and isSportSupported combines it with the
        // protocol version stored below.
        setTriState(data.getSportModeFunction(), "is_have_function_sport_model", "");
        setInt(data.getSportModeDays(), "count_sport_model_day");
        setTriState(data.getScreenStyle(), "is_have_function_screen_style", "");
        setInt(data.getSedentaryInterval(), "count_screen_style_type");
        // getOriginProtocolVersion reads this key; isSportSupported treats versions 4 and 5 as
        // supporting sport modes.
        setInt(data.getProtocolVersion(), "count_origin_protocol_version");
        setTriState(data.getBreathRateFunction(), "is_have_function_breath", "");
        setTriState(data.getHrvFunction(), "is_have_function_hrv", "");
        setTriState(data.getWeatherFunction(), "is_have_function_weather", "");
        setInt(data.getWeatherType(), "count_weather_style_type");
        setTriState(data.getBrightScreenTime(), "is_have_function_screen_time", "");
        setTriState(data.getPreciseSleep(), "is_have_function_precise_sleep", "");
        setTriState(data.getEcgFunction(), "is_have_function_ecg", "");
        setTriState(data.getMultiSportMode(), "is_have_function_multsportmodel", "");
        setTriState(data.getLowPowerMode(), "is_have_function_low_power", "");
        setInt(data.getInfoPushOffset(), "count_bigdata_tran_type");
        setInt(data.getHeartRateDays(), "count_watchui_coustom");
        setInt(data.getSleepDays(), "count_watchui_server");
        setInt(data.getMusicFunctionType(), "count_music_style_type");
        // The temperature type is stored raw and also drives three derived flags. Example: type 3
        // marks app detection and data reading as supported and allows setting the unit; type 1
        // only allows setting the unit; type 0 leaves all three unsupported.
        int temperatureType = data.getTemperatureType();
        setInt(temperatureType, "count_tempture_style_type");
        setTriState(temperatureType==2||temperatureType==3||temperatureType==4 ? SupportState.SUPPORT : SupportState.UNSUPPORT, "is_have_tempture_detect_by_app", "");
        setTriState(temperatureType==2||temperatureType==3||temperatureType==4 ? SupportState.SUPPORT : SupportState.UNSUPPORT, "is_support_read_tempturedata", "");
        setTriState(temperatureType!=0 ? SupportState.SUPPORT : SupportState.UNSUPPORT, "is_support_setting_temperature_unit", "");
        setTriState(data.getFindPhone(), "is_have_function_find_device_by_phone", "");
        setTriState(data.getAgpsFunction(), "is_have_function_agsp", "");

    }
    public void saveWatchSettings(WatchSettings data) {
        if (data == null) {
            return;
        }
        // Here the second key is given, so one SupportState decides both whether the metric
        // setting exists and whether it is on.
        setTriState(data.getMetricSystem(), "is_have_function_metricsystem", "is_metricsystem");
        // A plain boolean, with no support flag beside it.
        setBool(data.isHour24Format(), "is_state_hour_format_24");
        setTriState(data.getFiveMinuteHeartRate(), "is_have_function_fivemiute_heart", "is_open_fivemiute_heart");
        setTriState(data.getFiveMinuteBp(), "is_have_function_fivemiute_bp", "is_open_fiveminute_bp");
        setTriState(data.getSportOverRemind(), "is_have_function_sport_over_remain", "is_open_sport_over_remain");
        setTriState(data.getVoiceBpHeart(), "is_have_function_voice_bp_heart", "is_open_voice_bp_heart");
        setTriState(data.getFindPhoneUi(), "is_have_function_find_phone_ui", "is_open_find_phone_ui");
        setTriState(data.getSecondsWatch(), "is_have_function_seconds_watch", "is_open_seconds_watch");
        setTriState(data.getSpo2LowRemind(), "is_have_function_spoh2_low_remain", "is_open_spoh2_low_remain");
        // Only the support flag is written; the level is stored separately on the next line.
        setTriState(data.getSkin(), "is_have_function_skin", "");
        setInt(data.getSkinLevel(), "count_skin_level");
        setTriState(data.getAutoHrv(), "is_have_function_auto_hrv", "is_open_auto_hrv");
        setTriState(data.getAutoIncall(), "is_have_function_autoincall", "is_open_autoincall");
        setTriState(data.getDisconnectRemind(), "is_have_function_disconnect_remind", "is_open_disconnect_remind");
        setTriState(data.getSos(), "is_have_function_sos", "is_open_sos");
        setTriState(data.getPpg(), "is_have_function_ppg", "is_open_ppg");
        setTriState(data.getMusicControl(), "is_have_function_music_control", "is_open_music_control");
        setTriState(data.getTemperatureDetect(), "is_have_function_temperature_detect", "is_open_auto_temperature_detect");
        // The unit is stored as the number its getValue returns.
        setInt(data.getTemperatureUnit().getValue(), "temperature_unit");
        setTriState(data.getEcgAlwaysOpen(), "ecg_always_open", "");
    }

    public void saveMessageSettings(NotificationSettings data) {
        if (data == null) {
            return;
        }
        // Phone calls and SMS notes write a single key each, while each app below writes a support
        // key and an open key.
        setTriState(data.getPhoneCall(), "is_msg_open_phonecall", "");
        setTriState(data.getPhoneNote(), "is_msg_open_phonenote", "");
        setTriState(data.getWechat(), "is_msg_support_wechat", "is_msg_open_wechat");
        setTriState(data.getQq(), "is_msg_support_qq", "is_msg_open_qq");
        setTriState(data.getSina(), "is_msg_support_sina", "is_msg_open_sina");
        setTriState(data.getFacebook(), "is_msg_support_facebook", "is_msg_open_facebook");
        setTriState(data.getTwitter(), "is_msg_support_twitter", "is_msg_open_twitter");
        setTriState(data.getFlickr(), "is_msg_support_flickr", "is_msg_open_flickr");
        setTriState(data.getLinkedin(), "is_msg_support_linkedin", "is_msg_open_linkedin");
        setTriState(data.getWhatsapp(), "is_msg_support_whatsapp", "is_msg_open_whatsapp");
        setTriState(data.getLine(), "is_msg_support_line", "is_msg_open_line");
        setTriState(data.getInstagram(), "is_msg_support_instagram", "is_msg_open_instagram");
        setTriState(data.getSnapchat(), "is_msg_support_snapchat", "is_msg_open_snapchat");
        setTriState(data.getSkype(), "is_msg_support_skype", "is_msg_open_skype");
        setTriState(data.getGmail(), "is_msg_support_gmail", "is_msg_open_gmail");
        setTriState(data.getOther(), "is_msg_support_other", "is_msg_open_other");
    }
    /**
     * These five apps are saved only by this method, so their flags change only when it is called,
     * not through saveMessageSettings.
     */
    public void saveMessageSettingsExtra(NotificationSettings data) {
        if (data == null) {
            return;
        }
        setTriState(data.getTiktok(), "is_msg_tiktok", "is_msg_open_tiktok");
        setTriState(data.getTelegram(), "is_msg_telegram", "is_msg_open_telegram");
        setTriState(data.getConnected2Me(), "is_msg_connected2_me", "is_msg_open_connected2_me");
        setTriState(data.getKakaoTalk(), "is_msg_kakao_talk", "is_msg_open_kakao_talk");
        setTriState(data.getShieldPolice(), "is_msg_shield_police", "is_msg_open_shield_police");
    }
    /**
     * 保存设备密码
     */
    public void setDevicePassword(String pwd) {
        setString(pwd, "info_device_pwd");
    }
    /**
     * 设置APP中使用的mtu值， 最小为20， 最大为512
     */
    public void setMtu(int mtu) {
        // Clamps to the range 20 to 512: 10 becomes 20, 600 becomes 512, and 247 stays 247.
        mtu = Math.min(512, Math.max(mtu, 20));
        setInt(mtu, "device_mtu_value");
    }
    public void setPhoneInfo(String model, String version, String appVersion) {
        setString(model, "info_phone_model");
        setString(version, "info_phone_version");
        setString(appVersion, "info_phone_google_api_level");
    }
    public void setSdkInfo(String sdkInfo) {
        setString(sdkInfo, "info_updateuse_sdkinfo");
    }

    public void setSdkProtocolVersion(String protocolVersion) {
        setString(protocolVersion, "info_sdk_protocol_version");
    }
    public void setUpdateDateInfo(String address, String dateInfo) {
        // The key carries the device address and matches the one DeviceSettings.getUpdateDateInfo
        // reads, so each device keeps its own date.
        setString(dateInfo, "info_update_dateinfo_" + address);
    }
    public void setUseDateInfo() {
        // Stores the string DateUtil gives for a zero offset, which getUseDateInfo reads back.
        setString(DateUtil.dateOffsetString(0), "info_use_dateinfo");
    }

}
