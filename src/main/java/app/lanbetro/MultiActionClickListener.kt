/*
 * A click listener that runs one of several unrelated actions, chosen by an action code, against
 * the object it was given.
 */
package app.lanbetro

import android.os.Bundle
import android.view.View
import app.coupon.detail.CouponDetailView2
import app.navigation.AppNavigator
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.web.PrivacyFragment
import login.LoginMainViewImpl

/**
 * The action code decides which type target must be: 0 a MemberInfoViewHolder, 1 a
 * CouponDetailView2, 2 the login page (LoginMainViewImpl), anything else a PromoteActivity.
 */
class MultiActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * Each branch casts target, so a target of the wrong type throws ClassCastException when
     * clicked.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val holder = target as MemberInfoViewHolder
                AppNavigator.buildLocationPickup(null).launch(holder.itemView.context)
            }

            1 -> {
                val detailView = target as CouponDetailView2
                val context = detailView.context
                // This AppNavigator is the fully qualified app.navigator object, not the imported
                // app.navigation one. The coupon must be non-null by click time, or !! throws.
                app.navigator.AppNavigator.openPromotionFreeGiftDetail(
                    detailView.coupon!!.promotionId,
                    context
                )
            }

            2 -> {
                val listener = target as LoginMainViewImpl
                // The privacy page opens from the login page's host activity with an empty
                // argument bundle.
                AppNavigator.createContentRedirect(
                    PrivacyFragment::class.java,
                    Bundle()
                ).launch(listener.hostActivity)
            }

            else -> {
                val activity = target as PromoteActivity
                // The back press goes through the dispatcher, so any registered back callbacks run
                // before the activity's default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
