/*
 * Shows and binds the regular-order times picker when given a nonzero maximum, and hides it for 0.
 */
package app.product.sku

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout

internal class RegularOrderTimesBinder(
    private val regularOrderTimesLayout: RegularOrderTimesLayout,
    private val skuView: ProductSkuLayout
) : (Int?) -> Unit {

    override fun invoke(p1: Int?) {
        // 多次訂選擇器綁定
        regularOrderTimesLayout.apply {

            if (p1 != 0) {
                // 有資料則顯示
                visibility = View.VISIBLE
                // The picker is tied to the view model's regularOrderTimesSelectionState, which
                // the add-to-cart click reads as the regular-order quantity; lifecycleOwner must
                // be set before this runs.
                bind(
                    lifecycleOwner = skuView.lifecycleOwner!!,
                    maxTimes = p1!!,
                    periodTimes = skuView.viewModel.regularOrderTimesSelectionState
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
