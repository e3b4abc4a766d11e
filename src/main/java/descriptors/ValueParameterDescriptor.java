package descriptors;

/**
 * A value parameter.
 */
public interface ValueParameterDescriptor {
}
