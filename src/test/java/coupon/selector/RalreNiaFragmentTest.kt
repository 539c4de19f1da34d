package coupon.selector

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.api.StandInHosts
import app.api.StandInTest
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.errorhandling.DisposableBag
import app.ralrenia.model.CouponItem
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.shoppingcart.service.R
import app.shoppingcart.service.ShoppingCartApi
import app.shoppingcart.service.ShoppingCartServerConfig
import app.settings.AppConfig
import app.shoppingcart.service.ShoppingCartServiceImpl
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import kotlinx.coroutines.runBlocking
import session.CartActions
import backend.ShopBackend
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment
import org.junit.After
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
import app.resources.StringIds
import start.AppHost
import app.settings2.LocaleCurrencySettings
import v4.PriceFormatter

/**
 * Apply coupons at checkout: the cart's coupon picker lists the signed-in member's coupons as the
 * cart judges them, a coupon code keyed in is handed to the member and joins the list, and a ticked coupon
 * sent with "use" is the cart's e-coupon on its next load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class RalreNiaFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openCart()
        // the cart module's entry, as NyApp loads it
        module.AnalyticsHolder.moduleProviders = listOf(ShoppingCartServiceImpl())
    }

    @After
    fun stopBackend() = backend.stop()

    private fun coupons(fragment: RalreNiaFragment) =
        fragment.viewModel.items.value.orEmpty().filterIsInstance<CouponItem.CouponItem>()

    /** The member's cart loaded (as the cart page loads it), then the coupon picker opened, its list in. */
    private fun openPicker(): Pair<FragmentActivity, RalreNiaFragment> {
        val cart = (shoppingCartComponent as PairHolder)
        cart.secondary.launchCartDialog(RuntimeEnvironment.getApplication(), DisposableBag(), null, null)
        StandInHosts.idleWhile { cart.primary.getCartId().isEmpty() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = RalreNiaFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        StandInHosts.idleWhile { fragment.viewModel.items.value == null }
        return activity to fragment
    }

    @Test
    fun theMembersCouponsListAKeyedInCodeJoinsAndThePickGoesToTheCart() {
        val app = RuntimeEnvironment.getApplication()
        val cart = (shoppingCartComponent as PairHolder)
        // twenty bottles of tea take the cart past coupon 401's NT$300 minimum; the cart page has loaded
        // the member's cart before the picker opens
        runBlocking { ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), 1001, 50011, 20)) }
        val (activity, fragment) = openPicker()
        // the demo member has collected coupon 401
        assertEquals(listOf(401L), coupons(fragment).map { it.couponId })
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        StandInHosts.idleWhile { list.findViewHolderForAdapterPosition(1) == null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("NT$50 off orders over NT$300", row.findViewById<TextView>(R.id.coupon_selector_item_title_text).text.toString())

        // tick coupon 401 and send the picks: the cart is marked for recalculation, the list reloads and the
        // cart's next load has it as its e-coupon
        val pick = coupons(fragment).single()
        assertEquals("", pick.unusableAlarm)
        row.findViewById<View>(R.id.coupon_selector_item_checkbox).performClick()
        StandInHosts.idleWhile { coupons(fragment).none { it.isChecked } }
        val ticked = fragment.viewModel.items.value
        activity.requireViewById<View>(R.id.coupon_selector_use_button).performClick()
        StandInHosts.idleWhile { fragment.viewModel.items.value === ticked }
        assertEquals(CartActions.CartAction.Calculate, cart.primary.getLastAction())
        var loaded: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4? = null
        cart.secondary.launchCartDialog(app, DisposableBag(), object : session.CartLoadCallback {
            override fun onCartLoaded(shoppingCart: com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4) { loaded = shoppingCart }
        }, null)
        StandInHosts.idleWhile { loaded == null }
        assertEquals(pick.couponType, loaded!!.shoppingCartData.selectedECouponSlaveId)

        // a coupon code keyed in: handed to the member, the box empties and the list shows it beside the kept pick
        val input = activity.requireViewById<EditText>(R.id.coupon_selector_keyin_edit)
        input.setText("TEA100")
        activity.requireViewById<View>(R.id.coupon_selector_keyin_send).performClick()
        StandInHosts.idleWhile { coupons(fragment).none { it.couponId == 404L } }
        assertEquals(listOf(401L, 404L), coupons(fragment).map { it.couponId }.sorted())
        assertEquals("", input.text.toString())
        assertTrue(coupons(fragment).first { it.couponId == 401L }.isChecked)
    }

    /** A keyed-in code no coupon or promo code has: the backend's refusal shows in a dialog, and no coupon joins. */
    @Test
    fun anUnknownKeyedInCodeShowsTheBackendsRefusal() {
        val (activity, fragment) = openPicker()

        activity.requireViewById<EditText>(R.id.coupon_selector_keyin_edit).setText("NOSUCH1")
        activity.requireViewById<View>(R.id.coupon_selector_keyin_send).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        assertEquals("no coupon or promo code NOSUCH1",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(listOf(401L), coupons(fragment).map { it.couponId })
    }

    /** "Use" pressed while the network is gone: the spinner goes off and the app says data error, as a failed list load does. */
    @Test
    fun aFailedUseEndsTheSpinnerAndSaysSo() {
        val (activity, fragment) = openPicker()

        backend.stop()
        ShadowToast.reset()
        activity.requireViewById<View>(R.id.coupon_selector_use_button).performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(activity.getString(StringIds.data_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress_bar).visibility)
    }
}
