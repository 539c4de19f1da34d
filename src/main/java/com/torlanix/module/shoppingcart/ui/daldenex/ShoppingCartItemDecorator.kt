package com.torlanix.module.shoppingcart.ui.daldenex

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The cart page's list row holder: one row of the cart list (sale pages, promotion headers, spacers,
 * the coupon block, the summary) bound to its item. The rows' holders extend it directly or under
 * the names [BaseViewHolder] and [ViewHolder]; a row with nothing to show (a spacer) keeps the
 * default bind.
 */
abstract class ShoppingCartItemDecorator<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: T) {}

    abstract class BaseViewHolder<T>(view: View) : ShoppingCartItemDecorator<T>(view)

    abstract class ViewHolder<T>(view: View) : ShoppingCartItemDecorator<T>(view)
}
