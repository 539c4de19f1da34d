package com.torlanix.category.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.galtemex.FilterActionClickListener
import app.galtemex.FilterDialogClickListener
import app.galtemex.GalteMexHost
import app.galtemex.TelreMexFilterInfo
import app.galtemex.TelreMexFilterRepository
import app.resource.LayoutIds
import app.resource.ViewIds
import app.theme.ColorThemeManager
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import productfilter.FilterDataProvider
import productfilter.ProductFilterDataSource
import productfilter.ProductFilterViewModel

/**
 * The category (sale page) list's filter sheet, opened in the list fragment's child fragments
 * (salepage.FilterButtonClickListener): the product filter page (ProductFilterFragment) over the
 * list's filter state, which the parent (a [GalteMexHost], TelreMexFragment) gives; confirm hands
 * the chosen option to the parent and closes, clear empties the choices.
 */
class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(), FilterDataProvider {

    /** The filter page's view model (null until the page is in). */
    val viewModel: ProductFilterViewModel?
        get() = (childFragmentManager.findFragmentById(ViewIds.fragment_container) as? ProductFilterFragment)?.viewModel

    override fun getFilterData(): ProductFilterDataSource {
        val filterInfo = (parentFragment as? GalteMexHost)?.getFilterInfo() ?: TelreMexFilterInfo()
        return TelreMexFilterRepository(requireContext(), filterInfo)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(LayoutIds.salepage_list_product_filter_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter list takes at most 75% of the screen height.
        val filterPage = ProductFilterFragment(null).apply {
            maxHeight = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        }
        childFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, filterPage)
            .commitAllowingStateLoss()
        view.findViewById<TextView>(ViewIds.product_filter_close_icon).setOnClickListener { dismiss() }
        view.findViewById<Button>(ViewIds.product_filter_confirm_button).apply {
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(FilterActionClickListener(this@SalePageBottomSheetDialogFragment, 0))
        }
        view.findViewById<TextView>(ViewIds.product_filter_clear_filter_button)
            .setOnClickListener(FilterDialogClickListener(this, 0))
    }
}
