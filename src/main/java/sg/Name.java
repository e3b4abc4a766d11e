package sg;

/**
 * A name.
 */
public interface Name {
}
