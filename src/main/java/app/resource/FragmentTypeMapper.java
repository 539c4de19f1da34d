package app.resource;

import androidx.fragment.app.Fragment;

import app.util.Dialable;

import java.util.function.Function;

/**
 * Gives a fragment that FragmentTypePredicate kept as its Dialable.
 */
public final class FragmentTypeMapper implements Function<Fragment, Dialable> {

    @Override
    public Dialable apply(Fragment fragment) {
        return (Dialable) fragment;
    }
}
