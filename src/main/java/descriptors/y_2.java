package descriptors;

/**
 * A callable that SubstitutedDescriptor and ParameterDescriptor extend.
 */
public interface y_2 extends CallableDescriptor {
}
