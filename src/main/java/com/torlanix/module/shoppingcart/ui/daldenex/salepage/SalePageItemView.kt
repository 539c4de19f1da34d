package com.torlanix.module.shoppingcart.ui.daldenex.salepage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import session.SalePageWrapper2
import v4.PriceFormatter

/**
 * A cart line's row on the cart page (the holders of DaldeNexAdapter bind it, each with its row
 * type): the line's title, its quantity and unit price, and the line's total, prices in the
 * shopper's currency with its symbol.
 */
class SalePageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val qtyView = TextView(context)
    private val totalView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(qtyView)
        addView(totalView)
    }

    /** The cart page's row actions, as the row was last bound (BrivaNorClickListener's sale page kind hands a tap to it). */
    var mListener: DaldeNexAdapter.SalePageItemListener? = null

    fun bind(item: SalePageWrapper2, listener: DaldeNexAdapter.SalePageItemListener, type: Int) {
        mListener = listener
        val line = item.salePage
        titleView.text = line.title
        qtyView.text = "× ${line.qty}   " + PriceFormatter.format(line.price).apply { showSymbol = true }
        totalView.text = PriceFormatter.format(line.totalPayment).apply { showSymbol = true }.toString()
    }
}
