/*
 * Concrete tab-pager fragment that inflates the promotion tab layout and assigns the pager, tab
 * strip and progress bar that the base class relies on, leaving the elevation level unchanged.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.theme.ElevationLevel;

import promotion.routing.BasketLayoutRes;
import promotion.routing.BasketStringRes;

public class PromoteTabPagerFragment extends BasePromotionTabPagerFragment {

    @Override
    public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(BasketLayoutRes.promote_tab_pager, container, false);
        // These assignments must happen here because the base class uses viewPager and tabLayout
        // right after inflation, in onActivityCreated.
        viewPager = layout.findViewById(BasketStringRes.pager);
        tabLayout = layout.findViewById(BasketStringRes.promotion_list_tab_layout);
        progressBar = layout.findViewById(BasketStringRes.promotion_list_tab_progress_bar);
        return layout;
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }
}
