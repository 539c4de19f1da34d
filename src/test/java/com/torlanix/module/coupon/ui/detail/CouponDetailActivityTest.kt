package com.torlanix.module.coupon.ui.detail

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.resources.StringIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlertDialog
import start.AppHost
import com.garravio.sdk.wallet.standInDataWith
import app.coupon.detail.CouponDetailView2
import coupon.util.CouponStrings
import coupon.util.ResId
import vallelor.Coupon2
import app.settings.AppConfig
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import navi.NyNaviInfoClassifier

/**
 * Coupon detail: the coupon detail route (RouteFactory.couponDetailRoute) starts
 * CouponDetailActivity, whose DetailFragment loads coupon 404 from the stand-in (detail, the
 * member's status, points, refund setting, collections) and shows its sections, collectable by the
 * signed-in member (the coupon list's tap opens it so: from "arg_from_other", no copy of the member's);
 * a coupon banner (ECoupon in the CMS layout) opens the coupon's page, whose collect button collects it and shows the
 * stand-in's message. A copy the member has used shows as used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponDetailActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    /**
     * Where the member stands with a coupon: 404, not collected, is collectable; the member's copy of 401, used on
     * Dec 10 (the stand-in's HasNormalCoupon false), opened as the cart's coupon line opens it, is used and offers no use;
     * a banner of 401 opens its page, whose button says it is used.
     */
    @Test
    fun couponRouteShowsTheCouponsDetail() {
        backend.stop()
        backend = StandInHosts.startBackend(standInDataWith("members.json", "[{\"couponId\": 401, \"status\": \"Collected\"}]",
            "[{\"couponId\": 401, \"status\": \"Used\", \"usedAt\": \"2026-12-10T09:30:00Z\"}]"))
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.couponDetailRoute(404L, "arg_from_other", 0L).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        StandInHosts.idleWhile(20_000) { page.detailView.coupon == null }
        val view = page.detailView
        assertEquals("NT\$100 off tea orders over NT\$800", view.coupon!!.name)
        assertEquals(Coupon2.CouponStatus.COLLECTABLE, view.coupon!!.status)
        assertEquals(View.VISIBLE, view.contentView.visibility)
        assertEquals(View.GONE, view.progressView.visibility)

        val used = openDetail(401L, "arg_from_shopping_cart_gift_coupon", 1001001L)
        assertEquals(Coupon2.CouponStatus.USED, used.coupon!!.status)
        assertEquals(listOf(app.getString(CouponStrings.detail_action_used), "false"), listOf(used.rightButton.text.toString(), used.rightButton.isEnabled.toString()))

        val banner = openBanner(401L).requireView().findViewById<TextView>(ResId.coupon_product_btn_use_coupon_action)
        StandInHosts.idleWhile(20_000) { banner.text.toString() != app.getString(CouponStrings.detail_action_used) }
        assertEquals(listOf(app.getString(CouponStrings.detail_action_used), "false"), listOf(banner.text.toString(), banner.isEnabled.toString()))
    }

    /** A link to a coupon the shop does not have shows the detail's empty view. */
    @Test
    fun anUnknownCouponShowsTheEmptyView() {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.couponDetailRoute(999L, "arg_from_other", 0L).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single().detailView
        StandInHosts.idleWhile(20_000) { view.progressView.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, view.emptyView.visibility)
        assertEquals(app.getString(StringIds.empty_coupon_title), (view.emptyView as TextView).text.toString())
        assertEquals(View.GONE, view.contentView.visibility)
    }

    /** The detail page the route opens for coupon [id] (the member's copy [slaveId]) from [from], once its coupon is in. */
    private fun openDetail(id: Long, from: String, slaveId: Long): CouponDetailView2 {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.couponDetailRoute(id, from, slaveId).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single().detailView
        StandInHosts.idleWhile(20_000) { view.coupon == null }
        return view
    }

    /** The coupon page a banner of coupon [id] opens (the CMS layout item as MultiTypeClickListener classifies it). */
    private fun openBanner(id: Long): CouponProductFragment {
        val banner = LayoutTemplateData(LayoutTemplateData.TargetInfo("ECoupon", id.toString()))
        return AppHost.openLink<CouponProductActivity> { NyNaviInfoClassifier().classifyLayoutTemplate(banner, AppConfig.getShopId())!!.navigate(it) }
            .supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().single()
    }

    @Test
    fun aBannersCouponIsCollectedWithItsCollectButton() {
        val page = openBanner(404L)
        val collect = page.requireView().findViewById<TextView>(ResId.coupon_product_btn_use_coupon_action)
        StandInHosts.idleWhile(20_000) { collect.text.toString() != page.getString(CouponStrings.detail_action_collect) }
        assertEquals(page.getString(CouponStrings.detail_action_collect), collect.text.toString())

        collect.performClick()
        StandInHosts.idleWhile(20_000) { ShadowAlertDialog.getLatestAlertDialog() == null }

        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertEquals("collected NT\$100 off tea orders over NT\$800", message.lines().first())
    }

    /**
     * The cart's coupon line opens the member's copy of coupon 401, used in store by the shopper's own
     * confirm (the stand-in's online coupons are verified in the app): its store-use button
     * (CouponUseClickListener) asks first.
     */
    @Test
    fun theStoreUseButtonAsksToConfirmAnInAppUse() {
        val view = openDetail(401L, "arg_from_shopping_cart_gift_coupon", 1001001L)
        assertEquals(RuntimeEnvironment.getApplication().getString(CouponStrings.coupon_product_store_people_use_coupon), view.rightButton.text.toString())

        view.rightButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Use this coupon now?", dialog.findViewById<TextView>(ResId.txv_content)!!.text.toString())
    }
}
