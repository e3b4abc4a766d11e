package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitConstructorDescriptor.
 */
public interface VisitedConstructor {
}
