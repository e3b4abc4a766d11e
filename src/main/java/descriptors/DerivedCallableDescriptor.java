package descriptors;

/**
 * A callable that SubstitutedDescriptor and ParameterDescriptor extend.
 */
public interface DerivedCallableDescriptor extends CallableDescriptor {
}
