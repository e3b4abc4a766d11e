/*
 * A plain acknowledgement of whether a setting or read succeeded or failed, or UNKONW.
 */
package app.device;

public enum SettingReadAck {

    SETTING_SUCCESS,

    SETTING_FAIL,

    READ_SUCCESS,

    READ_FAIL,

    UNKONW

}
