/*
 * Declares how a walk asks a node for its children; the interface defines nothing else.
 */
package graph;

/**
 * A walk over a graph; only the source of each node's children is needed here.
 */
public interface GraphWalker {

    /** Gives the children of a node. */
    interface ChildSource<N> {
        Iterable<? extends N> getChildren(N node);
    }
}
