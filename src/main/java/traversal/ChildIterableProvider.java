package traversal;

import descriptors.DescriptorNode;
import graph.GraphWalker;

class ChildIterableProvider implements GraphWalker.ChildSource {

    public static final ChildIterableProvider INSTANCE = new ChildIterableProvider();

    @Override
    public Iterable getChildren(Object node) {
        return ChildLookup.childrenOf((DescriptorNode) node);
    }

    public ChildIterableProvider() {}
}
