/*
 * Names four phases: COUNT_READ, COUNT_SETTING, COUNT_ING and COUNT_END, with no fields.
 */
package app.device;

public enum CountPhase {

    COUNT_READ,
    COUNT_SETTING,
    COUNT_ING,
    COUNT_END

}
