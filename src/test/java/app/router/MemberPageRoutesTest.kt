package app.router

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import start.SignedInTest
import app.route.webRoute
import app.settings.AppConfig
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import android.app.NotificationManager
import android.content.Intent
import app.navigation.ConsentChecker
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.WelcomePageActivity
import com.torlanix.firebase.TorlaNixFirebaseListenerService
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.web.CateringReservationDetailFragment
import com.torlanix.web.StampPointPageWebFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.cookie.CookieStore
import com.torlanix.MainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import app.api.StandInHosts

/**
 * The route table's login-only member pages opened by their route keys: a catering
 * reservation's detail web page loads the reservation's link, and the membership cards' privacy
 * policy page shows the shop's policy text; a stamp push opens the stamp card, a signed-out shopper's the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberPageRoutesTest : SignedInTest() {
    private fun open(key: String, args: android.os.Bundle): FragmentActivity =
        AppHost.openLink<WebViewContentActivity> { webRoute(args, key).navigate(it, null) }
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The main screen's home tab as the app opens on [member]'s device (signed in earlier), its rows' texts as shown. */
    private fun homeOf(member: String): Pair<MainActivity, () -> List<String>> {
        CookieStore.getInstance(RuntimeEnvironment.getApplication()).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", member).commit()
        val main = AppHost.launch(MainActivity::class.java.name) as MainActivity
        val home = (main.currentFragment as ShopMainFragmentV2).childFragmentManager.fragments.single() as ShopHomePageFragmentV3
        val list = home.cmsView.recyclerView
        fun composeTexts(view: View): List<String> = when (view) {
            is ComposeView -> (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return main to {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // a frame: the card's composition redraws
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20_000)
            AppHost.texts(list) + composeTexts(list)
        }
    }

    /**
     * The home shows the signed-in member's card (the CMS member card: name, tier) and their catering
     * reservations (the CMS catering reservation orders); a reservation's tap opens its detail page on its link.
     */
    @Test
    fun theHomeShowsTheMembersCardAndReservations() {
        val (main, shown) = homeOf("member-1001")
        StandInHosts.idleWhile(20_000) { "Lin Mei" !in shown() || "Party of 4" !in shown() }
        val texts = shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Lin Mei", "My reservations", "Confirmed", "Party of 4", "Waiting for confirmation", "Party of 2")))
        fun find(view: View): View? = if (view is TextView && view.text.toString() == "Party of 4") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val card = find(main.window.decorView)!!.parent.parent as View
        card.performClick()
        val link = shadowOf(main).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, main.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CateringReservationDetailFragment>().single()
        assertEquals("https://${AppConfig.webServer}/V2/Catering/ReservationDetail/R1001", shadowOf(page.getWebView()!!).lastLoadedUrl)
    }

    /** A member with no reservations sees their card and no reservation. */
    @Test
    fun aMemberWithNoReservationsSeesNone() {
        val (_, shown) = homeOf("member-1002")
        StandInHosts.idleWhile(20_000) { "Chen Wei" !in shown() }
        AppHost.settle(java.time.Duration.ofSeconds(1))
        val texts = shown()
        assertTrue(texts.toString(), "My reservations" in texts && texts.none { it.startsWith("Party of") })
    }

    @Test
    fun theCardPrivacyPolicyShowsTheShopsText() {
        val screen = open("com.torlanix.base.router.args.MemberCardPrivacyPolicy", MemberCardPrivacyPolicyArgs().toBundle())
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MemberCardPrivacyPolicyFragment>().single()
        fun shown() = AppHost.texts(page.requireView()).joinToString(" ")
        StandInHosts.idleWhile { shown().isBlank() }
        assertEquals("Your card data is used only to give you your points and member prices.", shown())
    }

    /**
     * The page the main screen opens for [push] (as a push tap reaches it): received by the push service, its
     * notification tapped, the welcome page, then the main screen with the message.
     */
    private fun openPush(push: RemoteMessage): Intent {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupService(TorlaNixFirebaseListenerService::class.java).onMessageReceived(push)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        var main: Intent? = null
        StandInHosts.idleWhile(30_000) { main = shadowOf(app).nextStartedActivity; main == null }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        var page: Intent? = null
        StandInHosts.idleWhile { page = shadowOf(app).nextStartedActivity; page == null }
        return page!!
    }

    /**
     * A stamp push (StampPointDeterminer) with no stamp info opens the stamp card, the shop's web page
     * StampPointPage, for a signed-in member; the page is login-only: a signed-out shopper gets the login page.
     */
    @Test
    fun aStampPushOpensTheStampCard() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.prepareDevice()
        shadowOf(app).checkActivities(true)
        val push = RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("t" to "Stamps", "message" to "Your stamp card has a new stamp", "TargetType" to "Stamp")).build()
        CookieStore.getInstance(app).mCookiePreferences.edit().remove("com.torlanix.cookie.auth").commit()
        ConsentChecker.refreshSession(app)
        assertEquals(LoginMainActivity::class.java.name, app.packageManager.resolveActivity(openPush(push), 0)?.activityInfo?.name)

        AppHost.signInDemoMember()
        val link = openPush(push)
        assertEquals(WebViewContentActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<StampPointPageWebFragment>().single()
        assertEquals("https://${AppConfig.webServer}/V2/StampPointPage?shopId=${AppConfig.getShopId()}",
            shadowOf(page.getWebView()!!).lastLoadedUrl)
    }
}
