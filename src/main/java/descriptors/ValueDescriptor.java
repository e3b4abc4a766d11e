package descriptors;

import sg.g0_2;

public interface ValueDescriptor extends CallableDescriptor {

    /**
     * The value's own type, kept apart from the inherited getReturnType.
     */
    g0_2 getType();

    @Override
    ReceiverParameterDescriptor getContainingDescriptor();
}
