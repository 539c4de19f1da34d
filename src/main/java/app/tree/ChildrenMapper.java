package app.tree;

import java.util.ArrayList;

import collections.CollectionUtils2;

import nodes.ParameterNode;

import traversal.GraphSearch;

/**
 * Lists the children of a node, each replaced by its unwrapped form.
 */
public final class ChildrenMapper implements GraphSearch.Neighbors {

    /**
     * Keeps no state, so this one shared instance can serve every search.
     */
    public static final ChildrenMapper INSTANCE = new ChildrenMapper();

    @Override
    public final Iterable getNeighbors(Object o) {
        // Throws ClassCastException unless o and each of its children is a ParameterNode.
        ParameterNode node = (ParameterNode) o;
        Iterable children = (Iterable) node.getChildren();
        // The size only sets the initial capacity; children keep their order.
        ArrayList list = new ArrayList<>(CollectionUtils2.estimatedSize(children));
        for (ParameterNode child : (Iterable<ParameterNode>) children) {
            list.add(child.unwrap());
        }
        return list;
    }

}
