package app.cms.view;

import androidx.fragment.app.Fragment;

import com.torlanix.shopapp.theme.ShopHomePageFragmentV3;

/**
 * Builds a fragment for the given shop home page.
 */
public interface FragmentFactory2 {
    Fragment createFragment(ShopHomePageFragmentV3 shopHomePageFragmentV3);
}
