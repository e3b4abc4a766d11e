/*
 * A plain enum of open, close and read outcomes, each as success or fail, plus UNKONW.
 */
package app.device;

public enum ModuleStatus {

    OPEN_SUCCESS,
    OPEN_FAIL,

    CLOSE_SUCCESS,
    CLOSE_FAIL,

    READ_SUCCESS,
    READ_FAIL,

    UNKONW,

}
