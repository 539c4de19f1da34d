package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The trace list's pages (saved list, history, back-in-stock) in TraceListTabFragment's order, one
 * page a tab; the pages hang on the activity's fragment manager.
 */
class TraceListPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
