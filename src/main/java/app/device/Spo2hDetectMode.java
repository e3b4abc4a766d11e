/*
 * Holds one constant, SPO2H_NIGHT_AUTO_DETECT, with no fields or methods.
 */
package app.device;

public enum Spo2hDetectMode {

    SPO2H_NIGHT_AUTO_DETECT,

}
