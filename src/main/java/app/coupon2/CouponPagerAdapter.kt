/*
 * Supplies one fragment per CouponTab, with only the visible page resumed. Each fragment is
 * created by class name through the fragment manager's factory and given that tab's arguments.
 */
package app.coupon2

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import com.torlanix.module.coupon.ui.my.CouponTab

class CouponPagerAdapter(private val activity: FragmentActivity, private val fm: FragmentManager, private val tabs: ArrayList<CouponTab>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        val f = fm.fragmentFactory.instantiate(activity.classLoader, tabs[position].className)
        f.arguments = tabs[position].arguments
        return f
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }
    /**
     * Reporting every page as gone makes notifyDataSetChanged drop and re-create the attached
     * pages instead of keeping them in place.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
