/*
 * Callback that opens the product page for a given id from the held view's context.
 */
package com.torlanix.px.telremex

import android.view.View
import app.route.productPageRouteByIdFlag

class SalePageClickHandler(private val view: View): (Int) -> Unit {
    override fun invoke(id: Int) {
        productPageRouteByIdFlag(id, false)
            .navigate(view.context, null)
    }

}
