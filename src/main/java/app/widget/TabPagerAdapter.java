package app.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A ViewPager adapter that manages a list of Fragments and Titles.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab order here is page order; getCount, getItem and getPageTitle all index into this list.
     */
    public final ArrayList<TabInfo> mTabs = new ArrayList<>();
    public final FragmentActivity activity;

    @Override
    public final Fragment getItem(int index) {
        TabInfo tabInfo = this.mTabs.get(index);
        // A new fragment is built from the class name each call, so the class needs a public
        // no-argument constructor.
        return Fragment.instantiate(this.activity, tabInfo.clazz.getName(), tabInfo.args);
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        return this.mTabs.get(index).title;
    }

    @Override
    public final int getCount() {
        return this.mTabs.size();
    }

    /**
     * Uses the child fragment manager so the pages belong to the host fragment, not to its
     * activity.
     */
    public TabPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
        this.activity = fragment.getActivity();
    }

    /**
     * To mark as Tab data structure.
     *
     * @param title Sets the tab title.
     * @param clazz Sets the tab fragment.
     */
    public static final class TabInfo {
        public final String title;
        public final Class<?> clazz;
        public final Bundle args;
        /**
         * To mark as Tab data structure.
         *
         * @param title Sets the tab title.
         * @param clazz Sets the tab fragment.
         */
        public TabInfo(String title, final Class<?> clazz) {
            this.clazz = clazz;
            this.args = null;
            // A null title becomes an empty string so getPageTitle never returns null.
            this.title = title == null ? "" : title;
        }
    }
}
