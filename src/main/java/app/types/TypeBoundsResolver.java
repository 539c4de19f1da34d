/*
 * Walks a type up through its type-parameter bounds, or through its underlying inline-class type,
 * to find an upper bound, adjusting nullability on the way back. findUpperBound recurses with a
 * shared visited set of type constructors, so a cycle ends in null instead of looping. All queries
 * go through CardType.INSTANCE and CartPageView.Operations.
 */
package app.types;

import et.ResolvedType;
import et.ScrollToOffsetSuspend;
import et.SimpleResolvedType;

import ft.CartPageView;
import ft.CardType;

import java.util.HashSet;

import jt.FeatureToggle;
import jt.AddressStorage;

import or.BindLineMemberRequestFlow;

public final class TypeBoundsResolver {

    // Returns null when the type's constructor was already visited or a bound cannot be resolved.
    public static FeatureToggle findUpperBound(FeatureToggle t, HashSet<ScrollToOffsetSuspend> visited) {
        CardType typeSystem = CardType.INSTANCE;
        ScrollToOffsetSuspend info = typeSystem.typeConstructor(t);
        // add returns false for a constructor already seen, so re-entering the same constructor
        // ends this path with null.
        if (!visited.add(info)) return null;
        BindLineMemberRequestFlow parentSelection = CartPageView.Operations.typeParameterOf(info);
        ResolvedType superclass;
        if (parentSelection != null) {
            superclass = CartPageView.Operations.upperBoundOf(parentSelection);
            FeatureToggle superUpperBound = findUpperBound(superclass, visited);
            if (superUpperBound == null) return null;
            // parentIsArray is true when the bound's own constructor is an inline class, or when
            // the bound is a primitive AddressStorage.
            boolean parentIsArray = CartPageView.Operations.isInlineClass(typeSystem.typeConstructor(superclass)) ||
                    (superclass instanceof AddressStorage && CartPageView.Operations.isPrimitive((AddressStorage) superclass));
            // When the result is a primitive, t is nullable and parentIsArray holds, the nullable
            // bound itself is returned. Otherwise, a t marked nullable turns a non-nullable result
            // nullable.
            if (superUpperBound instanceof AddressStorage && CartPageView.Operations.isPrimitive((AddressStorage) superUpperBound) &&
                    CartPageView.Operations.isNullable(t) && parentIsArray) {
                return typeSystem.makeNullable(superclass);
            } else if (!CartPageView.Operations.isNullable(superUpperBound) && typeSystem.isMarkedNullable(t)) {
                return typeSystem.makeNullable(superUpperBound);
            }
            return superUpperBound;
        } else if (CartPageView.Operations.isInlineClass(info)) {
            SimpleResolvedType boundType = CartPageView.Operations.underlyingTypeOf(t);
            if (boundType == null) return null;
            FeatureToggle boundUpperBound = findUpperBound(boundType, visited);
            if (boundUpperBound == null) return null;
            // For a nullable t, t itself is kept when the bound is already nullable or primitive;
            // otherwise the bound is made nullable.
            if (CartPageView.Operations.isNullable(t)) {
                if (CartPageView.Operations.isNullable(boundUpperBound) ||
                        boundUpperBound instanceof AddressStorage && CartPageView.Operations.isPrimitive((AddressStorage) boundUpperBound)) {
                    return t;
                }
                return typeSystem.makeNullable(boundUpperBound);
            }
            return boundUpperBound;
        }
        // Neither case applies, so t is its own upper bound.
        return t;
    }
}
