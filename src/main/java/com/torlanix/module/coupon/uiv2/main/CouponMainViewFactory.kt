package com.torlanix.module.coupon.uiv2.main

import android.content.Context
import android.view.View
import com.torlanix.views.NyBottomNavigationView

/**
 * The coupon centre's bottom bar (CouponMainContent's AndroidView factory): the app's bottom
 * navigation, its wallet tab launching through the activity's wallet launcher
 * (ViewModelEventForwarder), as the brand page's CreateBottomNavigationView does for its page.
 */
class CouponMainViewFactory(private val activity: CouponMainActivityV2) : (Context) -> View {
    override fun invoke(context: Context): View {
        return NyBottomNavigationView(context, null).apply {
            setOnWalletPageClickListener(ViewModelEventForwarder(activity))
        }
    }
}
