package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.storelocator.TabSelectedListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import pribebex.listeners.SelectStoreHandler

/**
 * The retail store picker's tabbed page (delivery address, pickup store, store by area, history);
 * the store select route (AppNavigator.openRetailStoreSelect) carries which tabs it shows as
 * [TabType] codes and the tab it opens on. A tab row (titled by SelectStoreHandler, its selection kept by
 * TabSelectedListener) over the tabs' pages.
 */
class SelectRetailStoreFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val pages = ViewPager2(context).apply { id = View.generateViewId() }
        pages.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTypes.size

            override fun createFragment(position: Int): Fragment = when (TabType.findTabType(tabTypes[position])) {
                TabType.DELIVERY -> RetailStoreAddressSelectFragment()
                TabType.PICKUP -> RetailStorePickupListFragment()
                TabType.AREA -> SelectAreaFragment()
                else -> HistoryRetailStore()
            }
        }
        TabLayoutMediator(tabs, pages, SelectStoreHandler(this)).attach()
        tabs.addOnTabSelectedListener(TabSelectedListener(this))
        pages.setCurrentItem(arguments?.getInt(ARG_TAB_POSITION) ?: 0, false)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pages, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * The tabs this picker shows, in order, as [TabType] codes: the route's selectRetailStoreTypes
     * argument, else every tab.
     */
    val tabTypes: ArrayList<String> by lazy {
        arguments?.getStringArrayList(ARG_SELECT_RETAIL_STORE_TYPES) ?: getDefaultSelectRetailStorePageTabTypes()
    }

    /** The position of the tab last selected in the picker's tab row (TabSelectedListener); 0 at first. */
    var selectedTabPosition: Int = 0

    /** One tab of the picker; the tree spells no wire codes, so a tab's code is its constant name. */
    enum class TabType {
        DELIVERY,
        PICKUP,
        AREA,
        HISTORY;

        companion object {
            /** The tab a code stands for, or null for an unknown code. */
            @JvmStatic
            fun findTabType(code: String?): TabType? = values().firstOrNull { it.name == code }
        }
    }

    companion object SelectRetailStoreCompanion {
        /** The route argument holding the tab codes (AppNavigator.openRetailStoreSelect). */
        const val ARG_SELECT_RETAIL_STORE_TYPES =
            "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.selectRetailStoreTypes"

        /** The route argument holding the tab the picker opens on. */
        private const val ARG_TAB_POSITION =
            "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.tabPosition"

        /** Every tab, in the picker's order, as the codes openRetailStoreSelect takes. */
        @JvmStatic
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            TabType.values().mapTo(ArrayList()) { it.name }
    }
}
