/*
 * Callable descriptor that adds a KotlinType and narrows getContainingDescriptor to
 * ReceiverParameterDescriptor.
 */
package descriptors;

import sg.KotlinType;

public interface ValueDescriptor extends CallableDescriptor {

    KotlinType getType();

    @Override
    ReceiverParameterDescriptor getContainingDescriptor();
}
