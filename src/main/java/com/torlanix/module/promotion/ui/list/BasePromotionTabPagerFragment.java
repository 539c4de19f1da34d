/*
 * Base fragment for a tab strip over a ViewPager whose pages come from a PromotionTabPagerAdapter.
 * onCreate builds the adapter on the child fragment manager, a subclass's inflateLayout supplies
 * the views, and onActivityCreated wires the pager, tabs and indicator colour and restores the
 * saved page. onDestroyView empties the adapter and drops the pager reference.
 */
package com.torlanix.module.promotion.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.ActionBarFragment;

import pager.PromotionTabPagerAdapter;

import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

public abstract class BasePromotionTabPagerFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener {

    public PromotionTabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    /**
     * Titles and tags are appended in parallel so index i of each describes the same tab; the
     * adapter is not notified here.
     */
    public final void addTabItem(String title, String tag) {
        pagerAdapter.titles.add(title);
        pagerAdapter.tags.add(tag);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must assign viewPager and tabLayout inside inflateLayout, since
        // onActivityCreated dereferences both.
        return inflateLayout(inflater, container);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pagerAdapter = new PromotionTabPagerAdapter(
                getContext(),
                this.getChildFragmentManager());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(
                ColorThemeManager.getInstance().getBlackAlpha20Color(
                        StaticThemeColors.getNaviBarlineColor()));
        // The page index saved under this key in onSaveInstanceState is reapplied after the
        // adapter is attached, so a user who was on the third tab comes back to index 2.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateSelectedNavigationItem")) {
            viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // viewPager is null after onDestroyView, so state saved while the view is gone keeps no
        // page index.
        if (viewPager != null) {
            outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    public abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);

    @Override
    public final void onDestroyView() {
        // Titles and tags are emptied together, then the adapter is notified, so the pager's item
        // count matches the emptied lists.
        pagerAdapter.titles.clear();
        pagerAdapter.tags.clear();
        pagerAdapter.notifyDataSetChanged();
        viewPager.removeAllViews();
        viewPager = null;
        super.onDestroyView();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Left non-final with an empty body so subclasses can react to tab changes.
     */
    @Override
    public void onPageSelected(int position) {
    }
}
