package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitConstructorDescriptor.
 */
public interface h0_2 {
}
