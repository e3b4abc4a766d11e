/*
 * Reads device configuration and measurement flags from PreferenceStore through a lazily created
 * singleton, using the application context kept in a static field. Each public getter maps to one
 * fixed key, mostly keys that DeviceSettingsWriter stores, and supplies a default for keys never
 * written. The private readers catch any exception from the store, print the key and stack trace,
 * and return a fixed fallback: -2 for ints, "none-null" for strings and false for booleans.
 * getInstance must have run once with a Context before any getter, because the readers use
 * appContext.
 */
package device.prefs;

import android.content.Context;

/**
 * 设备配置参数获取
 */
public class DeviceSettings {
    /**
     * Application Context,避免context泄露
     */
    private static Context appContext;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance under
     * double-checked locking.
     */
    private static volatile DeviceSettings instance;
    private static int readInt(String key, int defaultValue) {
        try {
            return PreferenceStore.getInt(appContext, key, defaultValue);
        } catch (Exception e) {
            System.out.println("sp int->"+key);
            e.printStackTrace();
            // -2 lets a caller tell a read error apart from the -1 that getMtuValue returns when
            // no MTU was saved.
            return -2;
        }
    }
    private static String readString(String key, String defaultValue) {
        try {
            return PreferenceStore.getString(appContext, key, defaultValue);
        } catch (Exception e) {
            System.out.println("sp string->"+key);
            e.printStackTrace();
            return "none-null";
        }
    }
    public static DeviceSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceSettings.class) {
                if (instance == null) {
                    // Only the first call stores a context, and it stores the application context
                    // so no activity is held; contexts passed later are ignored.
                    appContext = context.getApplicationContext();
                    instance = new DeviceSettings();
                }
            }
        }
        return instance;
    }

    private static boolean readBoolean(String key) {
        try {
            return PreferenceStore.getBoolean(appContext, key, false);
        } catch (Exception e) {
            System.out.println("sp boolean->"+key);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取保存的设备编号
     */
    public String getDeviceNumber() {
        return readString("info_device_number", "");
    }


    /**
     * 设备的mtu配置. 未保存时为-1， 读取出错时为-2.
     */
    public int getMtuValue() {
        return readInt("device_mtu_value", -1);
    }

    /**
     * 返回音乐模式类型
     */
    public int getMusicStyleType() {
        return readInt("count_music_style_type",0);
    }
    /**
     * 获取固件的原始协议版本号
     */
    public int getOriginProtocolVersion() {
        return readInt("count_origin_protocol_version", 0);
    }
    public int getPersonHeight() {
        return readInt("count_person_height", 175);
    }
    public String getUseDateInfo() {
        return readString("info_use_dateinfo", "");
    }
    public String getUpdateDateInfo(String address) {
        // Each device address has its own key, so address "X" reads "info_update_dateinfo_X".
        return readString("info_update_dateinfo_" + address, "");
    }
    /**
     * 查询当前设备是否正在测量血压
     */
    public boolean isDetectingBp() {
        return readBoolean("is_detecting_bp");
    }

    /**
     * 查询设备是否正在测量疲劳度
     */
    public boolean isDetectingFtg() {
        return readBoolean("is_detecting_ftg");
    }
    /**
     * 查询设备是否正在测量心率
     */
    public boolean isDetectingRate() {
        return readBoolean("is_detecting_rate");
    }
    /**
     * 查询设备是否正在测量血氧
     */
    public boolean isDetectingSpo2h() {
        return readBoolean("is_detecting_spo2h");
    }

    /**
     * 设备是否支持多种运动模式 <br>
     * 支持运动模式功能，或原始协议版本为4或5时返回true
     */
    public boolean isSportSupported() {
        boolean sportModel = this.isHaveFunctionSportModel();
        int protocolVersion = getOriginProtocolVersion();
        // Example: with the sport flag unset and a stored protocol version of 4, the result is
        // true; with version 3 it is false. A failed version read yields -2 and so counts as
        // unsupported.
        return sportModel || protocolVersion == 4 || protocolVersion == 5;
    }

    /**
     * 判断是否支持血压测量
     */
    public boolean isHaveFunctionBp() {
        return readBoolean("is_have_function_bp");
    }
    /**
     * 判断是否使用新版计步算法
     */
    public boolean isHaveFunctionCalcStepNew() {
        return readBoolean("is_have_function_calc_step_new");
    }
    /**
     * 判断是否支持心率测量
     */
    public  boolean isHaveFunctionRate() {
        return readBoolean("is_have_function_rate");
    }

    /**
     * 判断是否支持多种运动模式
     */
    public boolean isHaveFunctionSportModel() {
        return readBoolean("is_have_function_sport_model");
    }
    /**
     * 判断是否支持文字闹钟
     */
    public boolean isHaveFunctionTextAlarm() {
        return readBoolean("is_have_function_text_alarm");
    }

}
