/*
 * A plain two-value enum, STATE_BP_BUSY or STATE_BP_NORMAL, with no fields.
 */
package app.device;

public enum BpState {

    STATE_BP_BUSY,

    STATE_BP_NORMAL,

}
