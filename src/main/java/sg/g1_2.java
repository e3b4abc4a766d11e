package sg;

/**
 * The declaration that contains another.
 */
public interface g1_2 {
}
