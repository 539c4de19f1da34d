/*
 * Function object that refreshes the activity's sale page status each time it is invoked.
 */
package com.torlanix.product

internal class ProductPageActivityLambda(private val activity: ProductPageActivity) : () -> Unit {
    override operator fun invoke() {
        activity.refreshSalePageStatus()
    }
}
