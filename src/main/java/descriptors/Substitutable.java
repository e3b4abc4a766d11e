package descriptors;

/**
 * A descriptor that can be substituted; T is what its substitution gives.
 */
public interface Substitutable<T> {
}
