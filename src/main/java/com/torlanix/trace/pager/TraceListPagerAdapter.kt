package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The trace list's pages (saved list, history, back-in-stock) in TraceListTabFragment's order, one
 * page a tab; the pages hang on the trace list fragment's child fragment manager.
 */
class TraceListPagerAdapter(
    fragment: Fragment,
    private val tabs: List<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
