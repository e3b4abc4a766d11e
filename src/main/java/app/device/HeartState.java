/*
 * A plain enum of heart states: initial, busy, detecting, wear error, or normal.
 */
package app.device;

public enum HeartState {

    STATE_INIT,

    STATE_HEART_BUSY,

    STATE_HEART_DETECT,

    STATE_HEART_WEAR_ERROR,

    STATE_HEART_NORMAL

}
