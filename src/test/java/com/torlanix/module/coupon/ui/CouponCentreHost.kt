package com.torlanix.module.coupon.ui

import android.app.Activity
import android.view.ViewGroup
import app.api.StandInHosts
import app.resource.ViewIds
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.views.NyBottomNavigationView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppHost

/** The coupon centre as a shopper reaches it: the app's start, the demo member signed in, the bottom bar's Coupons tab. */
object CouponCentreHost {
    /** The activity the last tap or link of [from] started, checked to be the one a device resolves it to (activity check on). */
    inline fun <reified T : Activity> next(from: Activity): T {
        val app = RuntimeEnvironment.getApplication()
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The coupon centre's list tab opened from the main screen's bottom bar, once its coupons are in. */
    fun openFromTheBar(): CouponListFragment {
        val main = AppHost.launch("com.torlanix.MainActivity")
        AppHost.signInDemoMember()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val bar = main.requireViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        StandInHosts.idleWhile(20_000) { bar.iconsAction.isEmpty() }
        bar.requireViewById<ViewGroup>(ViewIds.bottom_navigation_view_item_container)
            .getChildAt(bar.iconsAction.indexOf(NavigationAction.NavToCoupon)).performClick()
        val centre = next<CouponMainActivity>(main)
        fun page() = centre.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CouponListFragment>()?.firstOrNull()
        StandInHosts.idleWhile(20_000) { page()?.let { runCatching { it.listView.adapter.items }.getOrNull() }.isNullOrEmpty() }
        return page()!!
    }
}
