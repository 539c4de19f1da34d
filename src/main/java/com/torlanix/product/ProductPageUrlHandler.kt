/*
 * Shows the CardBrand's message in the activity's error dialog.
 */
package com.torlanix.product

class ProductPageUrlHandler(private val activity: ProductPageActivity) :
    Function1<CardBrand, Unit> {

    override fun invoke(t: CardBrand) {
        activity.showErrorDialog(t.message)
    }
}
