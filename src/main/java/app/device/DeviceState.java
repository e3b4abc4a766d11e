/*
 * A plain enum of device states: free, busy, per-measurement detecting, charging, low charge, not
 * worn, or UNKONW.
 */
package app.device;

public enum DeviceState {

    FREE,
    BUSY,
    DETECT_BP,
    DETECT_HEART,
    DETECT_AUTO_FIVE,
    DETECT_SP,
    DETECT_FTG,
    DETECT_PPG,

    CHARGING,
    CHARG_LOW,

    UNPASS_WEAR,


    UNKONW


}
