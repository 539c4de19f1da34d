/*
 * Single-method contract that builds a Fragment from a given Fragment.
 */
package app.cms.view;

import androidx.fragment.app.Fragment;

public interface FragmentFactory2 {
    Fragment createFragment(Fragment shopHomePageFragment);
}
