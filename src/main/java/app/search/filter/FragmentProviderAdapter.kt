/*
 * Feeds ViewPager2 pages from providers: the count is the list size, and each page calls its
 * provider for a fresh fragment.
 */
package app.search.filter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentProviderAdapter(
    hostFragment: Fragment
) : FragmentStateAdapter(hostFragment) {
    var providers: List<FragmentProvider> = emptyList()
    override fun getItemCount(): Int = providers.size

    override fun createFragment(position: Int): Fragment {
        return providers[position].provider()
    }

}
