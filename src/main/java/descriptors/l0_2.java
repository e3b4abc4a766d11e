package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitPropertyReference.
 */
public interface l0_2 {
}
