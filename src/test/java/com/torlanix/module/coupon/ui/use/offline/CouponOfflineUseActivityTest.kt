package com.torlanix.module.coupon.ui.use.offline

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import coupon.util.ResId
import couponroute.couponOfflineUseRoute
import coupon.util.CouponStrings
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import start.AppHost

/**
 * Use a coupon in store: the offline-use route opens CouponOfflineUseActivity for the demo
 * member's copy of coupon 401; it shows the coupon and the code the cashier scans, and its "use it
 * now" button uses the coupon at the stand-in, after which the page says when it was used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponOfflineUseActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun showsTheCodeAndUsesTheCoupon() {
        val app = RuntimeEnvironment.getApplication()
        // Positional arguments: coupon 401, id 1001001 (the same id the second test puts under
        // member-ecoupons in its verify URL), Discount type and App verification.
        val info = CouponOfflineUseActivityInfo(401L, 1001001L, CouponType.Discount, null, CouponVerificationType.App, false)
        couponOfflineUseRoute(CouponOfflineUseActivityArgs(info, null)).navigate(app, null)
        // nextStartedActivity pops the intent that the route started; nothing creates the
        // activity, so the test builds it from that intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponOfflineUseActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, intent).setup().get()
        // The cast fails if the activity's layout is any other implementation.
        val page = activity.offlineUseLayout.value as CouponOfflineUseLayout
        // The barcode container stays empty until the coupon has loaded, so its first child marks
        // the page as ready.
        StandInHosts.idleWhile(20_000) { page.barcodeContainer.childCount == 0 }
        assertEquals("NT\$50 off orders over NT\$300", page.titleView.text.toString())
        assertEquals("EC4011001001", page.barcodeContainer.findViewById<TextView>(ResId.coupon_offline_coupon_code).text.toString())
        assertEquals(View.VISIBLE, page.useButton.visibility)

        page.useButton.performClick()
        // The use request is done once verifiedView turns visible; only the "Used " prefix is
        // checked, because the rest is the time of use.
        StandInHosts.idleWhile(20_000) { page.verifiedView.visibility != View.VISIBLE }
        assertTrue(page.verifiedView.text.toString().startsWith("Used "))
        assertEquals(View.GONE, page.useButton.visibility)
    }

    /** The copy used meanwhile (on another phone): "use it now" is refused with the page's data-error dialog. */
    @Test
    fun usingACouponAlreadyUsedIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val info = CouponOfflineUseActivityInfo(401L, 1001001L, CouponType.Discount, null, CouponVerificationType.App, false)
        couponOfflineUseRoute(CouponOfflineUseActivityArgs(info, null)).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.offlineUseLayout.value as CouponOfflineUseLayout
        StandInHosts.idleWhile(20_000) { page.barcodeContainer.childCount == 0 }
        val other = Request.Builder().url("https://${backend.hostAndPort()}/ecoupon/member-ecoupons/1001001/verify?couponId=401")
            .post(ByteArray(0).toRequestBody()).build()
        StandInHosts.memberRetrofit(backend).callFactory().newCall(other).execute().close()

        page.useButton.performClick()
        // The page still offers the button, so the click reaches the backend; the test waits until
        // any alert dialog appears and then compares its message with the string resource.
        StandInHosts.idleWhile(20_000) { ShadowAlertDialog.getLatestAlertDialog() == null }
        assertEquals(app.getString(CouponStrings.coupon_offline_error_data_error_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(View.GONE, page.verifiedView.visibility)
    }
}
