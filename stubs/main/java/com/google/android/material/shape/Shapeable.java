// Stand-in for Material's shape-appearance interface (Material is not served here).
package com.google.android.material.shape;

/**
 * Something whose shape a ShapeAppearanceModel sets.
 */
public interface Shapeable {
    /**
     * Material's interface also declares getShapeAppearanceModel; this one has only the setter.
     */
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
