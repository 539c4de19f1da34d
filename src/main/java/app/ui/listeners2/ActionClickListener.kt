/*
 * Handles clicks for several screens with one listener class: the integer type picks which action
 * runs, and target is cast to the class that action needs. A target of the wrong class for its
 * type throws ClassCastException at click time. Any type other than 0, 1 or 2 takes the
 * filter-reset branch.
 */
package app.ui.listeners2

import android.view.View
import app.categorytree.CategoryTreeViewModel
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import productfilter.ProductFilterViewModel
import kotlin.reflect.KProperty

class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val dialog = this.target as LineBindingResultPopup
                val stability = LineBindingResultPopup.stabilityVersion
                // The popup's callback is optional, so nothing happens when it is unset.
                dialog.onButtonClick?.invoke()
            }
            1 -> {
                val fragment = this.target as VerifyCodeFragment
                val stability = VerifyCodeFragment.stabilityVersion
                fragment.showVoiceConfirmDialog()
            }
            2 -> {
                val adapter = this.target as PribeBexExchangeAdapter
                val router: CouponRouter = CouponRouter(adapter.context)
                // Opens the collected-coupon tab with all coupon types shown, using the adapter's
                // context for both the router and the navigation.
                router.routeForTab(CouponMainTab.CollectedCouponList, CouponType.All).navigate(adapter.context, null)
            }
            else -> {
                val fragment = this.target as SearchFilterBottomSheetDialogFragment
                var obj: Any? = fragment.categoryTreeViewModel
                // The category selection is reset and the product filters are cleared separately,
                // each only when its view model exists.
                if (obj != null) {
                    (obj as CategoryTreeViewModel).reselect()
                }
                obj = fragment.productFilterViewModel
                if (obj != null) {
                    (obj as ProductFilterViewModel).clearAllFilters()
                }
            }
        }
    }
}
