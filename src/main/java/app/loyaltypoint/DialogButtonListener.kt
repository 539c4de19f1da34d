/*
 * One click listener serves three dialogs, with the action code picking the branch. The owner is
 * cast to the type that branch expects, so a mismatched owner and code throws ClassCastException.
 * Code 0 finishes the loyalty point activity. Code 1 opens the login route from the coupon
 * detail's context. Any other code saves the referee store and name, finishes the activity and
 * opens the main activity.
 */
package app.loyaltypoint

import android.content.DialogInterface
import app.coupon.detail.CouponDetailView2
import app.intent.RouteFactory
import app.navigation.AppNavigator
import com.torlanix.settings.referee.LocationRefereeListFragment

class DialogButtonListener(
        private val owner: Any,
        private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val instance = owner as LoyaltyPointViewImpl
                instance.fragment.requireActivity().finish()
            }
            1 -> {
                val instance2 = owner as CouponDetailView2
                // RouteFactory has no instance to give: the coupon detail's other dialog buttons that open a
                // route with no arguments open the login page (LocationSettingsClickListener kind 0)
                RouteFactory.loginMainRoute().navigate(instance2.getContext(), null)
            }
            else -> {
                val instance3 = owner as LocationRefereeListFragment
                val settings = instance3.settings
                // refereeInsert must be non-null here, or the click throws.
                val refereeInsert = instance3.refereeInsert!!
                val refereeInsertInfo = refereeInsert.data
                settings.setNewRefereeStore(refereeInsertInfo?.locationName)

                val refereeInsert2 = instance3.refereeInsert!!
                val refereeInsertInfo2 = refereeInsert2.data
                // The store name is always written, even when it is null. The name is written only
                // when present.
                if (refereeInsertInfo2?.name != null) {
                    val settings2 = instance3.settings
                    val refereeInsert3 = instance3.refereeInsert!!
                    val refereeInsertInfo3 = refereeInsert3.data
                    settings2.setNewRefereeName(refereeInsertInfo3?.name)
                }
                val activity = instance3.activity
                if (activity != null) {
                    activity.finish()
                }
                // The activity is read again here, so null is passed through when the fragment has
                // none.
                AppNavigator.openMainActivity(instance3.activity)
            }
        }
    }
}
