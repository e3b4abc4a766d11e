/*
 * Gives a walk over CallableDescriptor its edges: the children of each node are the descriptors it
 * overrides.
 */
package traversal;

import descriptors.CallableDescriptor;

/**
 * The children of a descriptor in a walk: the descriptors it overrides.
 */
final class ChildLookup {

    private ChildLookup() {
    }

    static Iterable<? extends CallableDescriptor> childrenOf(CallableDescriptor node) {
        return node.getOverriddenDescriptors();
    }
}
