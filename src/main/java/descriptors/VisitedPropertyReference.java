package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitPropertyReference.
 */
public interface VisitedPropertyReference {
}
