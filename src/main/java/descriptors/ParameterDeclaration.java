package descriptors;

/**
 * A parameter declaration; ReceiverParameterDescriptor extends it.
 */
public interface ParameterDeclaration extends DeclarationDescriptor {
}
