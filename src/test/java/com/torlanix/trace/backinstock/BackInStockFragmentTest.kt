package com.torlanix.trace.backinstock

import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import app.resource.StringResources
import app.resource.ViewIds
import app.ui.listener.BackInStockRepo
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.rules.TestName
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.AppHost
import android.widget.TextView
import app.settings.AppConfig
import app.ui.listener.DialogActionListener
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.product.ProductPageActivity
import app.intent.RouteFactory
import app.route.productPageRouteById
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import start.SignedInTest
import app.resource.UserPreferences
import app.resources.R
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The trace list's back-in-stock tab lists the member's back-in-stock subscriptions from the backend (member 1001:
 * SKU 50021, sold out) and cancels one; a sold-out SKU's alert set from the product page's SKU sheet (a bad mail address
 * refused first), and refused for a member at the limit of 100 alerts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackInStockFragmentTest : SignedInTest() {
    @get:Rule
    val test = TestName()

    /**
     * The stand-in with Cold Brew Coffee's Latte sold out on a page that offers the back-in-stock alert; at the alert
     * limit test, the demo member already has 100 alerts (99 of SKUs the shop no longer has).
     */
    override fun open(): ShopBackend {
        val data = Files.createTempDirectory("back-in-stock")
        Files.list(Paths.get("stubs/backend/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val products = JsonParser.parseString(Files.readString(data.resolve("products.json"))).asJsonArray
        val coffee = products.map { it.asJsonObject }.single { it["salePageId"].asInt == 1003 }
        coffee.addProperty("soldOutAction", "BackInStockAlert")
        coffee.getAsJsonArray("skus").map { it.asJsonObject }.single { it["skuId"].asInt == 50032 }.addProperty("stock", 0)
        Files.writeString(data.resolve("products.json"), products.toString())
        if (test.methodName == "aMemberAtTheAlertLimitIsSentToTheirAlerts") {
            val members = JsonParser.parseString(Files.readString(data.resolve("members.json"))).asJsonArray
            val alerts = members.map { it.asJsonObject }.single { it["memberId"].asInt == 1001 }.getAsJsonArray("backInStock")
            (1..99).forEach { alerts.add(JsonParser.parseString("""{"skuId": ${90000 + it}, "subscribedAt": "2026-12-01T00:00:00Z"}""")) }
            Files.writeString(data.resolve("members.json"), members.toString())
        }
        // the alerts' list opens in the app's content page, the product page from its route: the app's start sets both up
        return AppHost.openApp(data).also { AppHost.prepareDevice() }
    }

    @Before
    fun startApp() {
        UserPreferences().putString("com.login.member.member.code", "0912345678")
    }

    /**
     * The member's alerts, opened as the app's link to them opens them (the over-limit dialog's DialogActionListener: the
     * trace list on its back-in-stock tab); the row's cancel cancels the alert, which leaves the list and the backend.
     */
    @Test
    fun theTabListsTheMembersSubscriptionsAndCancelsOne() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        AppConfig.getAppSettingPrefs2().isEnableBackInStockAlert = true
        val activity = AppHost.openLink<ContentFragmentHolderActivity> { DialogActionListener(BackInStockHelper(it), 0).onClick(null, 0) }
        StandInHosts.idleWhile { activity.findViewById<RecyclerView>(R.id.back_in_stock_list)?.findViewHolderForAdapterPosition(0) == null }
        val list = activity.requireViewById<RecyclerView>(R.id.back_in_stock_list)

        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Green Tea 500ml", row.requireViewById<TextView>(R.id.back_in_stock_item_title).text.toString())
        assertEquals("Single", row.requireViewById<TextView>(R.id.back_in_stock_item_sku).text.toString())
        // the SKU is still sold out, so the row says it waits for the restock notice
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.back_in_stock_item_state).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.back_in_stock_message).visibility)

        row.requireViewById<View>(R.id.back_in_stock_item_cancel).performClick()
        StandInHosts.idleWhile { list.adapter!!.itemCount != 0 }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.back_in_stock_message).visibility)
        assertEquals(0, runBlocking { BackInStockRepo().getBackInStockSubscribedCount("0912345678") })
    }

    /**
     * Cold Brew Coffee's product page, opened by its route: its SKU row tapped and the sold-out Latte picked in the sheet,
     * whose button offers the alert, tapped; returns the page and the alert's mail address prompt.
     */
    private fun askForLatteAlert(): Pair<ProductPageActivity, View> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        RouteFactory.productPageRouteById(1003).navigate(app, null)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = activity.window.decorView
        val options = activity.getString(resources.StringResources.product_select_sku)
        fun optionsRow() = screen.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 2400)
        }.touchables.firstOrNull { options in AppHost.texts(it) }
        StandInHosts.idleWhile(30_000) { optionsRow() == null }
        optionsRow()!!.performClick()
        val manager = activity.supportFragmentManager
        StandInHosts.idleWhile { manager.findFragmentByTag("TagSKU")?.view?.let { "Latte" in AppHost.texts(it) } != true }
        val sheet = manager.findFragmentByTag("TagSKU")!!.requireView()
        sheet.touchables.first { it is TextView && it.text == "Latte" }.performClick()
        ShadowLooper.idleMainLooper()
        val button = sheet.findViewById<TextView>(ViewIds.layout_product_sku_confirm_btn)
        assertEquals(activity.getString(resource.StringResources.btn_back_in_stock_alert), button.text.toString())
        button.performClick()
        StandInHosts.idleWhile { manager.findFragmentByTag("BackInStockAlertDialogFragment")?.view == null }
        return activity to manager.findFragmentByTag("BackInStockAlertDialogFragment")!!.requireView()
    }

    /** The prompt's address keyed in and confirmed. */
    private fun confirm(prompt: View, email: String) {
        prompt.findViewById<EditText>(ViewIds.back_in_stock_alert_dialog_email).setText(email)
        prompt.findViewById<View>(ViewIds.back_in_stock_alert_dialog_button).performClick()
    }

    @Test
    fun aSoldOutSkuAlertIsSetFromTheSkuSheet() {
        val (activity, prompt) = askForLatteAlert()
        // a bad address is refused: the prompt says so and its button stays off
        prompt.findViewById<EditText>(ViewIds.back_in_stock_alert_dialog_email).setText("mei@example")
        assertEquals(View.VISIBLE, prompt.findViewById<View>(ViewIds.back_in_stock_alert_dialog_email_error).visibility)
        assertEquals(false, prompt.findViewById<View>(ViewIds.back_in_stock_alert_dialog_button).isEnabled)
        confirm(prompt, "mei@example.com")
        StandInHosts.idleWhile { ShadowToast.getTextOfLatestToast() != activity.getString(StringResources.subscribe_back_in_stock_alert) }
        assertEquals(activity.getString(StringResources.subscribe_back_in_stock_alert), ShadowToast.getTextOfLatestToast())
        assertEquals(2, runBlocking { BackInStockRepo().getBackInStockSubscribedCount("0912345678") })
    }

    /** The prompt, still open when the page is recreated (the phone turned), closes on its close button. */
    @Test
    fun thePromptClosesAfterThePageIsRecreated() {
        val (activity, _) = askForLatteAlert()
        activity.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(ViewIds.back_in_stock_alert_dialog_close) != null }
        dialog.findViewById<View>(ViewIds.back_in_stock_alert_dialog_close).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun aMemberAtTheAlertLimitIsSentToTheirAlerts() {
        val (activity, prompt) = askForLatteAlert()
        confirm(prompt, "mei@example.com")
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(StringResources.over_limit_and_goto_management),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(100, runBlocking { BackInStockRepo().getBackInStockSubscribedCount("0912345678") })
    }
}
