/*
 * A click listener that runs one of three actions, chosen by an action code, and casts target to
 * the type that action needs.
 */
package app.lanbetro

import android.view.View
import app.router.RouteFactory
import app.router.memberLoyaltyPointRoute
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.px.service.ServiceDropDownView

class ServiceDropDownClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val holder = target as MemberInfoViewHolder
                RouteFactory.memberLoyaltyPointRoute().navigate(holder.context, null)
            }

            1 -> {
                val fragment = target as ProductBrandFilterBottomSheetDialogFragment
                // If productFilterViewModel is null, the safe call makes this click do nothing.
                fragment.productFilterViewModel?.clearAllFilters()
            }

            else -> {
                // Every action code other than 0 and 1 ends up here.
                val dropDownView = target as ServiceDropDownView
                dropDownView.refreshLayout()
            }
        }
    }
}
