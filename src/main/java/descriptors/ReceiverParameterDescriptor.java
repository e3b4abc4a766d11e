/*
 * Receiver parameter declaration that narrows getOriginal and getContainingDescriptor to its own
 * type and accepts a DescriptorVisitor with data.
 */
package descriptors;

import cf.ReceiverParameterMarker;

public interface ReceiverParameterDescriptor extends ParameterDeclaration, ReceiverParameterMarker {

    ReceiverParameterDescriptor getOriginal();

    ReceiverParameterDescriptor getContainingDescriptor();

    <R, D> R accept(DescriptorVisitor<R, D> descriptorVisitor, D d);
}
