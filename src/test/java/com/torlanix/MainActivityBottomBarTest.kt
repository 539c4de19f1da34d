package com.torlanix

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.R
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.customui.section.BottomBarIconView
import badge.BadgeView
import app.cookie.CookieStore
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.ViewIds
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import backend.ShopBackend
import com.google.gson.JsonParser
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.SearchPageFragment
import com.torlanix.views.NyBottomNavigationView
import com.garravio.sdk.wallet.standInDataWith
import container.AppContainer
import toolbar.ToolbarDelegate
import httpclient.OkHttpClientFactory
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.nio.file.Files
import java.nio.file.Paths

/** The main screen's bottom bar shows the shop's tabs (custom UI home footer from the backend), the first one active, with their badges. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityBottomBarTest : StandInTest() {
    companion object {
        private val data = Paths.get("stubs/backend/data")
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

    /** The main screen as the welcome load leaves it, its bottom bar's tabs loaded. */
    private fun openMainScreen(backend: ShopBackend = Companion.backend): Pair<MainActivity, NyBottomNavigationView> {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.instance = AppContextHolder()
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        // nothing in the start sets CmsConfig's default yet, and the activity base reads it
        CmsConfig.getInstance().defaultHasCms = false
        // the CDN GraphQL client as ApiServiceInitializer builds it
        GraphQlQueryFlows.bffCdnClient = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(false)
            .build()

        // the welcome load stores the shop's custom UI before it opens the main screen
        runBlocking { CustomUIUseCase(CustomUIRepository(app)).forceUpdateLocalConfig() }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.requireViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        StandInHosts.idleWhile(20_000) { bar.iconsAction.isEmpty() }

        return activity to bar
    }

    /**
     * Then, for a signed-in member, the cart icon's badge shows how many items their cart holds (member 1001: 3), and
     * the cart tab opens the cart by its link.
     */
    @Test
    fun bottomBarShowsTheShopsTabs() {
        val member = AppHost.openSignedIn()
        try {
            barWithTheMembersCart(member)
        } finally {
            shadowOf(android.os.Looper.getMainLooper()).idle() // the main screen's pending layout runs in this test, not in the next one's set-up
            member.stop()
            CookieStore.mInstance = null // the next test's shopper is a guest
        }
    }

    private fun barWithTheMembersCart(member: ShopBackend) {
        val (activity, bar) = openMainScreen(member)
        val tabs = JsonParser.parseString(String(Files.readAllBytes(data.resolve("shop.json")))).asJsonObject.getAsJsonArray("tabs")
        assertEquals(tabs.map { it.asJsonObject.get("navAction").asString }, bar.iconsAction.map { it.value })
        val icons = (0 until tabs.size()).map { bar.requireViewById<android.view.ViewGroup>(ViewIds.bottom_navigation_view_item_container).getChildAt(it) as BottomBarIconView }
        assertEquals(tabs.map { it.asJsonObject.get("title").asString }, icons.map { it.requireViewById<TextView>(ViewIds.bottom_navigation_view_item_text).text.toString() })
        assertTrue(icons[0].isSelected)
        assertEquals(listOf(false), icons.drop(1).map { it.isSelected }.distinct())

        val cart = icons[bar.iconsAction.indexOf(NavigationAction.NavToShoppingCart)]
        StandInHosts.idleWhile(20_000) { (cart.badge as BadgeView?)?.badgeText == null }
        assertEquals("${cart.badgeMode} ${cart.badgeNotifySource}", "3", (cart.badge as BadgeView?)?.badgeText)

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        cart.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShoppingCartActivity::class.java.name, activity.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
    }

    @Test
    fun theSearchTabOpensTheSearchPage() {
        val (activity, bar) = openMainScreen()
        // the search page's analytics log to Firebase, as NyApp's start sets it up
        AppHost.startFirebase(RuntimeEnvironment.getApplication())
        val icons = bar.requireViewById<android.view.ViewGroup>(ViewIds.bottom_navigation_view_item_container)
        icons.getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchPageActivity::class.java.name, activity.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        val page = Robolectric.buildActivity(SearchPageActivity::class.java, started).setup().get()
        assertTrue(page.supportFragmentManager.findFragmentById(ViewIds.content_frame) is SearchPageFragment)
    }

    /** A shop whose bar has the member barcode tab: a guest's tap (no barcode kept) asks them to sign in and fill in their data. */
    @Test
    fun theMemberBarcodeTabAsksAGuestToSignIn() {
        val barcodeShop = ShopBackend.start(standInDataWith("shop.json", "\"navAction\": \"NavToMember\"", "\"navAction\": \"ShowMemberBarcode\""), 0)
        try {
            val (activity, bar) = openMainScreen(barcodeShop)
            bar.requireViewById<android.view.ViewGroup>(ViewIds.bottom_navigation_view_item_container).getChildAt(4).performClick()

            val texts = AppHost.texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sidebar_item_member_barcode)))
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.alertdialog_message_login_and_fill_data)))
        } finally {
            barcodeShop.stop()
        }
    }
}
