package sg;

/**
 * A type substitution.
 */
public interface n1_2 {
}
