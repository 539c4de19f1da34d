package com.torlanix.module.coupon.uiv2.take

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.api.StandInHosts
import app.api.StandInTest
import app.resources.R
import backend.ShopBackend
import app.intent.RouteFactory
import app.settings.CouponCenterPrefs
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.detail.DetailFragment
import coupon.util.CouponStrings
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import com.garravio.sdk.wallet.standInDataWith

/**
 * Pick a store for a coupon: the gift coupon 405, given out at the shop's stores, opened by the coupon list's
 * link to its detail: its collect button opens the store picker (CouponStoreChooseActivity; the new coupon centre on),
 * which lists the stores where it can be collected, north first; a store tapped and confirmed is asked about, and the
 * question's OK collects the coupon at that store. A search that no store matches shows the picker's empty view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponStoreChooseActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @After
    fun stop() {
        frames()
        backend.stop()
    }

    /** The picker as coupon 405's detail opens it (the coupon list's link, the collect button), once its stores are in. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun openPicker(data: java.nio.file.Path = StandInHosts.DATA): Pair<CouponStoreChooseActivity, () -> List<SemanticsNode>> {
        backend = AppHost.openSignedIn(data)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        // the coupon centre with its store picker, as the shop's switch for it turns it on
        CouponCenterPrefs(app).isNewCouponCenterEnable = true
        RouteFactory.couponDetailRoute(405L, "arg_from_direct_gift_coupon_list", 0L).navigate(app, null)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val view = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single().detailView
        StandInHosts.idleWhile(20_000) { view.coupon == null }
        assertEquals(app.getString(CouponStrings.detail_action_collect), view.rightButton.text.toString())
        view.rightButton.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponStoreChooseActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup().get()
        StandInHosts.idleWhile(20_000) { activity.viewModel.uiStateReadOnly.value.isVisible }
        val compose = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val nodes = {
            frames()
            val root = compose.getChildAt(0) as RootForTest
            root.measureAndLayoutForTest()
            root.semanticsOwner.getAllSemanticsNodes(true)
        }
        return activity to nodes
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun tap(nodes: List<SemanticsNode>, text: String) {
        nodes.first { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** The main looper run on for a few frames, so Compose recomposes what changed (Robolectric's clock stands still). */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The shop also has a Tainan store, which does not give coupon 405 out: the picker does not offer it. */
    @Test
    fun aConfirmedStoreIsAskedAboutAndTheCouponCollectedThere() {
        val (activity, nodes) = openPicker(standInDataWith("stores.json", "\n]", ",\n  {\"id\": 703, \"name\": \"Tainan Store\", \"cityId\": 3, " +
            "\"cityName\": \"Tainan\", \"areaId\": 700, \"areaName\": \"West Central\", \"address\": \"5 Minsheng Rd\", \"tel\": \"06-2345-6789\", " +
            "\"latitude\": \"22.9908\", \"longitude\": \"120.2133\", \"isPickup\": false, \"normalTime\": \"10:00-20:00\", " +
            "\"weekendTime\": \"10:00-20:00\", \"stock\": {}, \"employees\": []}\n]"))
        val stores = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { texts(it) }.filter { it.size == 2 }
        assertEquals(listOf(listOf("Taipei / Taipei Main Store", "1 Zhongshan Rd"), listOf("Taichung / Taichung Store", "8 Taiwan Blvd")), stores)

        tap(nodes(), "Taichung / Taichung Store")
        tap(nodes(), activity.getString(R.string.coupon_store_selector_confirm))
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Taichung Store", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { frames(); ShadowDialog.getLatestDialog() === question }

        // the member now holds coupon 405; the collected notice tells so, and its OK closes the picker
        val held = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url("https://${backend.hostAndPort()}/ecoupon/member-ecoupons")
            .header("Cookie", "auth=member-1001").build()).execute().body!!.string()).asJsonObject.getAsJsonObject("data").getAsJsonArray("list")
        assertTrue(held.any { it.asJsonObject.get("couponId").asLong == 405L })
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("collected A tea towel, collected at a store", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        assertTrue(activity.isFinishing)
    }

    /** A search that matches no store's name or address: the list gives way to the picker's empty view. */
    @Test
    fun aSearchNoStoreMatchesShowsTheEmptyView() {
        val (activity, nodes) = openPicker()
        assertTrue(nodes().any { "Taipei / Taipei Main Store" in texts(it) })
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Kaohsiung"))

        val shown = nodes().flatMap { texts(it) }
        assertTrue(shown.toString(), activity.getString(R.string.coupon_store_selector_search_no_result) in shown)
        assertTrue(shown.toString(), shown.none { "Taipei" in it || "Taichung" in it })
    }
}
