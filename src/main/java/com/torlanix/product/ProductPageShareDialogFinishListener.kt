/*
 * Refreshes the product page's sale page status when the back-in-stock helper reports that it has
 * finished.
 */
package com.torlanix.product

import com.torlanix.backinstockalert.dialog.BackInStockHelper

internal class ProductPageShareDialogFinishListener(
        private val activity: ProductPageActivity
) : BackInStockHelper.OnFinishListener {
    override fun onFinish() {
        activity.refreshSalePageStatus()
    }
}
