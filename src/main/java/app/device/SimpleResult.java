/*
 * A plain three-way outcome: SUCCESS, FAIL, or UNKONW, with no fields.
 */
package app.device;

public enum SimpleResult {

    SUCCESS,
    FAIL,
    UNKONW
}
