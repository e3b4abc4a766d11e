package descriptors;

/**
 * A value parameter.
 */
public interface j1_2 {
}
