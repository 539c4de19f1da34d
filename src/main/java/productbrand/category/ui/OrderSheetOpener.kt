/*
 * Opens the order bottom sheet with the current order type preselected. It routes the user's pick
 * to onOrderSelected through OrderSheetResultCallback.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.colorspace.OrderSheetResultCallback
import app.navigation3.SortOption
import app.salepage.ui.SalePageOrder
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

internal class OrderSheetOpener(
    private val isSalePageOnly: () -> Boolean,
    private val activity: AppCompatActivity,
    private val orderState: SalePageOrder,
    private val onOrderSelected: Function1<SortOption, Unit>,
) : () -> Unit {

    override fun invoke() {
        val orderBottomSheetDialogFragment = OrderBottomSheetDialogFragment(
            3,
            isSalePageOnly(),
        )
        orderBottomSheetDialogFragment.selectedOrderData = OrderSheetResultCallback(onOrderSelected)
        // The order type is set before show, so the sheet opens on the order type held in
        // orderState.
        orderBottomSheetDialogFragment.setOrderType(orderState.orderType)
        orderBottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "order")
    }
}
