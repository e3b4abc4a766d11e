package descriptors;

/**
 * A receiver parameter.
 */
public interface x0_2 {
}
