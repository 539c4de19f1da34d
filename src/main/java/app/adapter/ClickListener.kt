/*
 * Dispatches a view click to one of three actions chosen by an integer kind. Each branch casts the
 * untyped target to the type that kind expects: kind 0 forwards to an item holder's listener, kind
 * 1 resets or searches locations on a location list fragment, and any other value opens the shop
 * information screen.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import app.action.ContentFragmentLaunchAction
import app.telrinex.ReminderFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment

/**
 * A kind that does not match the target's class is not caught here; it fails with a
 * ClassCastException when the click happens.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as ItemViewHolder<*>
                holder.listener?.apply {
                    // The position can be RecyclerView.NO_POSITION (-1) if the holder is not
                    // currently bound.
                    onClick(holder.absoluteAdapterPosition)
                }
            }

            1 -> {
                with(target as O2OLocationListFragment) {
                    showCurrentLocation = null
                    if (hasSelectedLocation()) {
                        clearSelectedLocation()
                    } else {
                        searchLocation(null)
                    }
                }
            }

            else -> {
                val launchAction =
                    ContentFragmentLaunchAction.forTarget(ShopInformationTabFragment::class.java)
                launchAction.arguments = Bundle().apply {
                    putString(
                        "shop_information_default_tab",
                        "shop_information_type_customer_service"
                    )
                }
                launchAction.launch((target as ReminderFragment).activity)
            }
        }
    }
}
