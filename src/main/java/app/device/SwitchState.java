/*
 * A plain enum for a switch: NOT_SUPPORT, CLOSE, OPEN, or UNKONW.
 */
package app.device;

public enum SwitchState {

    NOT_SUPPORT,

    CLOSE,
    OPEN,

    UNKONW
}
