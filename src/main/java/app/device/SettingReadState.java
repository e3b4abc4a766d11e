/*
 * Holds setting and read states, each success or fail, plus a fallback UNKONW.
 */
package app.device;

public enum SettingReadState {

    SETTING_SUCCESS,
    SETTING_FAIL,

    READ_SUCCESS,
    READ_FAIL,

    UNKONW

}
