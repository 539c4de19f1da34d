package com.torlanix.shopapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.api.StandInHosts
import app.api.StandInTest
import app.cookie.CookieStore
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.ViewIds
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import app.resources.R
import backend.ShopBackend
import com.google.gson.JsonObject
import com.torlanix.ui.ShopBrandO2OView
import com.torlanix.ui.ShopBrandO2OViewPx
import com.google.gson.JsonArray
import app.config2.PaymentType
import com.torlanix.MainActivity
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import container.AppContainer
import httpclient.OkHttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import toolbar.ToolbarDelegate

/** The main screen opens on the shop's main page, whose only tab (no homeTabs set) is the CMS home. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopMainFragmentV2Test : StandInTest() {
    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** The main screen as MainActivity opens it, with the app's services NyApp's start would set up. */
    private fun openMainPage(withFirebase: Boolean = false): ShopMainFragmentV2 {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        AppHost.resetProcess() // a guest: not the cookie store over an earlier test's signed-in member
        // the PX block's theme colour logs a missing CMS colour to Crashlytics, which NyApp's start sets up
        if (withFirebase) AppHost.startFirebase(app)
        // as NyApp's start does
        AppContextHolder.context = app
        AppContextHolder.instance = AppContextHolder()
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        val client = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren/graphql").build()
        GraphQlQueryFlows.bffClient = client
        GraphQlQueryFlows.bffPersistedQueryClient = client
        GraphQlQueryFlows.bffCdnClient = client

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.currentFragment as ShopMainFragmentV2
    }

    private fun waitFor(done: () -> Boolean) = StandInHosts.idleWhile(20_000) { !done() }

    /** Then a signed-in member with orders finds what they bought (member 1001: Cold Brew Coffee) under "Buy again". */
    @Test
    fun mainScreenOpensOnTheHomeTab() {
        val member = AppHost.openSignedIn()
        try {
            homeTabWithWhatTheMemberBought()
        } finally {
            member.stop()
            CookieStore.mInstance = null // the next test's shopper is a guest
        }
    }

    private fun homeTabWithWhatTheMemberBought() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.currentFragment as ShopMainFragmentV2
        val pager = main.requireView().requireViewById<ViewPager>(ViewIds.shop_main_pager)
        assertEquals(1, pager.adapter!!.count)
        assertEquals(View.GONE, main.requireView().requireViewById<View>(ViewIds.shop_home_slidingtab).visibility)
        val home = main.childFragmentManager.fragments.single() as ShopHomePageFragmentV3

        val list = home.cmsView.recyclerView
        val texts = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20_000)
            AppHost.texts(list)
        }
        waitFor { "Buy again" in texts() }
        assertEquals("Home", home.cmsView.title)
        val buyAgain = texts().dropWhile { it != "Buy again" }
        assertTrue(buyAgain.toString(), "Cold Brew Coffee" in buyAgain)
    }

    /** The main page of the shop switched to a family brand, its brand block handed to [check]; the switch is undone after. */
    private fun onFamilyBrandBlock(check: (ShopBrandO2OView) -> Unit) {
        val presenter = AppHost.settings().getAsJsonObject("presenter")
        presenter.addProperty("fontUnit", "family")
        try {
            check(openMainPage().requireView().findViewById(R.id.shop_main_brand_o2o_family_block))
        } finally {
            presenter.remove("fontUnit")
        }
    }

    /** A family-brand shop's main page shows its brand block; a guest tapping a member link is asked to sign in. */
    @Test
    fun familyBrandBlockAsksAGuestToSignInForAMemberLink() = onFamilyBrandBlock { block ->
        waitFor { block.visibility == View.VISIBLE }
        val group1 = block.findViewById<TextView>(ViewIds.brand_o2o_layout_group1_text)
        assertEquals("Member benefits", group1.text.toString())
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.shop_brand_o2o_point_register), block.findViewById<TextView>(ViewIds.brand_o2o_layout_point_text).text.toString())

        group1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.shop_brand_o2o_not_login_msg_group, app.getString(R.string.o2o_point)),
            shadowOf(dialog).message.toString())
    }

    /** On a phone of density 2.75 (440dpi), the guest's point label in a family-brand shop's block is the block's 11dp
     *  (30px), not 10sp. */
    @Test
    @Config(qualifiers = "440dpi")
    fun familyBrandPointLabelIsElevenDpAtAnyDensity() = onFamilyBrandBlock { block ->
        val point = block.findViewById<TextView>(ViewIds.brand_o2o_layout_point_text)
        waitFor { block.visibility == View.VISIBLE && point.text.isNotEmpty() }
        assertEquals(Math.round(11 * point.resources.displayMetrics.density).toFloat(), point.textSize)
    }

    /** A PX brand shop's block offers PX Pay; with the app not installed, its download button opens the app's store page. */
    @Test
    fun pxBrandBlockSendsToTheStoreForAMissingPxPay() {
        val settings = AppHost.settings()
        val items = settings.getAsJsonArray("paymentTypeItems") ?: JsonArray().also { settings.add("paymentTypeItems", it) }
        val pxPay = JsonObject().apply { addProperty("type", PaymentType.PXPay.name); addProperty("packageName", "pay.px.wallet") }
        if (items.none { it.asJsonObject.get("type")?.asString == PaymentType.PXPay.name }) items.add(pxPay)
        val presenter = settings.getAsJsonObject("presenter")
        presenter.addProperty("fontUnit", "px")
        try {
            val main = openMainPage(withFirebase = true)
            val block = main.requireView().findViewById<ShopBrandO2OViewPx>(R.id.shop_main_brand_o2o_px_block)
            waitFor { block.visibility == View.VISIBLE }
            block.findViewById<View>(ViewIds.brand_o2o_layout_group2_image).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main.requireActivity()).nextStartedActivity
            assertEquals("market://details?id=" + AppConfig.findItemByEnum(PaymentType.PXPay)!!.packageName, started.dataString)
        } finally {
            presenter.remove("fontUnit")
            items.remove(pxPay)
        }
    }
}
