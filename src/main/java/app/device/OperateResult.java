/*
 * A plain enum of an operation's outcome: success, failure, or UNKNOW.
 */
package app.device;

public enum OperateResult {

    OPRATE_SUCCESS,

    OPRATE_FAIL,

    UNKNOW

}
