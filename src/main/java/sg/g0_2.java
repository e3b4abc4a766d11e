package sg;

/**
 * A type.
 */
public interface g0_2 {
}
