package app.tree;

import java.util.Collection;

import collections.EmptyList;

import nodes.CallableNode;

import traversal.GraphSearch;

/**
 * Never returns null: a null node or null children yields the empty list.
 */
public final class ParentChildrenSelector implements GraphSearch.Neighbors {

    public final boolean unwrapParent;

    public ParentChildrenSelector(boolean unwrapParents) {
        this.unwrapParent = unwrapParents;
    }

    @Override
    public final Iterable getNeighbors(Object o) {
        CallableNode node = (CallableNode) o;
        Collection children = null;

        // When set, children come from the unwrapped node, not the one passed in.
        if (this.unwrapParent) {
            node = node != null ? node.unwrap() : null;
        }

        if (node != null) {
            children = node.getChildren();
        }

        return children == null ? EmptyList.INSTANCE : (Iterable) children;
    }

}
