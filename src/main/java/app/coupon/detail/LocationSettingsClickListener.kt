/*
 * Handles a dialog button by type code. Type 0 opens the login main route from the coupon detail
 * view's context. Any other type starts the system location settings screen from
 * LocationRefereeListFragment, for a result under request code 998.
 */
package app.coupon.detail

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.intent.RouteFactory
import com.torlanix.settings.referee.LocationRefereeListFragment

class LocationSettingsClickListener(
    private val target: Any?,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (type) {
            0 -> {
                val view = target as CouponDetailView2
                RouteFactory.loginMainRoute().navigate(view.context, null)
            }

            else -> {
                val fragment = target as LocationRefereeListFragment
                // The result arrives in the fragment's onActivityResult under this same request
                // code.
                fragment.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    998
                )
            }
        }
    }
}
