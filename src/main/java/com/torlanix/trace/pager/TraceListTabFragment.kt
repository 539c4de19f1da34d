/*
 * Builds a tab screen of two fixed list pages (favourites, then history opened in History mode)
 * plus a back-in-stock page when the app setting enables it, hosted in a ViewPager2 whose swiping
 * is turned off so only the tab strip changes pages. onCreate reads the starting page from the
 * arguments. onCreateView then rebuilds the tab list, adapter, tab mediator and colours each time
 * the view is created, and onDestroyView releases the binding. The adapter and the mediator read
 * the same tabs list, so page order and tab labels stay matched as long as that list is not
 * changed after attach.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources.ColorRes2 as ColorRes
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import app.ui.binding.ViewPagerTabBinding
import delegate.ValueDelegate
import app.navigation3.RadioCheckedMode
import app.resource.BottomNavigationHelper
import app.resource.LayoutIds
import resource.StringResources
import app.settings.AppConfig
import app.theme.ColorThemeManager

class TraceListTabFragment() : ActionBarFragment() {

    private val tabs = mutableListOf<FragmentWrapper>()
    /**
     * Starting page index, stored in onCreate and applied later in onCreateView.
     */
    private var initPosition: Int by ValueDelegate<Int>()

    private var binding: ViewPagerTabBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to page 0 when there are no arguments or when the key is absent, since getInt
        // returns 0 for a missing key.
        initPosition = this.arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflater.inflate(LayoutIds.trace_tab_layout, container, false).run {
            ViewPagerTabBinding.bind(this)
        }

        binding!!.progressBar.visibility = View.VISIBLE

        val activity: FragmentActivity = requireActivity()
        // onCreateView runs again when the view is recreated while the fragment lives on, so the
        // old entries must be removed to avoid duplicate pages and tabs.
        tabs.clear()
        tabs.addAll(
            listOf(
                FragmentWrapper(
                    TraceTelreMexFragment(),
                    context?.getString(StringResources.actionbar_title_favgood)
                        ?: getString(StringResources.actionbar_title_favgood)
                ),
                FragmentWrapper(
                    TelreMexHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("com.torlanix.extra.listMode", RadioCheckedMode.History)
                        }
                    },
                    getString(StringResources.main_history)
                )
            )
        )

        // The setting is read at each view creation, so the page count is 2 or 3 and may differ
        // between recreations.
        if (AppConfig.getAppSettingPrefs2().isEnableBackInStockAlert) {
            tabs.add(
                FragmentWrapper(
                    BackInStockFragment(),
                    getString(StringResources.product_mask_back_in_stock_alert)
                )
            )
        }

        // The adapter is bound to this fragment, so the pages hang on its child fragment manager.
        val pagerAdapter = TraceListPagerAdapter(this, tabs)

        binding!!.viewPager.run {
            // users can't swipe to change tab
            isUserInputEnabled = false
            adapter = pagerAdapter
            // This is set after the adapter so the pager knows its item count; false jumps
            // straight to the page without a scroll animation.
            setCurrentItem(initPosition, false)
        }

        val tabLayout = binding!!.tabLayout
        val viewPager = binding!!.viewPager
        val tabMediator = TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position ->
            tab.text = tabs[position].title
        }
        // Until attach, the tab strip has no tabs; each tab's text comes from
        // tabs[position].title, in adapter order.
        tabMediator.attach()

        // change tab color
        binding!!.tabLayout.setSelectedTabIndicatorColor(
            ColorThemeManager.getInstance().getMoneyColor(
                resources.getColor(ColorRes.cms_color_regularRed, context?.theme)
            )
        )
        // The first colour is for unselected tabs and the second for the selected tab, which
        // matches the indicator red set above. Each resource colour is passed through the theme
        // manager.
        binding!!.tabLayout.setTabTextColors(
            ColorThemeManager.getInstance()
                .getBlackAlpha20Color(resources.getColor(ColorRes.cms_color_black_20, context?.theme)),
            ColorThemeManager.getInstance().getMoneyColor(
                resources.getColor(
                    ColorRes.cms_color_regularRed,
                    context?.theme
                )
            )
        )

        binding!!.progressBar.visibility = View.GONE

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so it does not hold a destroyed view hierarchy.
        binding = null
    }

    /**
     * Syncs the bottom navigation icon and sets the favourites title before the base class's
     * onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BottomNavigationHelper.syncSelectedIcon(requireActivity())
        setActionBarTitle(
            context?.getString(StringResources.actionbar_title_favgood)
                ?: getString(StringResources.actionbar_title_favgood)
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pairs one page fragment with the label its tab shows.
     */
    data class FragmentWrapper(val fragment: Fragment, val title: String)
}
