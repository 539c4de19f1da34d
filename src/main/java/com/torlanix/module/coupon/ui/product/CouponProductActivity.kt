/*
 * Hosts CouponProductFragment in a content fragment activity, built from the couponId, slaveId and
 * from values in its nav args. After the base onCreate, the toolbar setup checks the from value.
 * When it equals the shopping cart literal, the navigation button gets a dispatch listener and the
 * bottom nav update receives true. Any other value leaves the navigation listener as it is and
 * passes false.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resource.updateBottomNavVisibility
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
import navargs.navArgs
import obrevel.DispatchClickListener

class CouponProductActivity : NyBaseContentFragmentActivity() {

    private val args by navArgs<CouponProductActivityArgs>()

    override fun createContentFragment(): Fragment {
        return CouponProductFragment.newInstance(args.couponId, args.slaveId, args.from)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolBar()
    }

    private fun setupToolBar() {
        when (args.from) {
            "arg_from_shopping_cart_ecoupon" -> {
                setToolbarNavigationListener(DispatchClickListener(this, 1))
            }
        }
        updateBottomNavVisibility("arg_from_shopping_cart_ecoupon" == args.from)
    }
}
