// Stand-in for Material's shape-appearance interface (Material is not served here).
package j7;

/**
 * Something whose shape a k_2 model sets.
 */
public interface n_2 {
    void setShapeAppearanceModel(k_2 shapeAppearanceModel);
}
