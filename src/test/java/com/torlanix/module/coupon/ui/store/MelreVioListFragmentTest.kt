package com.torlanix.module.coupon.ui.store

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import backend.ShopBackend
import coupon.util.CouponModuleInitializer
import app.settings.AppConfig
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.router.CouponListUrlDeterminer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Coupon centre, store coupons: the shop's store-coupon link opens the coupon centre's store-coupon list,
 * which shows the shop's coupons the stand-in serves;
 * my store coupons' empty row opens the coupon centre's list on its store coupons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MelreVioListFragmentTest : StandInTest() {
    /**
     * Set in startApp and stopped in stop, so each test runs against its own backend.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
        // No member is signed in at setup; only the second test signs in the demo member.
        CouponModuleInitializer().register(app)
    }

    @After
    fun stop() = backend.stop()

    /**
     * The shop's link /coupon/list (its determiner's route: the link check wants the shop's domain, which the settings
     * here give with a port) opens the coupon centre on its store coupons.
     */
    @Test
    fun theStoreCouponsLinkShowsTheShopsStoreCoupons() {
        // Setup does not start the app, so the test starts it here; openLink is given the expected
        // activity type and a block that navigates with the context it passes in.
        start.AppHost.startApp()
        val centre = start.AppHost.openLink<CouponMainActivity> {
            CouponListUrlDeterminer.createRoute(it, "https://${AppConfig.domain}/coupon/list").navigate(it, null)
        }
        // Looked up afresh on each call, because the nested fragments may not exist yet while the
        // centre loads; a null at any step means "not there yet", and mode 0 picks one child list
        // out of the centre's lists.
        fun page() = centre.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<MelreVioListFragment>()?.firstOrNull { it.mode == 0 }
        // A missing page, view or adapter counts as 0 items, so the wait goes on rather than
        // failing on null.
        StandInHosts.idleWhile(20_000) { ((page()?.view as RecyclerView?)?.adapter?.itemCount ?: 0) == 0 }
        val list = page()!!.requireView() as RecyclerView
        // RecyclerView only creates child views after measure and layout, and there is no real
        // window here, so the list is laid out by hand at 1080 by 5,000 px, tall enough for every
        // row to become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)

        // Each child is cast to TextView, so a row of any other view type fails the test.
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("NT\$50 off orders over NT\$300", "Free shipping", "NT\$100 store voucher",
            "NT\$100 off tea orders over NT\$800", "A tea towel, collected at a store"), rows)
    }

    @Test
    fun myEmptyStoreCouponsOpenTheStoreCouponList() {
        start.AppHost.startApp()
        start.AppHost.prepareDevice()
        start.AppHost.signInDemoMember()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Mode 1 selects the variant whose empty row is under test.
        val fragment = MelreVioListFragment().apply { arguments = bundleOf(MelreVioListFragment.ARG_MODE to 1) }
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.showCoupons(emptyList()) // what CouponListObserver shows for an empty feed

        val list = fragment.requireView() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        // With an empty list, the first child is the empty row.
        val row = list.getChildAt(0) as TextView
        assertEquals(fragment.getString(app.resources.StringIds.empty_mycoupon_title), row.text.toString())
        row.performClick()
        val shadowApp = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        // Peeking leaves the started intent queued, so nextStartedActivity below can still take
        // it.
        StandInHosts.idleWhile { shadowApp.peekNextStartedActivity() == null }

        val started = shadowApp.nextStartedActivity
        assertEquals(com.torlanix.module.coupon.ui.CouponMainActivity::class.java.name, started.component?.className)
    }
}
