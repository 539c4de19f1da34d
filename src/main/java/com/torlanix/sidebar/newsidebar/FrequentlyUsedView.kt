/*
 * Fills a horizontal row with one equal-width view per section of a page held by an
 * activity-scoped view model, and starts the load the first time the view is attached. Each page
 * update rebuilds the row, and each tap uses the wallet listener current at that moment.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase
import app.customui2.NavigationHandler
import app.customui2.SectionViewFactory
import app.customui2.ViewModelFactory
import app.sidebar.FrequentlyUsedViewModel
import app.wallet.WalletEventListener
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * The sidebar's frequently-used row: the shop's custom UI page SideBar / FrequentlyUsed (FrequentlyUsedViewModel,
 * loaded once per host activity), one icon a section in layout order. A tap goes where the section's action says
 * (NavigationHandler); the wallet actions go to the listener set with [setOnWalletItemClick].
 */
class FrequentlyUsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var walletEventListener: WalletEventListener? = null
    /**
     * Stops a second observer from being added when the view is detached and attached again.
     */
    private var observing = false

    fun setOnWalletItemClick(listener: WalletEventListener?) {
        walletEventListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observing) return
        // The context must own both a lifecycle and a view model store; otherwise the row stays
        // empty and no load starts.
        val owner = context as? LifecycleOwner ?: return
        val storeOwner = context as? ViewModelStoreOwner ?: return
        observing = true
        val viewModel = ViewModelProvider(storeOwner, ViewModelFactory(CustomUIUseCase(CustomUIRepository(context))))
            .get(FrequentlyUsedViewModel::class.java)
        viewModel.publicPageData.observe(owner, Observer { setPage(it) })
        // Loads only when no page is cached yet, so a recreated view on the same activity reuses
        // the loaded page.
        if (viewModel.publicPageData.value == null) {
            viewModel.getPageData(false)
        }
    }

    private fun setPage(page: CustomUIPageDataWrapper) {
        // Each page replaces the previous icons rather than adding to them.
        removeAllViews()
        val factory = SectionViewFactory(context)
        page.sections.forEach { section ->
            val view = factory.createSectionView(section) ?: return@forEach
            view.setOnClickListener { onSectionClick(section) }
            // Zero width with weight 1 splits the row evenly: four icons on a 1080 px row get 270
            // px each.
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun onSectionClick(section: CustomUISectionWrapper) {
        NavigationHandler(context).navigate(section.sectionBaseInfo.action, section.sectionBaseInfo.customUrl, walletEventListener)
    }
}
