/*
 * Marks a feature as unsupported, supported, supported and open, supported and closed, or UNKONW.
 */
package app.device;

public enum SupportState {


    UNSUPPORT,

    SUPPORT,

    SUPPORT_OPEN,

    SUPPORT_CLOSE,

    UNKONW
}
