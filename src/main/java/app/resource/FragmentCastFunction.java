/*
 * Casts a fragment to Dialable; a non-Dialable fragment throws ClassCastException, while null
 * passes through as null.
 */
package app.resource;

import androidx.fragment.app.Fragment;

import app.util.Dialable;

import java.util.function.Function;

public final class FragmentCastFunction implements Function<Fragment, Dialable> {

    @Override
    public Dialable apply(Fragment fragment) {
        return (Dialable) fragment;
    }
}
