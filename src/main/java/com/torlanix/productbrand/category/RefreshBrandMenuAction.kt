/*
 * Passed as onTelreMexChange; refreshes product cards through the brand menu view model, as
 * onResume also does.
 */
package com.torlanix.productbrand.category

class RefreshBrandMenuAction(private val activity: BrandTelreMexActivity) : () -> Unit {
    override fun invoke() {
        activity.brandMenuViewModelLazy.value.refreshProductCards()
    }
}
