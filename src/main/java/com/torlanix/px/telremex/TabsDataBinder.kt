/*
 * Binds a loaded list of service pages into the sale screen when invoked with that list. It
 * installs a freshly inflated action bar, fills the pager adapter while the tab strip stays
 * hidden, and posts the initial page selection to run later. The fragment's drop-down receives the
 * pages and the action bar binding. Its selection handler and an observer of the type LiveData
 * both steer the same pager using the same page list.
 */
package com.torlanix.px.telremex

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.telmetix.getTypeLiveData
import app.resources.ColorRes2
import app.telremex.callbacks.InitialPageSelector
import app.telremex.callbacks.PxSalePageFragmentStateAdapter
import app.telremex.callbacks.ServiceSelectedHandler
import app.telremex.callbacks.ServiceTypeSelectedHandler
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.ui.binding.ActionBarBinding
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.px.telremex.data.ServicePageWrapper

class TabsDataBinder(
    private val fragment: PxTelreMexMainFragment,
    private val pager: ViewPager2,
    private val tabLayout: TabLayout,
    private val adapter: PxSalePageFragmentStateAdapter,
    private val view: View
) : (List<ServicePageWrapper>) -> Unit {

    override fun invoke(
        pages: List<ServicePageWrapper>
    ) {
        // replace default actionbar
        val actionBarBinding =
            ActionBarBinding.inflate(LayoutInflater.from(fragment.context))
        // With the logo hidden, the title and triangle icon take the sub-theme navigation font
        // color, or default_sub_theme_color as the fallback.
        actionBarBinding.logoImage.visibility = View.GONE
        ColorThemeManager.getInstance().getSubThemeColorOrDefault(
            StaticThemeColors.getNaviFontColor(),
            ColorRes2.default_sub_theme_color
        ).apply {
            actionBarBinding.titleText.setTextColor(this)
            actionBarBinding.triangleIcon.setTextColor(this)
        }
        fragment.setActionBarView(
            actionBarBinding.root
        )

        // use the default offscreen page limit
        pager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // hide the tabs
        tabLayout.isVisible = false

        // populate the adapter
        adapter.setPages(pages)
        // The full data-set notification follows setPages so the pager rebuilds for the new list
        // before the posted selector picks a page.
        adapter.notifyDataSetChanged()

        // select the initial page after the adapter update
        pager.post(
            InitialPageSelector(
                viewPager = pager,
                serviceList = pages,
                tabLayout = tabLayout,
                f = fragment,
                pxSalePageFragmentStateAdapter = adapter
            )
        )

        // set up the drop-down with the pages
        fragment.binding.dropDown.setData(
            pages,
            fragment.selectedServiceType,
            actionBarBinding
        )

        // The handler gets the same page list that was given to the adapter and the drop-down.
        fragment.binding.dropDown.setListener(
            ServiceSelectedHandler(
                f = fragment,
                pager = pager,
                serviceList = pages,
                view = view
            )
        )

        // The observer is tied to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed. Each further invoke registers another observer.
        getTypeLiveData().observe(
            fragment.viewLifecycleOwner,
            Observer(
                ServiceTypeSelectedHandler(
                    f = fragment,
                    pager = pager,
                    serviceList = pages
                )
            )
        )
    }
}
