/*
 * Ignores its argument and refreshes the activity's bottom button from the current sale page's
 * status; does nothing when there is no wrapper.
 */
package com.torlanix.product

import payment.SalePageStatus

class ProductPageStatusUpdater(private val activity: ProductPageActivity) : (List<*>) -> Unit {
    override fun invoke(latestUpdate: List<*>) {
        activity.salePageWrapper?.let { wrapper ->
            activity.updateBottomButton(SalePageStatus.valueOf(wrapper.statusDef))
        }
    }
}
