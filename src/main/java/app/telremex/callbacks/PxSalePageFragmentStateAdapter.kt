/*
 * ViewPager2 adapter that creates one PxTelreMexFragment per ServicePageWrapper in pages and hands
 * it the wrapper as a Parcelable argument. setPages replaces the list without calling any notify
 * method, and getItemCount follows whatever list is current.
 */
package app.telremex.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.telremex.PxTelreMexFragment
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

class PxSalePageFragmentStateAdapter(
    hostFragment: PxTelreMexMainFragment
) : FragmentStateAdapter(hostFragment) {

    private var pages: List<ServicePageWrapper> = listOf()

    override fun createFragment(position: Int): Fragment {
        fun newInstance(
            wrapper: ServicePageWrapper
        ): PxTelreMexFragment {
            return PxTelreMexFragment().apply {
                arguments = Bundle().apply {
                    // The fragment has to read its wrapper back under this same key.
                    putParcelable("com.torlanix.px.telremex.PxTelreMexFragment.page.type", wrapper)
                }
            }
        }
        // ViewPager2 asks only for positions from 0 up to getItemCount minus one, so the position
        // indexes pages directly.
        val wrapper = pages[position]
        return newInstance(wrapper)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    fun setPages(pages: List<ServicePageWrapper>) {
        this.pages = pages
    }

    fun getPages(): List<ServicePageWrapper> = pages
}
