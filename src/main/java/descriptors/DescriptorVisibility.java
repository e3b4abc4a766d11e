package descriptors;

/**
 * A visibility.
 */
public interface DescriptorVisibility {
}
