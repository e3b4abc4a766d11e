/*
 * A plain enum of setting and read success or failure, plus UNKONW.
 */
package app.device;

public enum SettingReadStatus {

    SETTING_SUCCESS,
    SETTING_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNKONW

}
