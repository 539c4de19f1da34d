package app.cms.viewholder

import android.view.View
import app.lanbetro.BrivaNorViewHolder2
import checkout.payment.FilterItem
import cms.item.CmsActivityBItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import com.torlanix.pelsato.dotNet.CustomMapFragment
import app.memberzoneitem.MemberMenu
import session.SalePageWrapper2
import shipping.radio.ShippingRadioView

/**
 * Dispatches a tap on type: 0 promotion, 1 member zone, 2 shipping option, 3 sale page action,
 * anything else fits the map to the store and the user.
 */
class MixedActionClickListener(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // the promotion module's tap on its whole item: its footer's action (the promotion list)
                CmsFooterClickListener(0, target as CmsCyleTia, payload as CmsActivityBItem).onClick(v)
            }

            1 -> {
                (target as BrivaNorViewHolder2).onItemClick?.invoke(payload as MemberMenu)
            }

            2 -> {
                val radioView = target as ShippingRadioView
                // the row's pick, as the row's own tap reports it to the shipping list's listener
                radioView.checkRadioClickListener?.onItemCheck(radioView.holder.position, payload as FilterItem, true)
            }

            3 -> {
                (target as SalePageItemView).mListener?.onSalePageItemClick((payload as SalePageWrapper2).salePage)
            }

            else -> {
                val fragment = target as CustomMapFragment
                val map = payload as GoogleMap
                val builder = LatLngBounds.Builder()
                if (fragment.selectedLocation == null) {
                    // With no selection the first location is chosen, which throws if locationList
                    // is empty.
                    fragment.selectedLocation = fragment.locationList[0]
                }
                val location = fragment.selectedLocation
                if (location != null) {
                    val latitude = location.latitude.toDouble()
                    val longitude = location.longitude.toDouble()
                    builder.include(LatLng(latitude, longitude))
                }
                // the device's last known location (the map asks for one when it opens)
                val lastLocation = fragment.lastLocation
                if (lastLocation != null) {
                    builder.include(LatLng(lastLocation.latitude, lastLocation.longitude))
                }
                // Bounds hold the selected store, if any, and the user's location, if known, with 50px
                // padding.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50))
            }
        }

    }

}
