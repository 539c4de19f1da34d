package coupon.transfer

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings.AppConfig
import backend.ShopBackend
import com.google.gson.JsonParser
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.util.CouponModuleInitializer
import db.CouponTicket
import db.CouponTicketCorner
import db.CouponTicketInfo
import db.CouponTicketStatus
import db.CouponTicketTone
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 38 (give a coupon away): the demo member gives coupon 401 (their copy 1001001) to a phone number; the sheet
 * checks the number, asks to confirm it, sends the transfer, and shows the stand-in's refusal, as no member has it;
 * given to the other member's phone, the coupon moves to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponTransferFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        return StandInHosts.startBackend()
    }

    @Before
    fun startApp() {
        CouponModuleInitializer().register(RuntimeEnvironment.getApplication())
    }

    @Test
    fun givingToAPhoneWithNoMemberIsConfirmedThenRefused() {
        sendTo("0987654321")

        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The coupon will go to +886 0987654321. Once given, it can't be taken back.",
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() === confirm }

        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("no member has this phone number", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun givingToAnotherMembersPhoneMovesTheCouponToThem() {
        val (activity, sheet) = sendTo("0922333444")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { !activity.isFinishing }

        assertEquals("The coupon has been given away", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(!sheet.isAdded)
        fun stand(path: String, token: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url("https://${backend.hostAndPort()}/$path").header("Cookie", "auth=$token").build()).execute().body!!.string()).asJsonObject
        val given = stand("ecoupon/shops/${AppConfig.shopId}/member-ecoupons/using-list", "member-1001").getAsJsonArray("Data")
            .single { it.asJsonObject.get("ECouponSlaveId").asLong == 1001001L }.asJsonObject
        assertEquals("Transferred", given.get("transferredStatus").asString)
        val held = stand("ecoupon/member-ecoupons", "member-1002").getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(listOf(401L), held.map { it.asJsonObject.get("couponId").asLong })
    }

    /** Opens the give-away sheet on the demo member's copy 1001001 of coupon 401, keys in [phone] and taps next. */
    private fun sendTo(phone: String): Pair<FragmentActivity, CouponTransferFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ticket = CouponTicket(
            CouponTicketInfo("NT\$50", "NT\$50 off", null, "Online", "", "", "", CouponTicketCorner.Normal, null, "", null),
            CouponTicketStatus("", CouponTicketTone.Gone),
        )
        val sheet = CouponTransferFragment.newInstance(ticket, 401, 1001001)
        sheet.show(activity.supportFragmentManager, "transfer")
        activity.supportFragmentManager.executePendingTransactions()
        StandInHosts.idleWhile(20_000) { sheet.viewModel.countryListState.value.isNullOrEmpty() }

        sheet.phoneInputView.setInput(phone)
        val root = sheet.requireView() as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() !is AlertDialog }
        return activity to sheet
    }
}
