package descriptors;

/**
 * A property descriptor.
 */
public interface PropertyDescriptor {
}
