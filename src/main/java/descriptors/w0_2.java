package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitPropertyDescriptor.
 */
public interface w0_2 {
}
