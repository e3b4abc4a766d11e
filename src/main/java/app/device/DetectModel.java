/*
 * A plain two-value enum that chooses between a private and a public detection model.
 */
package app.device;

public enum DetectModel {

    DETECT_MODEL_PRIVATE,

    DETECT_MODEL_PUBLIC
}
