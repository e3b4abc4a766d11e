/*
 * Supplies GraphWalker with a node's children by casting the node to CallableDescriptor and
 * looking them up through ChildLookup.
 */
package traversal;

import descriptors.CallableDescriptor;
import graph.GraphWalker;

class ChildIterableProvider implements GraphWalker.ChildSource {

    public static final ChildIterableProvider INSTANCE = new ChildIterableProvider();

    @Override
    public Iterable getChildren(Object node) {
        // Any node that is not a CallableDescriptor makes this cast throw ClassCastException.
        return ChildLookup.childrenOf((CallableDescriptor) node);
    }

    public ChildIterableProvider() {}
}
