/*
 * Lists success and failure outcomes for normal and private settings, reads and ANGIO_ADJUSTER
 * cancelling, plus in-progress, failed, succeeded, busy and UNKONW adjuster states.
 */
package app.device;

public enum BatchResult {

    SETTING_NORMAL_SUCCESS,
    SETTING_NORMAL_FAIL,

    SETTING_PRIVATE_SUCCESS,
    SETTING_PRIVATE_FAIL,

    READ_SUCCESS,
    READ_FAIL,

    CANCLE_ANGIO_ADJUSTER_SUCCESS,
    CANCLE_ANGIO_ADJUSTER_FAIL,

    ANGIO_ADJUSTER_ING,

    ANGIO_ADJUSTER_FAIL,

    ANGIO_ADJUSTER_SUCCESS,

    ANGIO_ADJUSTER_DEVICE_BUSY,

    UNKONW
}
