/*
 * Supplies a view pager's coupon tabs as fragments, creating each page through the fragment
 * manager's factory from the tab's class name and arguments. Page ids and positions are reported
 * so that a changed tab list replaces pages instead of reusing old ones.
 */
package app.coupon.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torlanix.module.coupon.ui.list.CouponTab

class CouponPagerAdapter(
    private val activity: FragmentActivity,
    private val fm: FragmentManager,
    private val tabList: ArrayList<CouponTab>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabList.size

    override fun getItem(position: Int): Fragment {
        val fragmentFactory = fm.fragmentFactory
        val classLoader = this.activity.classLoader
        val className = tabList[position].className
        val fragment = fragmentFactory.instantiate(classLoader, className)
        val bundle = tabList[position].arguments
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the tab's class and title, so a different tab at a position gets a new page.
        val tab = tabList[position]
        // The masked 32-bit hash of class plus title fills the low half and the position fills the
        // high half. The mask stops a negative hash from setting high bits, so position 2 always
        // puts 2 in the upper half.
        val key = (tab.className + tab.title).hashCode().toLong() and 0xffffffffL
        return (position.toLong() shl 32) or key
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as gone on notifyDataSetChanged, so the pager requests all of them
        // again.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence = tabList[position].title
}
