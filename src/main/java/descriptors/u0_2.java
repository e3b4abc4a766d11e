package descriptors;

/**
 * A property descriptor.
 */
public interface u0_2 {
}
