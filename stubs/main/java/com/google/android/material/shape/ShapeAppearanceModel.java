// Stand-in for Material's shape appearance model (Material is not served here).
package com.google.android.material.shape;

/**
 * A rectangle with one corner radius for all four corners.
 */
public class ShapeAppearanceModel {
    final float cornerRadius;

    /**
     * Material's model has no such constructor; it takes its corners through its builder.
     */
    public ShapeAppearanceModel(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
