package com.torlanix.module.shoppingcart.ui.daldenex

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.settings.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Paths
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.modules.AnalyticsHolder
import backend.ShopBackend
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.ShoppingCartReachQtyActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment
import v4.PriceFormatter

/**
 * Cart: the cart screen (member 1001's cart) shows the cart page its presenter renders: one row a line
 * (title, quantity and price, the line's total) and the footer's total to pay, the lines after the discounts; its
 * next step with a sold-out line asks to take that line off, and does; a gift coupon line shows as such; a
 * reach-quantity promotion's row opens its page, another promotion's row its promotion page; the coupon block opens the picker;
 * a met gift promotion's row opens the gift picker, an unmet one says what the cart lacks and opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartDaldeNexFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    /** The stand-in (on a copy of its data whose products.json [products], members.json [members] and shop.json [shop] change), the app, member 1001 signed in. */
    private fun startApp(products: (JsonArray) -> Unit = {}, shop: (String) -> String = { it }, members: (JsonArray) -> Unit = {}) {
        val data = Files.createTempDirectory("cart-page")
        Files.list(Paths.get("stubs/backend/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        Files.writeString(data.resolve("shop.json"), shop(Files.readString(data.resolve("shop.json"))))
        for ((file, change) in listOf("products.json" to products, "members.json" to members)) {
            val json = JsonParser.parseString(Files.readString(data.resolve(file))).asJsonArray.also(change)
            Files.writeString(data.resolve(file), json.toString())
        }
        backend = AppHost.openSignedIn(data)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The cart page as the bottom bar's cart link opens it (the activity check on), once its lines and total show. */
    private fun openCartPage(): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<ShoppingCartActivity> { app.navigator.AppNavigator.openShoppingCart().navigate(it) }
        StandInHosts.idleWhile { total(activity).isEmpty() || AppHost.texts(activity.window.decorView).none { it.startsWith("× ") } }
        return activity
    }

    private fun total(activity: Activity) = activity.findViewById<TextView>(shoppingcart.R.id.footer_total_payment)?.text?.toString().orEmpty()

    @Test
    fun theCartPageListsTheLinesAndTheTotalToPay() {
        startApp()
        val activity = openCartPage()
        val total = { total(activity) }

        val cart = AnalyticsHolder.getInstance().shoppingCartManager().getShoppingCart()!!.shoppingCartData
        val shown = AppHost.texts(layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list)))
        for (line in cart.salePageGroupList.flatMap { it.telreMex }) {
            assertTrue(shown.toString(), line.title in shown)
            assertTrue(shown.toString(), PriceFormatter.format(line.totalPayment).apply { showSymbol = true }.toString() in shown)
        }
        // the summary row: the lines' total before the discounts, and the promotions' discount (Tea: buy 2 get 10% off)
        val price = { amount: java.math.BigDecimal -> PriceFormatter.format(amount).apply { showSymbol = true } }
        assertTrue(shown.toString(), price(cart.totalPrice).toString() in shown)
        assertTrue(shown.toString(), price(cart.normalPromotionDiscount).apply { negate2() }.toString() in shown)
        val toPay = cart.totalPayment.subtract(cart.totalFee)
        assertEquals(PriceFormatter.format(toPay).apply { showSymbol = true }.toString(), total())
    }

    /**
     * A line's plus and minus step its count, and the total to pay follows as the stand-in recalculates the
     * cart (3 Oolong Tea and 2 Sea Salt Crackers, the tea 10% off: NT$171; 4 teas: NT$178, the NT$210 also saving 20);
     * past the line's limit (the crackers' stock, 2 here) the limit's message shows and the count stays.
     */
    @Test
    fun aLinesPlusAndMinusStepItsCountAndTheTotal() {
        startApp(products = { products -> products.map { it.asJsonObject }.single { it.get("salePageId").asInt == 2001 }
            .getAsJsonArray("skus")[0].asJsonObject.addProperty("stock", 2) }) { members ->
            members[0].asJsonObject.add("cart", JsonParser.parseString("""[{"skuId": 50011, "qty": 3}, {"skuId": 60011, "qty": 2}]"""))
        }
        val activity = openCartPage()
        val price = { amount: Int -> PriceFormatter.format(java.math.BigDecimal(amount)).apply { showSymbol = true }.toString() }
        val row = { title: String ->
            val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
            (0 until list.childCount).map { list.getChildAt(it) }.single { row -> AppHost.texts(row).any { it.startsWith(title) } }
        }
        val step = { title: String, button: Int -> row(title).findViewById<View>(button).performClick() }
        assertEquals(price(171), total(activity))

        step("Oolong Tea", shoppingcart.R.id.shoppingcart_salepage_item_plus)
        StandInHosts.idleWhile { total(activity) != price(178) }
        assertEquals(price(178), total(activity))
        assertTrue(AppHost.texts(row("Oolong Tea")).toString(), "× 4   ${price(30)}" in AppHost.texts(row("Oolong Tea")))

        step("Oolong Tea", shoppingcart.R.id.shoppingcart_salepage_item_minus)
        StandInHosts.idleWhile { total(activity) != price(171) }
        assertEquals(price(171), total(activity))
        assertTrue(AppHost.texts(row("Oolong Tea")).toString(), "× 3   ${price(30)}" in AppHost.texts(row("Oolong Tea")))

        step("Sea Salt Crackers", shoppingcart.R.id.shoppingcart_salepage_item_plus)
        assertEquals(String.format(activity.getString(shoppingcart.R.string.shoppingcart_qty_limit_hint), "2"), ShadowToast.getTextOfLatestToast())
        assertTrue("× 2   ${price(45)}" in AppHost.texts(row("Sea Salt Crackers")))
        assertEquals(price(171), total(activity))
    }

    /** The next step with a sold-out line in the cart asks to remove it; OK takes it off the cart. */
    @Test
    fun theNextStepOffersToRemoveTheSoldOutLines() {
        // member 1001's cart also holds SKU 50021, sold out
        startApp { members -> members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50021, "qty": 1}""")) }
        val activity = openCartPage()
        val cartManager = AnalyticsHolder.getInstance().shoppingCartManager()
        val soldOut = cartManager.getShoppingCart()!!.shoppingCartData.soldoutTelreMex.single()

        activity.findViewById<View>(shoppingcart.R.id.shoppingcart_daldenex_checkout).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.texts(dialog.window!!.decorView).toString(), soldOut.title in AppHost.texts(dialog.window!!.decorView))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        StandInHosts.idleWhile { !cartManager.getShoppingCart()!!.shoppingCartData.soldoutTelreMex.isNullOrEmpty() }
        assertTrue(cartManager.getShoppingCart()!!.shoppingCartData.soldoutTelreMex.isNullOrEmpty())
        val call = Request.Builder().url("https://${backend.hostAndPort()}/webapi/shopping-cart?shopId=${AppConfig.shopId}").build()
        val answer = StandInHosts.memberRetrofit(backend).callFactory().newCall(call).execute().body!!.string()
        assertEquals(0, JsonParser.parseString(answer).asJsonObject.getAsJsonObject("Data").getAsJsonObject("ShoppingCartData")
            .getAsJsonArray("SoldoutTelreMex").size())
    }

    /**
     * The next step with two regular-order lines, the first with its delivery period picked and the second
     * without one, asks for the missing period.
     */
    @Test
    fun theNextStepAsksForAMissingRegularOrderPeriod() {
        val regular = """{"DeliverPeriodList": [7, 14, 30], "MaxDeliverCount": 6, "RegularOrderProvider": "GameBall", "SalePageOption": "HasBuyOnce"}"""
        startApp(products = { products -> products.map { it.asJsonObject }.filter { it.get("salePageId").asInt in listOf(1001, 1003) }
            .forEach { it.add("regular", JsonParser.parseString(regular)) } }) { members ->
            members[0].asJsonObject.add("cart", JsonParser.parseString(
                """[{"skuId": 50011, "qty": 1, "option": {"BuyType": 0, "Grouping": 30}}, {"skuId": 50031, "qty": 1}]"""))
        }
        val activity = openCartPage()

        activity.findViewById<View>(shoppingcart.R.id.shoppingcart_daldenex_checkout).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = activity.getString(shoppingcart.R.string.shoppingcart_regular_order_unselected_period_message)
        assertTrue(AppHost.texts(dialog.window!!.decorView).toString(), message in AppHost.texts(dialog.window!!.decorView))
    }

    /** A line taken with a gift e-coupon shows as a gift coupon row; its tap opens the line's product. */
    @Test
    fun aGiftCouponLineShowsAndOpensItsProduct() {
        startApp { members -> members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50031, "qty": 1, "giftECoupon": true}""")) }
        val activity = openCartPage()
        val gift = AnalyticsHolder.getInstance().shoppingCartManager().getShoppingCart()!!.shoppingCartData
            .salePageGiftECouponGroupList.single().telreMex.single()
        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.singleOrNull { gift.title in AppHost.texts(it) }
        assertTrue((list as RecyclerView).adapter.let { it as DaldeNexAdapter }.items.map { it.maxQuantity }.toString(), row != null)
        assertTrue(AppHost.texts(row!!).toString(), activity.getString(shoppingcart.R.string.shopping_cart_gift_coupon) in AppHost.texts(row))

        row.findViewById<View>(shoppingcart.R.id.shoppingcart_salepage_item_view).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)
        assertEquals(gift.salePageId, ProductPageActivityArgs.fromBundle(started.extras!!).salePageGroupId)
    }

    /**
     * A reach-quantity promotion's row on the cart page (promotion 204, any 2 cold brews for NT$120) opens its
     * page: the promotion, the cart's 3 cold brews as one group of 2 at NT$120 and 1 not in a group, their total, and
     * the promotion's products.
     */
    @Test
    fun aReachQuantityPromotionRowOpensItsPage() {
        startApp { members -> members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50031, "qty": 3}""")) }
        val activity = openCartPage()
        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { row -> AppHost.texts(row).any { it.startsWith("Any 2 cold brews") } }
        row.performClick()

        val page = Robolectric.buildActivity(ShoppingCartReachQtyActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().get()
        val price = { amount: Int -> PriceFormatter.format(java.math.BigDecimal(amount)).apply { showSymbol = true }.toString() }
        StandInHosts.idleWhile { price(185) !in AppHost.texts(page.window.decorView) }
        val shown = AppHost.texts(layOutTall(page.findViewById(shoppingcart.R.id.shoppingcart_reachqty_list)))
        for (text in listOf("Any 2 cold brews for NT$120", "2 pieces", price(120), "1 pieces", "Not in a group yet", "3 items",
                "Products in this offer", "Cold Brew Coffee")) {
            assertTrue("$text in $shown", text in shown)
        }
    }

    /** The shop's tea promotion's row (a promotion engine's, 301) opens its promotion page, marked as from the cart. */
    @Test
    fun aPromotionRowOpensItsPromotionPage() {
        startApp()
        val activity = openCartPage()
        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Tea: buy 2 get 10% off" in AppHost.texts(it) }
        row.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, activity.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        val key = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider."
        assertEquals(301, started.extras!!.getInt(key + "promotionId"))
        assertTrue(started.extras!!.getBoolean(key + "isShoppingCart"))
    }

    /**
     * The cart's points row opens the points input, where NT$20 keyed in and confirmed takes NT$20 off the total to
     * pay (member 1001's 1200 points); the coupon block shows the e-coupon the cart uses (coupon 401, NT$50 off) and its
     * tap opens the coupon picker.
     */
    @Test
    fun thePointsRowAndTheCouponBlockTakeTheirDiscounts() {
        startApp { members ->
            members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50011, "qty": 20}"""))
            members[0].asJsonObject.add("cartCouponPicks", JsonParser.parseString("""{"ECouponSlaveId": 1001001}"""))
        }
        val activity = openCartPage() as ShoppingCartActivity
        val cartManager = AnalyticsHolder.getInstance().shoppingCartManager()
        val toPay = { cartManager.getShoppingCart()!!.shoppingCartData.let { it.totalPayment.subtract(it.totalFee) } }
        val before = toPay()
        activity.findViewById<View>(shoppingcart.R.id.shoppingcart_loyalty_point_input).performClick()
        val points = ShadowDialog.getLatestDialog() as app.loyaltypoint2.LoyaltyPointDialog
        points.redeemPriceEditText.setText("20")
        assertTrue(points.confirmButton.isEnabled)
        points.confirmButton.performClick()
        val after = PriceFormatter.format(before.subtract(java.math.BigDecimal(20))).apply { showSymbol = true }.toString()
        StandInHosts.idleWhile { total(activity) != after }
        assertEquals(after, total(activity))

        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        val label = activity.getString(shoppingcart.R.string.shoppingcart_used_ecoupon)
        val block = (0 until list.childCount).map { list.getChildAt(it) }.single { label in AppHost.texts(it) }
        val discount = PriceFormatter.format(java.math.BigDecimal(50)).apply { needToMark = true; build() }.toString()
        assertTrue(AppHost.texts(block).toString(), discount in AppHost.texts(block))

        block.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(shoppingcart.R.id.shoppingcart_content_frame) is RalreNiaFragment)
    }

    /**
     * At a shop whose points go all at once: the points row is the check box of all member 1001's points (1200:
     * NT$120 off), which ticked takes them off the total to pay.
     */
    @Test
    fun aShopsAllAtOnceCheckBoxTakesAllThePoints() {
        startApp(shop = { it.replace("\"allAtOnce\": false", "\"allAtOnce\": true") }) { members ->
            members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50011, "qty": 20}"""))
        }
        val activity = openCartPage()
        val all = PriceFormatter.format(java.math.BigDecimal(120)).apply { reset(); isNegative = true }.toString()
        assertEquals(all, activity.findViewById<TextView>(shoppingcart.R.id.shoppingcart_loyalty_price_text)?.text?.toString())
        val cart = { AnalyticsHolder.getInstance().shoppingCartManager().getShoppingCart()!!.shoppingCartData }
        val before = cart().let { it.totalPayment.subtract(it.totalFee) }

        activity.findViewById<View>(shoppingcart.R.id.shoppingcart_loyalty_point_footer_checkbox).performClick()
        val after = PriceFormatter.format(before.subtract(java.math.BigDecimal(120))).apply { showSymbol = true }.toString()
        StandInHosts.idleWhile { total(activity) != after }
        assertEquals(after, total(activity))
    }

    /**
     * The cart's coffee reaches the gift promotion 311 (spend NT$100, pick a gift): its row opens the gift
     * picker with the step's gifts, the sold-out one marked (its tick refused with the no-stock alarm); a gift ticked and confirmed closes
     * the picker, and the cart, calculated again, holds it for the promotion.
     */
    @Test
    fun aGiftPromotionRowOpensThePickerAndKeepsThePick() {
        startApp { members -> members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50031, "qty": 2}""")) }
        val activity = openCartPage() as ShoppingCartActivity
        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Coffee: spend NT$100, pick a gift" in AppHost.texts(it) }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val picker = activity.supportFragmentManager.findFragmentById(shoppingcart.R.id.shoppingcart_content_frame) as CyleTixFragment
        val content = picker.requireView() as ComposeView
        val nodes = {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3_000, View.MeasureSpec.EXACTLY))
            content.layout(0, 0, 1080, 3_000)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        }
        val texts = { nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
        StandInHosts.idleWhile(20_000) { "Green Tea 500ml" !in texts() }
        assertEquals(listOf("Sea Salt Crackers", "Green Tea 500ml"), texts().filter { it == "Sea Salt Crackers" || it == "Green Tea 500ml" })
        assertEquals(1, texts().count { it == activity.getString(shoppingcart.R.string.shopping_cart_promotion_gift_selector_sold_out) })

        val boxes = { nodes().filter { "CyleTixCheckBox" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // the sold-out green tea's box: refused with the no-stock alarm
        boxes()[1].config[SemanticsActions.OnClick].action!!.invoke()
        val alarm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(activity.getString(shoppingcart.R.string.shopping_cart_promotion_gift_selector_alarm_no_stock) in AppHost.texts(alarm.window!!.decorView))
        alarm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the crackers' box ticked, then the footer's confirm
        boxes()[0].config[SemanticsActions.OnClick].action!!.invoke()
        val confirm = activity.getString(shoppingcart.R.string.shopping_cart_promotion_gift_selector_confirm)
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == confirm } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(shoppingcart.R.id.shoppingcart_content_frame) !is CyleTixFragment)
        val cart = { AnalyticsHolder.getInstance().shoppingCartManager().getShoppingCart()?.shoppingCartData }
        StandInHosts.idleWhile { cart()?.giftPromotionSelectedInfo == null }
        val picks = cart()!!.giftPromotionSelectedInfo.single { it.promotionId == 311 }.conditions!!.single()
        assertEquals("A", picks.promotionTag)
        assertEquals(listOf(60011L to 1), picks.selectedGift!!.map { it.saleProductSKUId to it.qty })
    }

    /**
     * One Cold Brew Coffee (NT$65) is under gift promotion 311's NT$100: its unmet row shows what the cart still
     * lacks (NT$35) and the promotion's title; its tap opens the promotion's page (PromoteDetailFragment), from the cart.
     */
    @Test
    fun anUnmetGiftPromotionRowSaysWhatItLacksAndOpensItsPage() {
        startApp { members -> members[0].asJsonObject.getAsJsonArray("cart").add(JsonParser.parseString("""{"skuId": 50031, "qty": 1}""")) }
        val activity = openCartPage()
        val title = "Coffee: spend NT$100, pick a gift"
        val lacks = activity.getString(shoppingcart.R.string.shopping_cart_promotion_gift_selector_not_reach_price,
            PriceFormatter.format(java.math.BigDecimal(35)).apply { showCurrency = true }.toString())
        val list = layOutTall(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        val row = (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { title in AppHost.texts(it) }
        assertTrue((list as RecyclerView).adapter.let { it as DaldeNexAdapter }.items.map { it.maxQuantity }.toString(), row != null)
        assertEquals(listOf(lacks, title), AppHost.texts(row!!))
        row.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(started.extras!!.getBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart"))
        val page = Robolectric.buildActivity(PromoteActivity::class.java, started).setup().get()
        assertTrue(page.supportFragmentManager.findFragmentById(app.resource.ViewIds.content_frame) is PromoteDetailFragment)
        StandInHosts.idleWhile(20_000) { title !in AppHost.texts(page.window.decorView) }
        assertTrue(AppHost.texts(page.window.decorView).toString(), title in AppHost.texts(page.window.decorView))
    }

    /** The list laid out tall enough for every row. */
    private fun layOutTall(list: ViewGroup): ViewGroup = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20_000)
    }
}
