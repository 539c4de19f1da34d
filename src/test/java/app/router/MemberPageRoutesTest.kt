package app.router

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import start.SignedInTest
import app.route.webRoute
import app.settings.AppConfig
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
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
 * The route table's login-only member pages opened by their route keys (jobs 55 and 45): a catering
 * reservation's detail web page loads the reservation's link, and the membership cards' privacy
 * policy page shows the shop's policy text; a stamp push opens the stamp card (job 55).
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
     * Job 55: the home shows the signed-in member's card (the CMS member card: name, tier) and their catering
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

    /** Job 55: a member with no reservations sees their card and no reservation. */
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

    /** Job 55: a stamp push (StampPointDeterminer) opens the stamp card, the shop's web page StampPointPage for the push's stamp info. */
    @Test
    fun aStampPushOpensTheStampCard() {
        val push = NotifyMessage().apply { TargetType = "Stamp"; CustomField1 = "ST-0042" }
        val screen = AppHost.openLink<WebViewContentActivity> { NyRouter.resolveRouteByObject(push)!!.navigate(it, null) }
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<StampPointPageWebFragment>().single()
        assertEquals("https://${AppConfig.webServer}/V2/StampPointPage?shopId=${AppConfig.getShopId()}&stampInfo=ST-0042",
            shadowOf(page.getWebView()!!).lastLoadedUrl)
    }
}
