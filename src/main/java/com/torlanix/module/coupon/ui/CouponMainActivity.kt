/*
 * Hosts the coupon main screen and passes its launch arguments, tab type and coupon type value, to
 * a CouponMainViewModel, both on first launch and on each new intent.
 */
package com.torlanix.module.coupon.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import couponmain.CouponMainViewModel
import navargs.ArgsLazy

class CouponMainActivity : NyBaseContentFragmentActivity() {
    lateinit var viewModel: CouponMainViewModel

    override fun onCreate(bundle: Bundle?) {
        viewModel = ViewModelProvider(this).get(CouponMainViewModel::class.java)
        val couponMainArgs by ArgsLazy(CouponMainActivityArgs::class) { intent.extras }
        val tabType = couponMainArgs.tabType
        val couponTypeValue = couponMainArgs.couponTypeValue
        viewModel.updateArgs(tabType, couponTypeValue)

        // The arguments reach the view model before super.onCreate runs.
        super.onCreate(bundle)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // ViewModelProvider returns the view model already held for this activity, so the new
        // arguments update the same instance.
        viewModel = ViewModelProvider(this).get(CouponMainViewModel::class.java)
        // This reads the activity's current intent, which setIntent has just replaced with the new
        // one.
        val couponMainArgs by ArgsLazy(CouponMainActivityArgs::class) { this@CouponMainActivity.intent.extras }
        val tabType = couponMainArgs.tabType
        val couponTypeValue = couponMainArgs.couponTypeValue
        viewModel.updateArgs(tabType, couponTypeValue)
    }

    /**
     * The content is always a fresh CouponMainFragment.
     */
    override fun createContentFragment(): Fragment = CouponMainFragment()
}
