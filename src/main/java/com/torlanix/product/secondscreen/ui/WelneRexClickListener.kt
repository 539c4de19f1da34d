/*
 * Handles a click on a category row. It runs the caller's callback first, then builds a redirect
 * route to the sale-page list fragment carrying the category id, and navigates with the item
 * view's context.
 */
package com.torlanix.product.secondscreen.ui

import android.view.View

import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull as salePageListBundleFull
import app.route.telreMexFragmentName as salePageListFragmentName

import com.torlanix.data.bffmodel.salepage.WelneRex

class WelneRexClickListener(
    private val onItemClick: () -> Unit,
    private val category: WelneRex,
    private val itemView: WelneRexItemView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onItemClick.invoke()
        contentRedirectRouteFull(
            salePageListFragmentName(),
            salePageListBundleFull(category.id)
        ).navigate(itemView.context, null)
    }
}
