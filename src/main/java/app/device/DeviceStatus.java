/*
 * A plain enum for a device that is free, busy, already started earlier, or UNKNOW.
 */
package app.device;

public enum DeviceStatus {

    DEVICE_FREE,

    DEVICE_BUSY,

    DEVICE_HAD_START_BEFORE,

    UNKNOW,

}
