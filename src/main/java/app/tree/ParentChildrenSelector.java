/*
 * Supplies the neighbours of a callable member for the Kotlin reflection DFS: the descriptors it
 * overrides. When unwrapParent is set, the node is first swapped for its original.
 */
package app.tree;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ParentChildrenSelector implements DFS.Neighbors {

    public final boolean unwrapParent;

    public ParentChildrenSelector(boolean unwrapParents) {
        this.unwrapParent = unwrapParents;
    }

    @Override
    public final Iterable getNeighbors(Object o) {
        CallableMemberDescriptor node = (CallableMemberDescriptor) o;
        Collection children = null;

        if (this.unwrapParent) {
            node = node != null ? node.getOriginal() : null;
        }

        if (node != null) {
            children = node.getOverriddenDescriptors();
        }

        // A null node or a null collection yields an empty list, so the traversal always gets
        // something to iterate.
        return children == null ? CollectionsKt.emptyList() : (Iterable) children;
    }

}
