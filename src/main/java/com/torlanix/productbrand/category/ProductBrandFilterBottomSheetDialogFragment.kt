/*
 * Hosts a ProductFilterFragment inside a bottom sheet and supplies its filter data as a
 * FilterDataProvider. The three-argument constructor stores the brand id, the limit and the filter
 * info. onAttach turns that info into a TelreMexFilterRepository, which getFilterData then
 * returns. onViewCreated places the child fragment and wires the close, confirm and clear-filter
 * buttons. productFilterViewModel comes from FragmentViewModelDelegate, whose predicate matches
 * ProductFilterFragment instances.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import brand.BrandMenuFilterInfo
import clicklistener.ClearFilterClickListener
import clicklistener.CloseIconClickListener
import clicklistener.ConfirmButtonClickListener
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import productfilter.ProductFilterViewModel
import productfilter.FilterDataProvider
import productfilter.ProductFilterDataSource
import app.resource.LayoutIds
import app.resource.ViewIds
import app.galtemex.TelreMexFilterInfo
import app.galtemex.TelreMexFilterRepository
import app.theme.ColorThemeManager
import app.livedata.FragmentViewModelDelegate

/**
 * The brand page opens it with its arguments; the system re-creates it through the no-argument
 * constructor, without the brand page's filter callbacks, and such a sheet closes itself.
 */
class ProductBrandFilterBottomSheetDialogFragment() :
    NyBottomSheetDialogFragment(), FilterDataProvider {
    var brandId: String = ""
        private set
    private var maxFilterCount: Int = 0
    /**
     * Set only by the three-argument constructor; onAttach checks isInitialized to tell whether
     * that constructor ran.
     */
    lateinit var brandFilterInfo: BrandMenuFilterInfo
        private set

    constructor(brandId: String, maxFilterCount: Int, brandFilterInfo: BrandMenuFilterInfo) : this() {
        this.brandId = brandId
        this.maxFilterCount = maxFilterCount
        this.brandFilterInfo = brandFilterInfo
    }

    /**
     * Stays null until onAttach has run with brandFilterInfo set.
     */
    private var filterPresenter: TelreMexFilterRepository? = null
    val productFilterViewModel by FragmentViewModelDelegate(
        ProductFilterViewModel::class,
        this
    ) { it is ProductFilterFragment }

    /**
     * Before onAttach this falls back to a repository built from an empty TelreMexFilterInfo;
     * it is not stored, so each read makes a new one.
     */
    override fun getFilterData(): ProductFilterDataSource =
        filterPresenter ?: let {
            TelreMexFilterRepository(
                requireContext(),
                TelreMexFilterInfo()
            )
        }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(
            LayoutIds.salepage_list_product_filter_fragment,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Returns before the repository is built, so filterPresenter stays null and getFilterData
        // keeps its fallback.
        if (!::brandFilterInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // telreMexFilterInfo is a function; when it returns null, an empty TelreMexFilterInfo is
        // used instead.
        filterPresenter = TelreMexFilterRepository(
            context,
            brandFilterInfo.telreMexFilterInfo.invoke() ?: TelreMexFilterInfo(),
            brandFilterInfo.loadMoreFilterTag
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the child at three quarters of the screen height; for example, a 2000-pixel-tall
        // display gives a maxHeight of 1500.
        val maxHeight = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        val fragment = ProductFilterFragment(brandId).apply {
            this.maxHeight = maxHeight
        }
        // commitAllowingStateLoss does not throw if the host state was already saved.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, fragment)
            .commitAllowingStateLoss()
        view.findViewById<TextView>(ViewIds.product_filter_close_icon)
            .setOnClickListener(CloseIconClickListener(this, 3))
        view.findViewById<Button>(ViewIds.product_filter_confirm_button).apply {
            // The primary button style is applied before the click listener is attached.
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(ConfirmButtonClickListener(this@ProductBrandFilterBottomSheetDialogFragment, 4))
        }
        view.findViewById<TextView>(ViewIds.product_filter_clear_filter_button)
            .setOnClickListener(ClearFilterClickListener(this, 1))
    }
}
