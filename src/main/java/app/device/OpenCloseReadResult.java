/*
 * Reports open, close or read success or failure, or UNSUPPORT or UNKONW.
 */
package app.device;

public enum OpenCloseReadResult {

    OPEN_SUCCESS,
    OPEN_FAIL,
    CLOSE_SUCCESS,
    CLOSE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNSUPPORT,
    UNKONW

}
