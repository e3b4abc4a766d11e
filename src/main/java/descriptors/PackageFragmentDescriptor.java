package descriptors;

/**
 * A package fragment descriptor.
 */
public interface PackageFragmentDescriptor {
}
