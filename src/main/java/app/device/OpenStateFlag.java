/*
 * A plain enum for a feature's switch: not supported, closed, open, or UNKONW.
 */
package app.device;

public enum OpenStateFlag {

    NOT_SUPPORT,
    CLOSE,
    OPEN,
    UNKONW
}
