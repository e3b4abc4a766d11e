package descriptors;

/**
 * A descriptor visited by DescriptorVisitor.visitScriptDescriptor.
 */
public interface VisitedScript {
}
