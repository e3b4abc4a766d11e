package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitPropertyDescriptor.
 */
public interface VisitedProperty {
}
