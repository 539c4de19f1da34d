/*
 * Opens a shop coupon's detail screen. It reads the coupon id and take-direct flag from the route
 * arguments in the intent extras and passes them to a new ShopCouponDetailFragment through its
 * argument bundle.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs

import navargs.ArgsLazy

@StabilityInferred(parameters = 0)
class ShopCouponDetailActivity : NyBaseContentFragmentActivity() {

    // Route args are read lazily from the intent extras.
    val args: ShopCouponDetailActivityArgs by ArgsLazy(ShopCouponDetailActivityArgs::class) {
        // With no intent, the let yields null and the next line throws. With an intent but no
        // extras, this line throws. Either way the failure comes on the first read of args, not
        // when the activity is created.
        val extras: Bundle? = intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }
    
    override fun createContentFragment(): Fragment {
        // Reading args here is what triggers the lazy parse, so this method needs the intent to be
        // set already.
        val couponId = args.couponId
        val isTakeDirect = args.isTakeDirect
        val fragment: Fragment = ShopCouponDetailFragment()
        val bundle = Bundle()
        // These key strings must match the ones the fragment reads, or it will not find the id and
        // flag.
        bundle.putLong("com.torlanix.coupon.couponId", couponId)
        bundle.putBoolean("com.torlanix.coupon.istakedirect", isTakeDirect)
        fragment.arguments = bundle
        return fragment
    }
    
}
