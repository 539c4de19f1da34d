/*
 * Pager adapter over ready-made views held in pages: instantiateItem adds the view at a position
 * to the container and returns that view as the page key, isViewFromObject matches by identity,
 * and destroyItem removes it again.
 */
package app.loyaltypoint;

import resources.StringResources;
import app.resource.AppContextHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class LoyaltyPointPagerAdapter extends PagerAdapter {
    public final ArrayList<View> pages = new ArrayList<>();

    public LoyaltyPointPagerAdapter() {
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(this.pages.get(i));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Position 0 gets the recording title and 1 the valid-point title; any other position
        // falls back to PagerAdapter's default title.
        if (i == 0) {
            return AppContextHolder.context.getResources().getString(StringResources.member_loyalty_point_recording);
        } else if (i != 1) {
            return super.getPageTitle(i);
        }
        return AppContextHolder.context.getResources().getString(StringResources.member_loyalty_point_valid_point);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.pages.get(i);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
