/*
 * Routes each parsed device response, named by its operate string, to the receiver field
 * registered for that operate, usually by calling operation.handleResponse with the raw bytes. The
 * fields are package-private and never assigned here, so each stays null until code in the same
 * package sets it. dispatch is one if-else chain, and the first matching branch wins. Most
 * branches also test their receiver for null, so an unset receiver lets the string fall on to
 * later branches. A few operates pick their receiver by the sub-type byte data[1], and
 * device-initiated messages go through MessageRouter to callbackTarget.
 */
package ble.base;

import base.Callback;
import ble.command.AlarmCallback;
import ble.command.AutoDetectSink;
import ble.command.UiDataListener;
import ble.command.UiAckListener;
import ble.command.BpSettingCallback;
import ble.command.AllCallbacks;
import ble.command.CheckWearCallback;
import ble.command.ConfigSink;
import ble.command.CountDownCallback;
import ble.command.WatchSettingsCallback;
import ble.command.DetectCallback;
import ble.command.DeviceStateSink;
import ble.command.FatigueCallback;
import ble.command.FindPhoneByWatchSink;
import ble.command.FindPhoneFallbackSink;
import ble.command.FindDeviceCallback;
import ble.command.BpFunctionCallback;
import ble.command.GpsLatLonType1Sink;
import ble.command.DataCallback;
import ble.command.KaaBaCallback;
import ble.command.LocationCallback;
import ble.command.ReportGpsCallback;
import ble.command.HeartCallback;
import ble.command.LanguageSink;
import ble.command.MeasureListener;
import ble.command.MeasureSink;
import ble.command.OpenStateSink;
import ble.command.ParamCallback;
import ble.command.OperateResultCallback;
import ble.command.PollCallback;
import ble.command.RangePairSink;
import ble.command.ReadResultCallback;
import ble.command.RealTimeCallback;
import ble.command.RecordReadCallback;
import ble.command.ResultCallback;
import ble.command.ResultListener;
import ble.command.SendContentDefaultSink;
import ble.command.SettingCallback;
import ble.command.BreathBreakRemindCallback;
import ble.command.StatusCallback;
import ble.command.SyncCallback;
import ble.command.SystemInfoCallback;
import ble.command.TakePhotoCallback;
import ble.command.NotificationCallback;
import ble.command.TimeCallback;
import ble.command.WeatherCallback;
import ble.command.WomenCallback;
import device.protocol.MessageRouter;

public final class CommandRouter {
    /**
     * Receivers for gps_lat_lon_oprate, chosen by data[1]: value 1 picks gpsLatLonType1, value 2
     * picks gpsLatLonType2, and so on up to value 5.
     */
    GpsLatLonType1Sink gpsLatLonType1;
    DataCallback gpsLatLonType2;
    KaaBaCallback gpsLatLonType3;
    LocationCallback gpsLatLonType4;
    ReportGpsCallback gpsLatLonType5;
    RecordReadCallback screenLightTime;
    CheckWearCallback checkWear;
    ReadResultCallback screenStyle;
    /**
     * Serves both sport_model_openclose_oprate and sport_model_crc_oprate.
     */
    DeviceStateSink sportModel;
    AutoDetectSink allSetting;
    BreathBreakRemindCallback spo2hBreathBreak;
    TimeCallback breathRead;
    /**
     * Receives sos_oprate sub-types 1 and 4 and the device-initiated operates through
     * MessageRouter.route rather than handleResponse. This includes device_msg_oprate when
     * deviceMsg is null.
     */
    AllCallbacks callbackTarget;
    ResultListener batteryLowPower;
    SettingCallback customProtocol;
    BpFunctionCallback functionBp;
    /**
     * Big-data transfer receivers: bigDataHigh takes data[1] values 2 and 3, and bigDataLow takes
     * value 1.
     */
    UiDataListener bigDataHigh;
    UiAckListener bigDataLow;
    WeatherCallback weather;
    /**
     * These three RealTimeCallback fields have different roles: sosOperate takes sos_oprate
     * sub-type 5, syncTime takes sync_time_oprate, and sendContent is called directly with data[2]
     * instead of through handleResponse.
     */
    RealTimeCallback sosOperate;
    RealTimeCallback syncTime;
    RealTimeCallback sendContent;
    /**
     * Used for send_content_to_watch_oprate only when sendContent is null, because the earlier
     * branch claims that operate whenever sendContent is set and the last branch is reached only
     * after that one fails.
     */
    SendContentDefaultSink sendContentDefault;
    /**
     * Shared by pwd_comfirm_oprate and pwd_modify_oprate.
     */
    SystemInfoCallback pwdConfirm;
    NotificationCallback deviceMsg;
    ConfigSink deviceFunction;
    HeartCallback heartRead;
    MeasureListener temptureDetect;
    PollCallback bpOperate;
    BpSettingCallback bpModelSetting;
    /**
     * Shared by head_gsensor and the two read_current_sport operates.
     */
    MeasureSink headGsensor;
    ParamCallback batteryRead;
    OperateResultCallback personInfo;
    TakePhotoCallback takePhoto;
    AlarmCallback alarm;
    OpenStateSink longSeat;
    LanguageSink watchLanguage;
    SyncCallback nightTurn;
    WatchSettingsCallback customSetting;
    FindDeviceCallback findWatchByPhone;
    ResultCallback heartWaring;
    StatusCallback spo2hRead;
    FatigueCallback fatigueRead;
    RangePairSink drink;
    /**
     * Preferred receiver when the watch asks to find the phone; findPhoneFallback gets the
     * response only when this field is null.
     */
    FindPhoneByWatchSink findPhoneByWatch;
    FindPhoneFallbackSink findPhoneFallback;
    WomenCallback womenMense;
    CountDownCallback countDown;
    DetectCallback screenLight;

    // Hands a parsed response to the sink registered for its operate type.
    public final void dispatch(String operate, byte[] data, BaseOperation operation) {
        // operate must not be null, since each test calls operate.equals. Branch order matters for
        // strings that match more than one test, because each condition pairs the name with a null
        // check. For example, device_msg_oprate with deviceMsg null skips its own branch and is
        // routed to callbackTarget by the auto-callback branch further down.
        if (operate.equals("pwd_comfirm_oprate") && pwdConfirm != null)
            operation.handleResponse(data, pwdConfirm);
        else if (operate.equals("sync_time_oprate") && syncTime != null)
            operation.handleResponse(data, syncTime);
        else if (operate.equals("device_function") && deviceFunction != null)
            operation.handleResponse(data, deviceFunction);
        else if (operate.equals("device_msg_oprate") && deviceMsg != null)
            operation.handleResponse(data, deviceMsg);
        else if (operate.equals("pwd_modify_oprate") && pwdConfirm != null)
            operation.handleResponse(data, pwdConfirm);
        else if (operate.equals("tempture_detect_oprate") && temptureDetect != null)
            operation.handleResponse(data, temptureDetect);
        else if (operate.equals("heart_read_oprate") && heartRead != null)
            operation.handleResponse(data, heartRead);
        else if (operate.equals("bp_oprate") && bpOperate != null)
            operation.handleResponse(data, bpOperate);
        else if (operate.equals("bp_model_setting_oprate") && bpModelSetting != null)
            operation.handleResponse(data, bpModelSetting);
        else if (operate.equals("head_gsensor") && headGsensor != null)
            operation.handleResponse(data, headGsensor);
        else if (operate.equals("read_current_sport_sportmodel_oprate") && headGsensor != null)
            operation.handleResponse(data, headGsensor);
        else if (operate.equals("read_current_sport_oprate") && headGsensor != null)
            operation.handleResponse(data, headGsensor);
        else if (operate.equals("read_battery_oprate") && batteryRead != null)
            operation.handleResponse(data, batteryRead);
        else if (operate.equals("take_photo_oprate") && takePhoto != null)
            operation.handleResponse(data, takePhoto);
        else if (operate.equals("alarm_oprate") && alarm != null)
            operation.handleResponse(data, alarm);
        else if (operate.equals("person_info_oprate") && personInfo != null)
            operation.handleResponse(data, personInfo);
        else if (operate.equals("long_seat_oprate") && longSeat != null)
            operation.handleResponse(data, longSeat);
        else if (operate.equals("change_watch_language_oprate") && watchLanguage != null)
            operation.handleResponse(data, watchLanguage);
        else if (operate.equals("night_turn_opeate") && nightTurn != null)
            operation.handleResponse(data, nightTurn);
        else if (operate.equals("custom_setting_oprate"))
            operation.handleResponse(data, customSetting);
        else if (operate.equals("gps_lat_lon_oprate") && data != null && data.length >= 2) {
            // Reading data[1] is safe here because the branch requires at least two bytes. Shorter
            // or null data fails the branch test and no later branch has this name, so it is
            // ignored. A value outside 1 to 5, or a null receiver, ends dispatch with nothing
            // delivered; data[1] == 4, for example, goes only to gpsLatLonType4.
            switch (data[1]) {
                case 1:
                    if (gpsLatLonType1 != null) operation.handleResponse(data, gpsLatLonType1);
                    return;
                case 2:
                    if (gpsLatLonType2 != null) operation.handleResponse(data, gpsLatLonType2);
                    return;
                case 3:
                    if (gpsLatLonType3 != null) operation.handleResponse(data, gpsLatLonType3);
                    return;
                case 4:
                    if (gpsLatLonType4 != null) operation.handleResponse(data, gpsLatLonType4);
                    return;
                case 5:
                    if (gpsLatLonType5 != null) operation.handleResponse(data, gpsLatLonType5);
                    return;
            }
        } else if (operate.equals("find_watch_by_phon_oprate") && findWatchByPhone != null)
            operation.handleResponse(data, findWatchByPhone);
        else if (operate.equals("heart_waring_oprate") && heartWaring != null)
            operation.handleResponse(data, heartWaring);
        else if (operate.equals("spo2h_read_oprate") && spo2hRead != null)
            operation.handleResponse(data, spo2hRead);
        else if (operate.equals("fatigue_read_oprate") && fatigueRead != null)
            operation.handleResponse(data, fatigueRead);
        else if (operate.equals("drink_oprate") && drink != null)
            operation.handleResponse(data, drink);
        else if (operate.equals("find_phone_by_watch_operate")) {
            // The request counts as open only for at least two bytes with data[1] equal to 0; any
            // other value delivers nothing to the find-phone receivers.
            boolean isOpen = data != null && data.length >= 2 && data[1] == 0;

            if (isOpen) {
                if (findPhoneByWatch != null) {
                    // handleFindPhone takes no arguments, so this receiver learns only that the
                    // request happened, not its bytes.
                    findPhoneByWatch.handleFindPhone();
                } else if (findPhoneFallback != null) {
                    operation.handleResponse(data, findPhoneFallback);
                }
            }

            operation.handleResponse(data, drink);
        } else if (operate.equals("women_mense_setting_oprate") && womenMense != null)
            operation.handleResponse(data, womenMense);
        else if (operate.equals("count_down_oprate") && countDown != null)
            operation.handleResponse(data, countDown);
        else if (operate.equals("screen_style_oprate") && screenStyle != null)
            operation.handleResponse(data, screenStyle);
        else if (operate.equals("screen_ligth_time_oprate") && screenLightTime != null)
            operation.handleResponse(data, screenLightTime);
        else if (operate.equals("screen_ligth_oprate") && screenLight != null)
            operation.handleResponse(data, screenLight);
        else if (operate.equals("check_wear_oprate") && checkWear != null)
            operation.handleResponse(data, checkWear);
        else if (operate.equals("all_setting_oprate") && allSetting != null)
            operation.handleResponse(data, allSetting);
        else if (operate.equals("breath_read_oprate") && breathRead != null)
            operation.handleResponse(data, breathRead);
        else if ((operate.equals("sport_model_openclose_oprate") || operate.equals("sport_model_crc_oprate"))
                && sportModel != null)
            operation.handleResponse(data, sportModel);
        else if (operate.equals("battery_lowpower_oprate") && batteryLowPower != null)
            operation.handleResponse(data, batteryLowPower);
        else if (operate.equals("custom_protocol_setting_oprate") && customProtocol != null)
            operation.handleResponse(data, customProtocol);
        else if (operate.equals("function_big_data_tarn")) {
            // && binds tighter than ||, so this reads as two full checks: at least two bytes with
            // data[1] equal to 2, or at least two bytes with data[1] equal to 3. Example: data[1]
            // == 3 goes to bigDataHigh, 1 goes to bigDataLow, and 0 or a one-byte array goes to
            // neither.
            if (data != null && data.length >= 2 && data[1] == 2 || data != null && data.length >= 2 && data[1] == 3) {
                if (bigDataHigh != null) operation.handleResponse(data, bigDataHigh);
            } else if (data != null && data.length >= 2 && data[1] == 1) {
                if (bigDataLow != null) operation.handleResponse(data, bigDataLow);
            }
        } else if (operate.equals("weather_oprateweather_oprate") && weather != null)
            operation.handleResponse(data, weather);
        else if (operate.equals("send_content_to_watch_oprate") && sendContent != null) {
            // (byte) 0xff is -1 as a signed byte, so it matches the raw value 0xff in data[1].
            // Only then is the single byte data[2] passed on, and every other sub-type is dropped.
            if (data[1] == (byte) 0xff) sendContent.onRealTime(data[2]);
        } else if (operate.equals("function_bp_oprate") && functionBp != null)
            operation.handleResponse(data, functionBp);
        else if (operate.equals("spo2h_breath_break_remind_oprate") && spo2hBreathBreak != null)
            operation.handleResponse(data, spo2hBreathBreak);
        else if (operate.equals("sos_oprate")) {
            // Sub-type 5 goes to sosOperate. Sub-types 1 and 4 are routed to callbackTarget
            // through MessageRouter. Any other value, or a missing receiver, does nothing.
            switch (data[1]) {
                case 5:
                    if (sosOperate != null) {
                        operation.handleResponse(data, sosOperate);
                        return;
                    }
                    break;
                case 1:
                case 4:
                    if (callbackTarget != null)
                        MessageRouter.route(operate, data, callbackTarget);
                    break;
            }
        } else if (operate.equals("auto_callback_oprate") || operate.equals("pnone_message") || operate.equals("knock_notify_oprate") || operate.equals("device_msg_oprate")) {
            // Device-initiated messages go to the shared callback target.
            if (callbackTarget != null)
                MessageRouter.route(operate, data, callbackTarget);
        } else if (operate.equals("send_content_to_watch_oprate"))
            operation.handleResponse(data, sendContentDefault);
    }
}
