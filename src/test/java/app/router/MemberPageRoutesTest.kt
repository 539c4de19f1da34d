package app.router

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import start.SignedInTest
import app.route.webRoute
import app.settings.AppConfig
import com.torlanix.base.router.args.CateringReservationDetailArgs
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.web.CateringReservationDetailFragment
import com.torlanix.web.StampPointPageWebFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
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

    @Test
    fun aReservationsDetailOpensItsLink() {
        val link = "https://shop.example.com/V2/Catering/ReservationDetail/R77"
        val screen = open("com.torlanix.base.router.args.CateringReservationDetail", CateringReservationDetailArgs(link).toBundle())
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CateringReservationDetailFragment>().single()
        assertEquals(link, shadowOf(page.getWebView()!!).lastLoadedUrl)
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
