/*
 * Creates one pager page per entry in items, chosen by that entry's typeDef. Home gets
 * ShopHomePageFragmentV4, RetailStore gets an empty plain Fragment, and any other type gets a
 * custom page built from its pageCode.
 */
package app.zenvadex.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.telmetix.TelmeTixStoreHelper.PageType
import app.settings.model.RetailStoreChannelWrapper
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.ShopHomePageFragmentV4

/**
 * Pager adapter that creates the page fragment for each tab.
 */
class HomeTabAdapter(hostFragment: Fragment) : FragmentStateAdapter(hostFragment) {

    /**
     * Callers fill this list, and the adapter does not notify itself, so changes need a separate
     * notify call.
     */
    val items: ArrayList<RetailStoreChannelWrapper> = ArrayList()

    fun getTabType(position: Int): PageType =
        PageType.fromValue(items[position].typeDef)

    override fun createFragment(position: Int): Fragment {
        val tabType = getTabType(position)
        return when {
            tabType == PageType.Home -> ShopHomePageFragmentV4()
            tabType == PageType.RetailStore -> Fragment()
            else -> CustomPageFragment.newInstance(items[position].pageCode, true)
        }
    }

    override fun getItemCount(): Int = items.size
}
