/*
 * Holds open, close and read outcomes as success and fail pairs, plus UNKONW.
 */
package app.device;

public enum OpenCloseOutcome {

    OPEN_SUCCESS,
    OPEN_FAIL,

    CLOSE_SUCCESS,
    CLOSE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNKONW
}
