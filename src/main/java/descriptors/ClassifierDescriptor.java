package descriptors;

/**
 * A classifier; ClassDescriptor extends it.
 */
public interface ClassifierDescriptor {
}
