package com.torlanix.brivanor.linebind

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.api.StandInHosts
import app.resource.AppContextHolder
import app.resource.StringResources
import app.resource.ViewIds
import app.route.contentRedirectRouteFull
import backend.ShopBackend
import com.google.gson.JsonParser
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import com.linecorp.linesdk.widget.LoginButton
import app.api.continuation.CouponApiClient
import app.settings.AppConfig
import start.AppHost
import start.SignedInTest
import java.nio.file.Files

/**
 * A member without a bound LINE account, signed in by phone, takes the member zone's LINE offer (the zone's load
 * keeps the member's phone and country profile, which the binding sends): its confirm opens the LINE binding privacy
 * policy; agreed, the LINE login (the LINE SDK stand-in) and the binding follow, the success popup shows, and the member
 * zone reads the member's LINE account as bound and the joining reward is the member's. A LINE account another member has bound is refused with the binding's
 * error popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LineBindingTest : SignedInTest() {
    @get:Rule
    val test = TestName()

    /** The demo shop with a LINE login channel; for the refused binding, the device's LINE account is member 1001's. */
    override fun open(): ShopBackend {
        val data = Files.createTempDirectory("line-binding")
        Files.list(StandInHosts.DATA).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val shop = JsonParser.parseString(Files.readString(data.resolve("shop.json"))).asJsonObject
        shop.getAsJsonObject("lineBinding").addProperty("loginChannelId", "1650000001")
        Files.writeString(data.resolve("shop.json"), shop.toString())
        if (test.methodName == "aLineAccountAnotherMemberBoundIsRefused") {
            val members = JsonParser.parseString(Files.readString(data.resolve("members.json"))).asJsonArray
            members.map { it.asJsonObject }.single { it["memberId"].asInt == 1001 }.addProperty("lineUserId", LoginButton.DEVICE_USER_ID)
            Files.writeString(data.resolve("members.json"), members.toString())
        }
        return AppHost.openApp(data).also { AppContextHolder.context = RuntimeEnvironment.getApplication() }
    }

    /** Member 1002 (no LINE bound) signed in by phone, in the member zone as the member tab opens it (its link). */
    private fun memberZone(): Pair<FragmentActivity, BrivaNorFragmentV3> {
        AppHost.signInByPhone("0922333444", "tea-time-1002")
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(it, null)
        }
        return activity to activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as BrivaNorFragmentV3
    }

    /** The dialog tagged [tag], once shown. */
    private fun <T> FragmentManager.shown(tag: String): T {
        StandInHosts.idleWhile { findFragmentByTag(tag) == null }
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return findFragmentByTag(tag) as T
    }

    @Test
    fun aMemberBindsLineFromTheMemberZonesOffer() {
        val (activity, zone) = memberZone()
        val manager = activity.supportFragmentManager
        manager.shown<LineBindingEntryDialogFragment>("lineBindingEntryDialog").requireView().findViewById<View>(ViewIds.positive_btn).performClick()

        val privacy = manager.shown<LineBindingPrivacyDialog>("lineBindingPrivacyDialog")
        val policy = privacy.requireView().findViewById<TextView>(ViewIds.message)
        StandInHosts.idleWhile { policy.text.isEmpty() }
        assertTrue(policy.text.startsWith("LINE binding"))
        privacy.checkbox.performClick()
        privacy.positiveBtn.performClick()

        val success = manager.shown<LineBindingSuccessPopup>("lineBindingSuccessPopup")
        assertEquals(
            activity.getString(StringResources.brivanor_line_binding_success_toast),
            success.requireView().findViewById<TextView>(ViewIds.message).text.toString(),
        )
        success.requireView().findViewById<View>(ViewIds.positive_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, manager.findFragmentByTag("lineBindingSuccessPopup"))
        StandInHosts.idleWhile { !zone.viewModel.repo.statusHolder.isLineBound }
        assertTrue(zone.viewModel.repo.statusHolder.isLineBound)
        // the joining reward the offer named (the shop's gift coupon) is the member's
        val coupons = kotlinx.coroutines.runBlocking {
            CouponApiClient.couponService.fetchMemberCoupons(AppConfig.getMinAppVersion(), 50, 0, 50, "All", 0, "All", 0, null, emptyList())
        }
        assertTrue(405L in coupons.data!!.list!!.map { it.couponId })
    }

    @Test
    fun aLineAccountAnotherMemberBoundIsRefused() {
        // member 1002 takes the offer on a device whose LINE account member 1001 has bound
        val (activity, _) = memberZone()
        val manager = activity.supportFragmentManager
        manager.shown<LineBindingEntryDialogFragment>("lineBindingEntryDialog").requireView().findViewById<View>(ViewIds.positive_btn).performClick()
        val privacy = manager.shown<LineBindingPrivacyDialog>("lineBindingPrivacyDialog")
        StandInHosts.idleWhile { privacy.requireView().findViewById<TextView>(ViewIds.message).text.isEmpty() }
        privacy.checkbox.performClick()
        privacy.positiveBtn.performClick()

        val refused = manager.shown<LineBindingResultPopup>("lineBindingResultPopup").requireView()
        assertEquals(activity.getString(StringResources.brivanor_line_binding_error_title), refused.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals(activity.getString(StringResources.brivanor_line_binding_had_bound_before), refused.findViewById<TextView>(ViewIds.message).text.toString())
        assertEquals(null, manager.findFragmentByTag("lineBindingSuccessPopup"))
    }
}
