/*
 * Holds open and close outcomes, whether a photo can be taken now, plus UNKONW.
 */
package app.device;

public enum TakePhotoState {

    OPEN_SUCCESS,
    OPEN_FALI,

    TAKEPHOTO_CAN,
    TAKEPHOTO_CAN_NOT,

    CLOSE_SUCCESS,
    CLOSE_FAIL,

    UNKONW
}
