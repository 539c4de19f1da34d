/*
 * Supplies the pager layout for BaseTabPagerFragment and fills in the pager and tab strip fields
 * that onActivityCreated later wires together.
 */
package com.torlanix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import resources.LayoutIds;
import resources.ViewIds;

import app.theme.ElevationLevel;

public abstract class TabPagerFragment extends BaseTabPagerFragment {
    @Override
    public final View createPagerView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(LayoutIds.tab_pager, viewGroup, false);
        // If the inflated layout lacks these ids, the fields stay null and onActivityCreated
        // fails.
        this.viewPager = (ViewPager) inflate.findViewById(ViewIds.pager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) inflate.findViewById(ViewIds.slidingtab_tab);
        this.slidingTabLayout = slidingTabLayout;
        // The tab strip is raised to LevelOne, while the fragment reports LevelZero for itself.
        ElevationLevel.elevate(slidingTabLayout, ElevationLevel.LevelOne);
        return inflate;
    }
}
