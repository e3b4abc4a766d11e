/*
 * Gives success or fail for setting a status, setting content and reading, plus UNKONW.
 */
package app.device;

public enum SettingContentStatus {

    SETTING_STATUS_SUCCESS,
    SETTING_STATUS_FAIL,


    SETTING_CONTENT_SUCCESS,
    SETTING_CONTENT_FAIL,


    READ_SUCCESS,
    READ_FAIL,

    UNKONW,

}
