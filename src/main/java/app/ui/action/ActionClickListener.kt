/*
 * Handles a click by switching on the actionType fixed at construction. Each branch casts
 * mFragment to the one fragment class it works with, so a fragment of another class makes the cast
 * throw ClassCastException. Type 1 shows a store on a custom map, and type 2 checks GPS and either
 * proceeds or asks the user to enable it. Type 0 saves the delivery choices, recalculates the cart
 * and closes the activity. Any other value goes back.
 */
package app.ui.action

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import app.coupon.detail.LocationSettingsClickListener
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resources.StringIds
import app.util.LayoutInflaters
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.switchlang.SwitchLangFragment
import java.math.BigDecimal
import session.CartActions

class ActionClickListener(
    val mFragment: Fragment, val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("MagicNumber")
        when (actionType) {
            1 -> {
                val fragment = mFragment as O2OStoreDetailFragment
                // With no store location there is nothing to show, so the click is ignored.
                val vo =
                    fragment.storeLocation ?: return
                // to check google service available
                val isGMSEnable =
                    GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(
                            fragment.requireContext()
                        ) == ConnectionResult.SUCCESS
                // If Play services report anything but SUCCESS, the click does nothing; otherwise
                // the map gets a one-element list holding this location.
                if (isGMSEnable) {
                    AppNavigator.openCustomMap(
                        fragment.activity,
                        arrayListOf(vo),
                        CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description
                    )
                }
            }
            2 -> {
                val fragment = mFragment as LocationRefereeListFragment
                // A detached fragment with a null context counts as GPS off.
                val isGPSEnabled: Boolean =
                    fragment.context?.let {
                        LayoutInflaters.isGpsEnabled(
                            it
                        )
                    }
                        ?: false
                if (isGPSEnabled) {
                    fragment.onGpsServiceEnabled()
                } else {
                    // The dialog can't be cancelled, so the user must pick a button. The app name
                    // is formatted into the message, and the positive button hands off to
                    // LocationSettingsClickListener with code 1.
                    AlertDialog.Builder(fragment.context)
                        .setTitle(
                            StringResources.gps_service_alert_title
                        )
                        .setMessage(
                            String.format(
                                fragment.getString(
                                    StringResources.gps_service_alert_message
                                ),
                                fragment.getString(StringIds.app_name)
                            )
                        )
                        .setPositiveButton(
                            fragment.getString(StringResources.enable_rightnow),
                            LocationSettingsClickListener(
                                fragment,
                                1
                            )
                        )
                        .setNegativeButton(fragment.getString(StringResources.cancel), null)
                        .setCancelable(false)
                        .show()
                }
            }
            0 -> {
                val fragment = mFragment as ShoppingCartDeliveryOtherOptionFragment
                // Maps each delivery type id, as a string, to its selected flag. Items with no
                // delivery type are skipped, and if two items share an id, the later one wins.
                val deliveryTypeMap =
                    HashMap<String, Boolean>()
                for (item in fragment.mAdapter.items) {
                    if (item.deliveryType != null) {
                        deliveryTypeMap[
                            item.deliveryType!!.id.toString()
                        ] = item.deliveryType!!.isSelected
                    }
                }
                fragment.mIShoppingCartDataManager.setDeliveryCounts(
                    deliveryTypeMap,
                    fragment.deliveryCount
                )
                val shoppingCartResponse = fragment.mIShoppingCartDataManager.getShoppingCart()
                if (shoppingCartResponse != null) {
                    val fpList = shoppingCartResponse.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
                    // Ends as the index of the last pay type marked FreeOfCharge, or -1 if there
                    // is none; with matches at 1 and 3 it becomes 3.
                    var indexList = -1
                    for (i in fpList.indices) {
                        if (fpList[i].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            indexList = i
                        }
                    }
                    // Applies only when the cart has no sale page groups but at least one gift
                    // e-coupon group; a null list fails both checks.
                    if (shoppingCartResponse.shoppingCartData?.salePageGroupList?.isEmpty() == true &&
                        shoppingCartResponse.shoppingCartData?.salePageGiftECouponGroupList?.isEmpty() == false
                    ) {
                        var totalDelivery =
                            BigDecimal.ZERO
                        for (item in fragment.mAdapter.items) {
                            if (item.deliveryType != null && item.deliveryType!!.isSelected) {
                                totalDelivery =
                                    totalDelivery.add(item.deliveryType!!.totalFee)
                            }
                        }
                        // compareTo ignores scale where BigDecimal.equals does not, so a total of
                        // 0.00 still counts as zero. Then, if a free-of-charge pay type exists,
                        // updateCartQuantity receives its index and 0.
                        if (totalDelivery.compareTo(BigDecimal.ZERO) == 0 && indexList >= 0) {
                            fragment.mIShoppingCartDataManager.updateCartQuantity(
                                indexList,
                                0L
                            )
                        }
                    }
                }
                // Runs whether or not a cart was returned, and then the hosting activity, if
                // attached, is finished.
                fragment.mIShoppingCartDataManager.setSelectedSalePage(
                    CartActions.CartAction.Calculate
                )
                fragment.activity?.finish()
            }
            else -> {
                // Any actionType other than 0, 1 or 2 ends here; with no attached activity,
                // nothing happens.
                val fragment = mFragment as SwitchLangFragment
                fragment.activity?.onBackPressed()
            }
        }
    }
}
