package com.torlanix.product.sku

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.StandInHosts
import app.resource.UserPreferences
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.R
import app.settings.AppConfig
import backend.ShopBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.base.api.TorlaNixApiClientV2
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.AppHost
import start.SignedInTest

/**
 * Regular orders: a product card of a regular-order page (the stand-in's Cold Brew Coffee made one: its CDN
 * regular-order setting, run by GameBall, delivered every 7, 14 or 30 days) opens the SKU sheet with its delivery
 * periods; the period picked there goes with the line into the member's cart, and more deliveries keyed in than the
 * page allows (6) are warned of under the field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RegularOrderSkuSheetTest : SignedInTest() {
    override fun open(): ShopBackend {
        val data = Files.createTempDirectory("regular-order")
        Files.list(Paths.get("stubs/backend/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val products = JsonParser.parseString(Files.readString(data.resolve("products.json"))).asJsonArray
        products.map { it.asJsonObject }.single { it["salePageId"].asInt == 1003 }.add("regular", JsonParser.parseString(
            """{"DeliverPeriodList": [7, 14, 30], "MaxDeliverCount": 6, "RegularOrderProvider": "GameBall", "SalePageOption": "HasBuyOnce"}"""))
        Files.writeString(data.resolve("products.json"), products.toString())
        return AppHost.openProductCard(data)
    }

    /** The Cold Brew Coffee card's cart button tapped: the SKU sheet, once it offers the periods. */
    private fun openSheet(activity: AppCompatActivity): View {
        UserPreferences().putString("com.login.member.member.code", "0912345678")
        return AppHost.openColdBrewSkuSheet(activity, "Every 30 days")
    }

    @Test
    fun thePeriodPickedInTheSheetGoesWithTheLineToTheCart() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = openSheet(activity)
        assertTrue("the sheet offers the periods", AppHost.texts(sheet).containsAll(listOf("Every 7 days", "Every 14 days", "Every 30 days")))

        fun tap(text: String) = sheet.touchables.first { it is TextView && it.text == text }.performClick()
        tap("Latte")
        tap("Every 14 days")
        ShadowLooper.idleMainLooper()
        sheet.findViewById<View>(ViewIds.layout_product_sku_confirm_btn).performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(activity.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())

        val cart = Gson().fromJson(TorlaNixApiClientV2.getWebApiService().getShoppingCart(AppConfig.getMinAppVersion(), "zh-TW", null, null, null, 50)
            .blockingFirst(), ShoppingCartV4::class.java).getShoppingCartData()
        val period = cart.selectedDeliveryPeriodList.single()
        assertEquals(50032L, period.saleProductSkuId)
        assertEquals(14, period.periodValue)
    }

    @Test
    fun moreDeliveriesThanThePageAllowsAreWarnedOf() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = openSheet(activity)
        ShadowLooper.idleMainLooper()

        // the page allows 6 deliveries (MaxDeliverCount)
        sheet.findViewById<EditText>(ViewIds.sku_regular_order_times_edit_text).setText("9")
        ShadowLooper.idleMainLooper()
        val alarm = sheet.findViewById<TextView>(ViewIds.sku_regular_order_period_times_alarm)
        assertEquals(View.VISIBLE, alarm.visibility)
        assertEquals(activity.getString(StringResources.product_sku_regular_order_delivery_times_alarm, "6"), alarm.text.toString())
    }
}
