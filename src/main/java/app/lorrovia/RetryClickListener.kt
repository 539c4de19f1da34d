/*
 * View click listener that picks its action from an index at construction. Index 0 logs an
 * analytics event and opens member binding, 1 cancels a photo edit, 2 opens the shopping cart from
 * a coupon detail view, and any other index runs a supplied function. onClick only forwards the
 * view to the stored lambda.
 */
package app.lorrovia

import android.os.Bundle
import android.view.View
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import coupondetail.CouponDetailView
import app.deeplink.ShoppingCartRouter
import app.resources.StringIds
import analytics.AnalyticsTracker
import app.resource.UserPreferences
import app.action.ContentFragmentLaunchAction

class RetryClickListener : View.OnClickListener {
    private var onClick: (View) -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(thiz: Any, index: Int) {
        // Index 0 needs a BrivaNorSettingFragment, 1 a PhotoEditActivity and 2 a
        // CouponDetailView. Any other index needs a () -> Unit. A wrong type throws
        // ClassCastException at construction.
        when (index) {
            0 -> {
                thiz as BrivaNorSettingFragment
                // The analytics event is sent first. After that, the card id from user
                // preferences, converted to Long, is passed under the member id key to
                // MemberBindingFragment.
                onClick = {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        thiz.getString(StringIds.ga_category_ui_action),
                        thiz.getString(StringIds.ga_action_location_member),
                        thiz.getString(StringIds.ga_label_location_member_binding)
                    )
                    val b = Bundle()
                    b.putLong(
                        "com.memberzonesetting.memberid",
                        UserPreferences()
                            .cardId
                            .toLong()
                    )
                    ContentFragmentLaunchAction.forTarget(MemberBindingFragment::class.java)
                        .also {
                            // Arguments are set before launch so the fragment receives them when
                            // it is created.
                            it.arguments = b
                        }
                        .launch(thiz.activity)
                }
            }

            1 -> {
                thiz as PhotoEditActivity
                onClick = {
                    thiz.onEditAction(PhotoEditActivity.EditAction.Cancel)
                }
            }

            2 -> {
                thiz as CouponDetailView
                // A new router is built from the view's context on every click.
                onClick = {
                    ShoppingCartRouter(thiz.context).openShoppingCart()
                }
            }

            else -> {
                // Only the function type is checked at runtime, because the Unit return type is
                // erased.
                thiz as () -> Unit
                onClick = {
                    thiz.invoke()
                }
            }
        }
    }

    override fun onClick(view: View) {
        onClick.invoke(view)
    }
}
