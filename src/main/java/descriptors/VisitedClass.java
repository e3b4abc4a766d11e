package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitClassDescriptor.
 */
public interface VisitedClass {
}
