package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment

/**
 * The promotion list's tabs (BasePromotionTabPagerFragment.addTabItem adds a title and a tag as a pair): each page is
 * a [PromotionDiscountDataFragment] listing the promotions of its tag, the tab's promotion type.
 */
class PromotionTabPagerAdapter(
    private val context: Context?,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    @JvmField
    val titles = ArrayList<String>()

    @JvmField
    val tags = ArrayList<String>()

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = Fragment.instantiate(
        context!!, PromotionDiscountDataFragment::class.java.name,
        bundleOf(PromotionDiscountDataFragment.PROMOTION_TYPE to tags[position]),
    )
}
