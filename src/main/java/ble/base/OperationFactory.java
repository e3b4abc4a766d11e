/*
 * Maps an operation name to the BaseOperation handler that builds its commands and parses its
 * replies. createHandler compares the name against a fixed chain of strings. Four names (device
 * message, device function, custom setting and blood pressure) return one lazily created handler
 * held in a field, so those objects are reused across calls. Every other name gets a new handler
 * per call. Each returned handler receives the context last passed to setContext, which
 * WatchManager supplies once during its setup, and a name that matches nothing yields an
 * alarm-setting handler.
 */
package ble.base;

import android.content.Context;

import device.protocol.AlarmSettingHandler;
import device.protocol.AutoDetectReplyHandler;
import device.protocol.ConfigReplyHandler;
import device.protocol.CountParser;
import device.protocol.FatigueHandler;
import device.protocol.DeviceStateHandler;
import device.protocol.ScreenLightHandler;
import device.protocol.TakePhotoHandler;
import device.protocol.FindPhoneHandler;
import device.protocol.HeartRateHandler;
import device.protocol.InfoCommand;
import device.protocol.InfoFrameDecoder;
import device.protocol.LanguageReplyHandler;
import device.protocol.MeasureDecoder;
import device.protocol.MeasureReplyHandler;
import device.protocol.ModeStatusHandler;
import device.protocol.NoOpParser;
import device.protocol.OpenStateReplyHandler;
import device.protocol.OperateResultParser;
import device.protocol.PacketDispatcher;
import device.protocol.PlaceholderFrame;
import device.protocol.PollCommand;
import device.protocol.ParamCommand;
import device.protocol.ReadResultCommand;
import device.protocol.ReadResultParser;
import device.protocol.CheckWearParser;
import device.protocol.ReadStatusHandler;
import device.protocol.ReadingReplyHandler;
import device.protocol.RangePairReplyHandler;
import device.protocol.RealTimeHandler;
import device.protocol.RecordReadCommand;
import device.protocol.ResponseParser;
import device.protocol.ResultHandler;
import device.protocol.ResultParser;
import device.protocol.SettingReplyHandler;
import device.protocol.SettingResultParser;
import device.protocol.SinkParser;
import device.protocol.StateParser;
import device.protocol.StatusParser;
import device.protocol.SupportStateParser;
import device.protocol.SystemInfoCommand;
import device.protocol.TargetParser;
import device.protocol.TimeCommand;
import device.protocol.ToggleStatusHandler;

/**
 * 操作的工厂
 */
public class OperationFactory {
    /**
     * These four fields are the cached handlers; volatile lets the double-checked creation in the
     * getters hand a fully built object to other threads.
     */
    private volatile PollCommand bpHandler = null;
    private volatile StateParser customSettingHandler = null;
    private volatile ConfigReplyHandler deviceFunctionHandler = null;
    private volatile SupportStateParser deviceMsgHandler = null;
    /**
     * Not volatile; createHandler copies it into each handler, so handlers created before
     * setContext carry null.
     */
    private Context context = null;


    /**
     * Double-checked lazy creation. The lock is the class object, so every factory instance and
     * all four getters share one lock.
     */
    private PollCommand getBpHandler() {
        if (bpHandler == null) {
            synchronized (OperationFactory.class) {
                if (bpHandler == null) {
                    bpHandler = new PollCommand();
                }
            }
        }
        return bpHandler;
    }


    private ConfigReplyHandler getDeviceFunctionHandler() {
        if (deviceFunctionHandler == null) {
            synchronized (OperationFactory.class) {
                if (deviceFunctionHandler == null) {
                    deviceFunctionHandler = new ConfigReplyHandler();
                }
            }
        }
        return deviceFunctionHandler;
    }

    /**
     * Same lazy creation, but the volatile field is read once into a local, so the common
     * already-created path costs a single volatile read.
     */
    private SupportStateParser getDeviceMsgHandler() {
        SupportStateParser result;
        if ((result = deviceMsgHandler) == null) {
            synchronized (OperationFactory.class) {
                if ((result = deviceMsgHandler) == null)
                    result = deviceMsgHandler = new SupportStateParser();
            }
        }
        return result;
    }

    private StateParser getCustomSettingHandler() {
        StateParser result;
        if ((result = customSettingHandler) == null) {
            synchronized (OperationFactory.class) {
                if ((result = customSettingHandler) == null)
                    result = customSettingHandler = new StateParser();
            }
        }
        return result;
    }

    /**
     * Package-private. A null name throws NullPointerException at the first equals. Matching is
     * exact and case-sensitive, and the first matching branch wins. For example, two calls with
     * "bp_oprate" return the same cached PollCommand, while two calls with "alarm_oprate" return
     * two separate AlarmSettingHandler objects.
     */
    final BaseOperation createHandler(String orateString) {


        // Every branch below, including the final else, assigns result, so it is non-null by the
        // time setContext is called.
        BaseOperation result = null;
        // The cached branches store the getter's result back into the field the getter has already
        // filled, which leaves the field unchanged. sport_model_openclose_oprate and
        // sport_model_crc_oprate both map to DeviceStateHandler, and head_gsensor and
        // send_content_to_watch_oprate both map to NoOpParser.
        if (orateString.equals("pwd_comfirm_oprate")) {
            //密码操作类
            result = new SystemInfoCommand();
        } else if (orateString.equals("pwd_modify_oprate")) {
            //修改密码操作类
            result = new InfoCommand();
        } else if (orateString.equals("device_msg_oprate")) {
            //设备消息
            result = deviceMsgHandler = getDeviceMsgHandler();
        }else if (orateString.equals("device_function")) {
            //设备功能
            result = deviceFunctionHandler = getDeviceFunctionHandler();
        } else if (orateString.equals("custom_setting_oprate")) {
            //自定义设置
            result = customSettingHandler = getCustomSettingHandler();
        } else if (orateString.equals("alarm_oprate")) {
            //闹钟设置操作
            result = new AlarmSettingHandler();
        } else if (orateString.equals("heart_read_oprate")) {
            //心率设置操作
            result = new HeartRateHandler();
        } else if (orateString.equals("change_watch_language_oprate")) {
            //修改设备语言
            result = new LanguageReplyHandler();
        } else if (orateString.equals("bp_oprate")) {
            //血压测试操作
            result = bpHandler = getBpHandler();
        } else if (orateString.equals("bp_model_setting_oprate")) {
            //血压模式设置
            result = new SettingResultParser();
        } else if (orateString.equals("take_photo_oprate")) {
            //相机操作
            result = new TakePhotoHandler();
        } else if (orateString.equals("read_current_sport_oprate")) {
            //读取当前运动
            result = new ReadingReplyHandler();
        } else if (orateString.equals("read_current_sport_sportmodel_oprate")) {
            // Sport-model variant of the current-sport read; WatchManager.readCurrentSport uses
            // this name when the stored settings report sport support and calls readSportModel on
            // the result.
            result = new MeasureReplyHandler();
        } else if (orateString.equals("person_info_oprate")) {
            //写用户资料操作
            result = new OperateResultParser();
        } else if (orateString.equals("long_seat_oprate")) {
            //久坐提醒
            result = new OpenStateReplyHandler();
        } else if (orateString.equals("read_battery_oprate")) {
            //读取电量
            result = new ParamCommand();
        } else if (orateString.equals("night_turn_opeate")) {
            //夜间
            result = new ReadStatusHandler();
        } else if (orateString.equals("find_watch_by_phon_oprate")) {
            //防丢
            result = new StatusParser();
        } else if (orateString.equals("heart_waring_oprate")) {
            //心率警告
            result = new ResultHandler();
        } else if (orateString.equals("breath_read_oprate")) {
            //呼吸率
            result = new TimeCommand();
        } else if (orateString.equals("spo2h_read_oprate")) {
            //血氧
            result = new ModeStatusHandler();
        } else if (orateString.equals("fatigue_read_oprate")) {
            //疲劳度
            result = new FatigueHandler();
        } else if (orateString.equals("drink_oprate")) {
            //喝水
            result = new RangePairReplyHandler();
        } else if (orateString.equals("women_mense_setting_oprate")) {
            //女性
            result = new ReadResultParser();
        } else if (orateString.equals("count_down_oprate")) {
            //倒计时
            result = new CountParser();
        } else if (orateString.equals("screen_style_oprate")) {
            //表盘
            result = new ReadResultCommand();
        } else if (orateString.equals("screen_ligth_time_oprate")) {
            //亮屏时间
            result = new RecordReadCommand();
        } else if (orateString.equals("screen_ligth_oprate")) {
            //屏幕亮度
            result = new ScreenLightHandler();
        } else if (orateString.equals("sport_model_openclose_oprate") || orateString.equals("sport_model_crc_oprate")) {
            //运动模式
            result = new DeviceStateHandler();
        } else if (orateString.equals("all_setting_oprate")) {
            //全部设置
            result = new AutoDetectReplyHandler();
        } else if (orateString.equals("spo2h_breath_break_remind_oprate")) {
            //血氧回调
            result = new SinkParser();
        } else if (orateString.equals("head_gsensor")) {
            // gsensor
            result = new NoOpParser();
        } else if (orateString.equals("battery_lowpower_oprate")) {
            //电量低功耗回调
            result = new InfoFrameDecoder();
        } else if (orateString.equals("function_bp_oprate")) {
            //开关测量的状态回调
            result = new ToggleStatusHandler();
        } else if (orateString.equals("custom_protocol_setting_oprate")) {
            //自定义协议模式设置
            result = new SettingReplyHandler();
        } else if (orateString.equals("check_wear_oprate")) {
            //检查佩戴
            result = new CheckWearParser();
        } else if (orateString.equals("sos_oprate")) {
            //SOS
            result = new TargetParser();
        } else if (orateString.equals("sync_time_oprate")) {
            //同步时间
            result = new RealTimeHandler();
        } else if (orateString.equals("function_big_data_tarn")) {
            //大数据同步回调
            result = new PacketDispatcher();
        } else if (orateString.equals("find_phone_by_watch_operate")) {
            //查看手机
            result = new FindPhoneHandler();
        } else if (orateString.equals("gps_lat_lon_oprate")) {
            //gps经纬度回调
            result = new ResponseParser();
        } else if (orateString.equals("tempture_detect_oprate")) {
            //体温检测
            result = new MeasureDecoder();
        } else if (orateString.equals("music_oprate")) {
            //音乐
            result = new PlaceholderFrame();
        } else if (orateString.equals("weather_oprateweather_oprate")) {
            //天气
            result = new ResultParser();
        } else if (orateString.equals("send_content_to_watch_oprate")) {
            // CommandRouter reports this reply itself; the handler only receives its default sink.
            result = new NoOpParser();
        } else {
            // Fallback for any unmatched name, so callers never receive null. A misspelt name
            // therefore yields an alarm-setting handler instead of raising an error.
            result = new AlarmSettingHandler();
        }
        // This also runs for the cached handlers, so each lookup overwrites their context with the
        // factory's current one.
        result.setContext(context);
        // The caller owns new handlers; for the four cached names, all callers share one object.
        return result;
    }

    /**
     * WatchManager calls this once with the application context inside getInstance. A later call
     * affects new handlers and any cached handler on its next lookup.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

}
