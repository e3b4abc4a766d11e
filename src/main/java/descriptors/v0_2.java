package descriptors;

/**
 * A package fragment descriptor.
 */
public interface v0_2 {
}
