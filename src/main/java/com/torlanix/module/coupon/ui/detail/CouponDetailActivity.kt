/*
 * Opens a coupon detail screen by copying the route arguments (coupon id, slave id and source)
 * into a DetailFragment's bundle. When the source is one of three shopping-cart values, the screen
 * gets a back action that finishes it, and the bottom navigation helper is told so.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resource.BottomNavigationHelper
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import navargs.ArgsLazy

class CouponDetailActivity : NyBaseContentFragmentActivity() {

    /**
     * Read from the intent extras on first access, so both methods see the same parsed arguments.
     */
    val args: CouponDetailActivityArgs by ArgsLazy(CouponDetailActivityArgs::class) { intent.extras }

    override fun createContentFragment(): Fragment {
        val couponId = args.couponId
        val slaveId = args.slaveId
        val fromSource = args.from
        val fragment = DetailFragment()
        val data = Bundle()
        data.putLong("coupon_id", couponId)
        data.putLong("slave_id", slaveId)
        data.putString("from", fromSource)
        fragment.arguments = data
        return fragment
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val from = args.from
        val isFromOrderListCoupon =
            "arg_from_shopping_cart_gift_coupon" == from
        val isFromOrderListCouponFromECoupon =
            "arg_from_shopping_cart_ecoupon" == from
        val isFromOrderListPribeBexExchange =
            "arg_from_shopping_cart_gift_coupon_point_exchange" == from
        // Any of the three shopping-cart sources makes back close this activity; other sources
        // keep the default.
        if (isFromOrderListCouponFromECoupon ||
            isFromOrderListPribeBexExchange ||
            isFromOrderListCoupon) {
            setBackNavigation { finish() }
        }
        BottomNavigationHelper.updateBottomNavVisibility(
            this,
            isFromOrderListCouponFromECoupon ||
                isFromOrderListPribeBexExchange ||
                isFromOrderListCoupon)
    }
}
