package sg;

/**
 * A type substitution.
 */
public interface TypeSubstitution {
}
