// Stand-in for Material's shape appearance model (Material is not served here).
package j7;

/**
 * A rectangle with one corner radius for all four corners.
 */
public class k_2 {
    final float cornerRadius;

    public k_2(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
