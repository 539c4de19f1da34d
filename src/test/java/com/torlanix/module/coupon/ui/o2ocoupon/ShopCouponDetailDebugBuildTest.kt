package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.api.StandInHosts
import app.intent.RouteFactory
import app.resource.ViewIds
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import coupon.util.CouponStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import resources.StringResources
import start.AppHost
import start.SignedInTest
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Store coupon detail in a debug build: its settings (raw/info) carry debugModeFlag, so ApiServiceInitializer
 * gives the O2O holders a live Api2Service on {api2Server}, the stand-in. AppConfig reads the flag once and keeps it,
 * so these tests run in a JVM of their own (the surefire execution debug-build), the flag set before the first read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopCouponDetailDebugBuildTest : SignedInTest() {


    /**
     * The demo data and store coupons that any member may take: 406, and 407 that the shop checks in the app; and 408, a
     * first-download one whose period starts in 2036.
     */
    override fun open(): ShopBackend {
        AppConfig.context = RuntimeEnvironment.getApplication()
        AppHost.settings().addProperty("debugModeFlag", true)
        val coupon = { id: Int, more: String -> ",\n  {\"id\": $id, \"typeDef\": \"General\", \"name\": \"A free cookie\", $more" +
            "\"type\": \"Store\", \"discountPrice\": 0, \"minAmount\": 0, \"total\": 10, \"claimed\": 0, \"pointCost\": 0, " +
            "\"startAt\": \"2026-12-01T00:00:00Z\", \"endAt\": \"2037-03-31T23:59:59Z\"}" }
        val firstDownload = ",\n  {\"id\": 408, \"typeDef\": \"FirstDownload\", \"name\": \"A welcome cookie\", \"type\": \"Store\", " +
            "\"discountPrice\": 0, \"minAmount\": 0, \"total\": 10, \"claimed\": 0, \"pointCost\": 0, " +
            "\"startAt\": \"2036-01-01T00:00:00Z\", \"endAt\": \"2037-03-31T23:59:59Z\"}"
        return AppHost.openApp(standInDataWith("coupons.json", "\n]", coupon(406, "") + coupon(407, "\"verificationTypeDef\": \"App\", ") + firstDownload + "\n]"))
    }

    /** Opens the store coupon [couponId]'s detail page by its route and waits for the O2O server's answer. */
    private fun openCoupon(couponId: Long, loaded: (ShopCouponDetailFragment) -> Boolean): ShopCouponDetailFragment {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.shopCouponDetailRoute(couponId, false).navigate(app, null)
        val activity = Robolectric.buildActivity(ShopCouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as ShopCouponDetailFragment
        StandInHosts.idleWhile(20_000) { !loaded(page) }
        return page
    }

    /**
     * The store coupon 406: its take button takes it for the member, and its use button then opens the in-store use page
     * for the member's copy, which loads the coupon from the O2O server and shows it with the copy's code and, the coupon
     * being checked by POS scan, at once the code the cashier scans.
     */
    @Test
    fun aTakenStoreCouponsUseButtonOpensTheInStoreUse() {
        val page = openCoupon(406L) { it.couponTitle.text.isNotEmpty() }
        assertEquals("A free cookie", page.couponTitle.text.toString())
        assertEquals(page.getString(StringResources.btn_coupon_take), page.takeButton.text.toString())
        page.takeButton.performClick()
        val use = page.getString(CouponStrings.coupon_ticket_use_immediately)
        StandInHosts.idleWhile(20_000) { page.takeButton.text.toString() != use }
        assertEquals(use, page.takeButton.text.toString())

        page.takeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CouponOfflineUseActivity::class.java.name, intent.component?.className)
        val info = CouponOfflineUseActivityArgs.fromBundle(intent.extras!!).info
        assertEquals(listOf(406L, 1001002L), listOf(info.couponId, info.couponCode))
        val inStore = (Robolectric.buildActivity(CouponOfflineUseActivity::class.java, intent).setup().get().offlineUseLayout.value as CouponOfflineUseLayout)
        StandInHosts.idleWhile(20_000) { inStore.barcodeContainer.childCount == 0 && ShadowAlertDialog.getLatestAlertDialog() == null }
        assertEquals(listOf("A free cookie", "1001002"), listOf(inStore.titleView.text.toString(), inStore.codeView.text.toString()))
        assertTrue("EC4061001002" in AppHost.texts(inStore.barcodeContainer))
    }

    /** The store coupon 407, checked in the app: taken, its use button uses it in place, and the page shows it used. */
    @Test
    fun anAppCheckedStoreCouponsUseButtonUsesItInPlace() {
        val page = openCoupon(407L) { it.couponTitle.text.isNotEmpty() }
        page.takeButton.performClick()
        val use = page.getString(CouponStrings.coupon_ticket_use_immediately)
        StandInHosts.idleWhile(20_000) { page.takeButton.text.toString() != use }
        assertTrue(page.takeButton.isEnabled)

        page.takeButton.performClick()
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        StandInHosts.idleWhile(20_000) { page.takeButton.isEnabled && message() == null }
        assertEquals(null, message())
        assertEquals(listOf(use, false), listOf(page.takeButton.text.toString(), page.takeButton.isEnabled))
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /**
     * The first-download store coupon 408, whose period starts after the app was installed: the device does not qualify,
     * so its button says it is not on offer and takes no tap, rather than offering to use a coupon the member never took.
     */
    @Test
    fun aFirstDownloadCouponOutsideItsPeriodIsNotOnOffer() {
        val page = openCoupon(408L) { it.couponTitle.text.isNotEmpty() }
        assertEquals("A welcome cookie", page.couponTitle.text.toString())
        assertEquals(listOf(page.getString(CouponStrings.coupon_list_item_status_invalidate), false),
            listOf(page.takeButton.text.toString(), page.takeButton.isEnabled))
    }

    /** A link to a coupon that is no store coupon: the O2O server's feed is empty and the page says it is all taken. */
    @Test
    fun couponThatIsNoStoreCouponShowsTheTakenOverDialog() {
        val page = openCoupon(401L) { it.parentFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog") != null }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (page.parentFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog") as DialogFragment).dialog!!
        assertEquals(page.getString(StringResources.coupon_taked_over_dialog_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }
}
