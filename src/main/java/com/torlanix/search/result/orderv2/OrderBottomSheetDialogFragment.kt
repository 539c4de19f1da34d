package com.torlanix.search.result.orderv2

import app.resource.LayoutIds
import app.resource.ViewIds

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import app.navigation3.SortOption
import app.salepage.ui.ResultCallback
import app.salepage.ui.SalePageOrder
import app.search.DefaultSortOrderFactory
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import neworder.NewOrderRadioButton

/**
 * The mode chooses the option set: 1 uses the default sort list, while 0, 2 and 3 use
 * SalePageOrder. Any other value adds no options. The openers give it its mode and listener; the
 * system re-creates it through the no-argument constructor, without the opener's listener, and such
 * a sheet closes itself.
 */
internal class OrderBottomSheetDialogFragment() : NyBottomSheetDialogFragment() {
    private var mode: Int = 0
    private var includeSelected: Boolean = false

    constructor(mode: Int, includeSelected: Boolean) : this() {
        this.mode = mode
        this.includeSelected = includeSelected
    }

    lateinit var radioGroup: RadioGroup
    var selectedOrderData: ResultCallback? = null
    lateinit var rootView: View
    /**
     * Whichever option has this order type is pre-checked when the view is created. Null matches
     * only an option whose data has a null order type.
     */
    @JvmField
    var orderType: String? = null

    /** The option chosen in the sheet is reported to this listener. */
    fun setListener(listener: ResultCallback?) {
        selectedOrderData = listener
    }

    /** Pre-checks the option with this order type when the view is created. */
    fun setOrderType(type: String?) {
        orderType = type
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        rootView = inflater.inflate(LayoutIds.search_product_order_layout, container, false)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        radioGroup = rootView.findViewById(ViewIds.search_product_order_radio_group)

        return rootView
    }

    private fun createOrderOption(item: SortOption): NewOrderRadioButton {
        return NewOrderRadioButton(requireContext()).apply {
            data = item
            setButtonText(getString(item.resourceId))
            // The chosen option goes to the sheet's listener (selectedOrderData), which every opener sets; then it closes.
            setOnClickListener { selectedOrderData?.onResult(item); dismiss() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (selectedOrderData == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.product_order_close_icon).setOnClickListener { this.dismiss() }
        when (mode) {
            0, 2, 3 -> {
                // The curator order is only offered when includeSelected is set
                SalePageOrder.values().forEach { sortOption ->
                    if (SalePageOrder.CURATOR.orderType != sortOption.orderType || includeSelected) {
                        radioGroup.addView(createOrderOption(sortOption))
                    }
                }
            }

            1 -> {
                DefaultSortOrderFactory().getSearchTags().forEach {
                    radioGroup.addView(createOrderOption(it))
                }
            }
        }
        // Only the first option whose order type matches is checked. Options are added before this
        // loop, so it must stay after them.
        for (index in 0 until radioGroup.childCount) {
            val button = (radioGroup.getChildAt(index) as NewOrderRadioButton)
            if (button.data?.orderType == orderType) {
                button.isChecked = true
                break
            }
        }
    }
}
