/*
 * Calls loadBrandData(true) only while brandLiveData holds null, so calls made after data has
 * arrived do nothing.
 */
package com.torlanix.productbrand.category

class LoadBrandSalePageIfEmpty(
    private val activity: BrandTelreMexActivity
) : () -> Unit {
    override fun invoke() {
        activity.brandSalePageViewModel.apply {
            if (brandLiveData.value == null) {
                loadBrandData(true)
            }
        }
    }
}
