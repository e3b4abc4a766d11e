package descriptors;

import descriptors.j0_2;

/**
 * accept returns whatever result type R the given visitor produces.
 */
public interface ReceiverParameterDescriptor extends j0_2, cf.a_2 {

    ReceiverParameterDescriptor getOriginal();

    ReceiverParameterDescriptor getContainingDescriptor();

    <R, D> R accept(DescriptorVisitor<R, D> descriptorVisitor, D d);
}
