/*
 * Holds one shared FAIL, separate setting and read successes, and UNKNOW.
 */
package app.device;

public enum ReadSettingFlag {

    FAIL,

    SETTING_SUCCESS,

    READ_SUCCESS,


    UNKNOW,

}
