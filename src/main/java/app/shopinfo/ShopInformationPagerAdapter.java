/*
 * Feeds a ViewPager one fragment per tab description, built from the stored class name and
 * arguments. mActivity and mItems must be assigned before the pager asks for a count or a page.
 */
package app.shopinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab 頁面的 Adapter
 */
public final class ShopInformationPagerAdapter extends FragmentPagerAdapter {

    public FragmentActivity mActivity;
    public ArrayList<ConverterFactory> mItems;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every data-set change drop and rebuild the pages instead of keeping
        // the old fragments.
        return POSITION_NONE;
    }

    /**
     * The high 32 bits hold the item's identity hash and the low 32 bits hold the position, so
     * hash 0x1234 at position 2 gives 0x0000123400000002.
     */
    @Override
    public long getItemId(int position) {
        // The id is the fragment's tag, so it follows the item object and not just the position.
        return ((long) System.identityHashCode(mItems.get(position)) << 32) | position;
    }

    public ShopInformationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Fragment getItem(int i) {
        ConverterFactory item = mItems.get(i);
        return Fragment.instantiate(mActivity, item.className, item.arguments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).title;
    }

}
