/*
 * Holds success and fail results for a setting and a read, plus UNKONW.
 */
package app.device;

public enum SettingReadResult {

    SETTING_SUCCESS,
    SETTING_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNKONW

}
