/*
 * Reports setting success or failure, read success or failure, or UNKONW.
 */
package app.device;

public enum SettingReadOutcome {

    SETTING_SUCCESS,
    SETTING_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNKONW

}
