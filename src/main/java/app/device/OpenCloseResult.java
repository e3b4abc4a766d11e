/*
 * Holds success or fail outcomes for open, close, setting and read, plus UNSUPPORT and UNKONW.
 */
package app.device;

public enum OpenCloseResult {

    OPEN_SUCCESS,
    OPEN_FAIL,

    CLOSE_SUCCESS,
    CLOSE_FAIL,

    SETTING_SUCCESS,
    SETTING_FAIL,


    READ_SUCCESS,
    READ_FAIL,

    UNSUPPORT,
    UNKONW
}
