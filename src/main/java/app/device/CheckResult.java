/*
 * A plain enum of fail and success outcomes for checking, setting and reading, plus UNKNOW.
 */
package app.device;

public enum CheckResult {

    CHECK_FAIL,
    CHECK_SUCCESS,

    SETTING_FAIL,
    SETTING_SUCCESS,

    READ_FAIL,
    READ_SUCCESS,

    CHECK_AND_TIME_SUCCESS,


    UNKNOW
}
