/*
 * Accepts only fragments implementing Dialable; null fails the instanceof test, so it is rejected.
 */
package app.resource;

import androidx.fragment.app.Fragment;

import app.util.Dialable;

import java.util.function.Predicate;

public final class FragmentTypePredicate implements Predicate<Fragment> {

    @Override
    public boolean test(Fragment fragment) {

        return fragment instanceof Dialable;
    }

}
