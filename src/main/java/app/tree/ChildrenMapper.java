package app.tree;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

/**
 * Lists the children of a node, each replaced by its unwrapped form.
 */
public final class ChildrenMapper implements DFS.Neighbors {

    /**
     * Keeps no state, so this one shared instance can serve every search.
     */
    public static final ChildrenMapper INSTANCE = new ChildrenMapper();

    @Override
    public final Iterable getNeighbors(Object o) {
        // Throws ClassCastException unless o and each of its children is a ValueParameterDescriptor.
        ValueParameterDescriptor node = (ValueParameterDescriptor) o;
        Iterable children = (Iterable) node.getOverriddenDescriptors();
        // The size only sets the initial capacity; children keep their order.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
        for (ValueParameterDescriptor child : (Iterable<ValueParameterDescriptor>) children) {
            list.add(child.getOriginal());
        }
        return list;
    }

}
