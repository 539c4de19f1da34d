package coupon.transfer

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import android.view.View
import android.view.ViewGroup
import app.intent.RouteFactory
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.detail.DetailFragment
import coupon.util.CouponStrings
import org.robolectric.Shadows.shadowOf
import start.AppHost
import app.settings.AppConfig
import backend.ShopBackend
import com.google.gson.JsonParser
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Give a coupon away: the demo member's copy 1001001 of the transferable coupon 401, opened as the cart's
 * coupon line opens its detail, has a give button on its ticket, which opens the give-away sheet; given to a phone
 * number, the sheet checks the number, asks to confirm it, sends the transfer, and shows the stand-in's refusal, as no
 * member has it; given to the other member's phone, the coupon moves to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponTransferFragmentTest : SignedInTest() {
    /**
     * Overrides SignedInTest's start so that AppHost.prepareDevice runs after the backend is up.
     */
    override fun open(): ShopBackend = AppHost.openApp().also { AppHost.prepareDevice() }

    @Test
    fun givingToAPhoneWithNoMemberIsConfirmedThenRefused() {
        sendTo("0987654321")

        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The coupon will go to +886 0987654321. Once given, it can't be taken back.",
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The refusal opens as a new dialog, so the wait ends when the latest dialog is no longer
        // the confirm; 20_000 is the limit handed to idleWhile.
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() === confirm }

        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("no member has this phone number", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun givingToAnotherMembersPhoneMovesTheCouponToThem() {
        // According to the checks below, this number belongs to the member whose cookie is
        // member-1002.
        val (activity, sheet) = sendTo("0922333444")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The detail activity finishes on success, and that is the signal the wait uses.
        StandInHosts.idleWhile(20_000) { !activity.isFinishing }

        assertEquals("The coupon has been given away", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(!sheet.isAdded)
        fun stand(path: String, token: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder()
            .url("https://${backend.hostAndPort()}/$path").header("Cookie", "auth=$token").build()).execute().body!!.string()).asJsonObject
        // In member-1001's using list, exactly one entry must have slave id 1001001, and that
        // entry must be marked Transferred.
        val given = stand("ecoupon/shops/${AppConfig.shopId}/member-ecoupons/using-list", "member-1001").getAsJsonArray("Data")
            .single { it.asJsonObject.get("ECouponSlaveId").asLong == 1001001L }.asJsonObject
        assertEquals("Transferred", given.get("transferredStatus").asString)
        // Member-1002 must now hold coupon 401 and nothing else.
        val held = stand("ecoupon/member-ecoupons", "member-1002").getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(listOf(401L), held.map { it.asJsonObject.get("couponId").asLong })
    }

    /** The detail of the demo member's copy 1001001 of coupon 401 (the cart's link): its give button tapped, [phone] keyed in and next tapped. */
    private fun sendTo(phone: String): Pair<FragmentActivity, CouponTransferFragment> {
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities(true), starting an activity that the manifest does not declare
        // throws, so the route's target is checked.
        shadowOf(app).checkActivities(true)
        // The route is launched from the application, and its intent is then read back from the
        // shadow and built into the detail activity.
        RouteFactory.couponDetailRoute(401L, "arg_from_shopping_cart_gift_coupon", 1001001L).navigate(app, null)
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single().detailView
        // Waits until the detail has loaded its coupon, because the give button depends on it.
        StandInHosts.idleWhile(20_000) { detail.coupon == null }
        // Walks the view tree depth-first and collects every Button it finds, including nested
        // ones.
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Exactly one visible button may carry the transfer label.
        buttons(detail).single { it.isShown && it.text == app.getString(CouponStrings.coupon_list_item_transfer) }.performClick()
        // Runs the pending transaction so the sheet can be found by its tag right away.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CouponTransferFragment") as CouponTransferFragment
        // The country list must be loaded before the phone number is keyed in.
        StandInHosts.idleWhile(20_000) { sheet.viewModel.countryListState.value.isNullOrEmpty() }

        sheet.phoneInputView.setInput(phone)
        val root = sheet.requireView() as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        // Returns once an AlertDialog, the confirm prompt, is showing.
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() !is AlertDialog }
        return activity to sheet
    }
}
