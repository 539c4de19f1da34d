/*
 * Passed as handleClickMenuItem; each call runs the activity's hideKeyboardAndNavigate.
 */
package com.torlanix.productbrand.category

class HandleClickMenuItemFunction(
    private val activity: BrandTelreMexActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideKeyboardAndNavigate()
    }
}
