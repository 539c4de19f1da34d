/*
 * Base fragment that hosts tabbed pages. onCreate makes the adapter, and a subclass's
 * createPagerView must assign viewPager and slidingTabLayout. onActivityCreated then links
 * adapter, pager and tab strip and restores the selected page. The selected index round-trips
 * through one bundle key, and the adapter's tabs are cleared when the view is destroyed.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.widget.TabPagerAdapter;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import app.theme.ElevationLevel;

public abstract class BaseTabPagerFragment extends RetrofitActionBarFragment implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public SlidingTabLayout slidingTabLayout;

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.LevelZero;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Relies on createPagerView having set viewPager and slidingTabLayout; if either is still
        // null, this throws NullPointerException.
        this.viewPager.setAdapter(this.pagerAdapter);
        this.slidingTabLayout.setViewPager(this.viewPager);
        this.slidingTabLayout.setOnPageChangeListener(this);
        // Restores only when the key is present: a saved index of 2 reopens the third tab, while a
        // fresh start stays on page 0.
        if (bundle != null && bundle.containsKey("savedStateSelectedNavigationItem")) {
            this.viewPager.setCurrentItem(bundle.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pagerAdapter = new TabPagerAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return createPagerView(layoutInflater, viewGroup);
    }

    @Override
    public final void onDestroyView() {
        this.pagerAdapter.mTabs.clear();
        this.pagerAdapter.notifyDataSetChanged();
        // Nulled so that onSaveInstanceState, which can run after the view is gone, skips saving
        // instead of touching a destroyed pager.
        this.viewPager = null;
        super.onDestroyView();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            bundle.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(bundle);
    }

    public abstract View createPagerView(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
