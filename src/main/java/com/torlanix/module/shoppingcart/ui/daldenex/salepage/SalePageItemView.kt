package com.torlanix.module.shoppingcart.ui.daldenex.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import session.SalePageWrapper2
import shoppingcart.R
import v4.PriceFormatter

/**
 * A cart line's row on the cart page (the holders of DaldeNexAdapter bind it, each with its row
 * type; its views are the row layout's, shoppingcart_salepage_view): the line's title, its quantity
 * and unit price, and the line's total, prices in the shopper's currency with its symbol; its minus
 * and plus step the line's count (the listener's quantity steps).
 */
class SalePageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView by lazy { findViewById<TextView>(R.id.shoppingcart_salepage_item_title) }
    private val qtyView by lazy { findViewById<TextView>(R.id.shoppingcart_salepage_item_qty) }
    private val totalView by lazy { findViewById<TextView>(R.id.shoppingcart_salepage_item_total) }
    private val minusView by lazy { findViewById<View>(R.id.shoppingcart_salepage_item_minus) }
    private val plusView by lazy { findViewById<View>(R.id.shoppingcart_salepage_item_plus) }

    /** The cart page's row actions, as the row was last bound (BrivaNorClickListener's sale page kind hands a tap to it). */
    var mListener: DaldeNexAdapter.SalePageItemListener? = null

    fun bind(item: SalePageWrapper2, listener: DaldeNexAdapter.SalePageItemListener, type: Int) {
        mListener = listener
        val line = item.salePage
        titleView.text = line.title
        qtyView.text = "× ${line.qty}   " + PriceFormatter.format(line.price).apply { showSymbol = true }
        totalView.text = PriceFormatter.format(line.totalPayment).apply { showSymbol = true }.toString()
        minusView.setOnClickListener { listener.onQtyMinusClick(item) }
        plusView.setOnClickListener { listener.onQtyPlusClick(item) }
    }
}
