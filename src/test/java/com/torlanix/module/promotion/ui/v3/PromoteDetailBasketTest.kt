package com.torlanix.module.promotion.ui.v3

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.StandInTest
import app.cart.item.SalePageItem
import app.evmevio.BasketItemListener
import app.navigator.AppNavigator
import app.resource.ViewIds
import backend.ShopBackend
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.torlanix.module.promotion.ui.v3.basket.BasketItemViewHolder
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import promotion.R
import start.AppHost
import app.api.continuation.WebApiClient
import app.helper.ShoppingCartCountHelper
import app.settings.AppConfig
import com.torlanix.ui.ProductBottomButton
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import resource.StringResources

/**
 * The promotion page's basket (EvmeVioLayout) calculates its lines with the promotion engine and starts with
 * the member's cart lines the promotion takes; a product's SKU chosen on the page (its SKU sheet) comes into the basket;
 * the basket's "add to cart" (beside "buy now", both on the screen) puts its lines in the member's cart; the basket
 * takes no more of a SKU than can be sold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromoteDetailBasketTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    /** The tea promotion opened from its link, as the app opens it, once its basket bar shows its condition. */
    private fun openPromotion(): PromoteDetailFragment {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 301, false) }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteDetailFragment
        StandInHosts.idleWhile { page.view?.findViewById<TextView>(R.id.basket_promotion_condition_title)?.text.isNullOrEmpty() }
        return page
    }

    /** The basket's lines: SKU and quantity. */
    private fun lines(basket: EvmeVioLayout) = basket.basketItemList.map { "${it.saleProductSKUId} x${it.qty}" }.sorted()

    /** The Oolong tea's sale page, as the promotion's product list hands it to the basket. */
    private fun oolongPage() = Gson().fromJson("""{"SalePageId":1001,"SalePageImageUrl":"//img/1001.jpg","Title":"Oolong Tea 500ml"}""", SalePage::class.java)

    /**
     * The demo member opens the tea promotion from its link: the basket holds the two Oolong singles (SKU 50011) of the
     * member's cart and offers no login; the Oolong card's add button opens its SKU sheet in the promotion's mode,
     * "Pack of 6" (50012) is chosen, the sheet closes and the basket holds the pack too; the basket's "add to cart" leaves
     * the member's cart (three pieces before) holding the basket's lines, the singles as they were and the pack added,
     * and says so, and the cart count the app shows follows.
     */
    @Test
    fun aSkuChosenOnThePageFillsTheBasketWhoseAddToCartPutsItInTheCart() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
        shadowOf(app).checkActivities(true)
        val page = openPromotion()
        val activity = page.requireActivity()
        val basket = page.promotionDetailView
        StandInHosts.idleWhile { lines(basket) != listOf("50011 x2") }
        // the member is offered no login; the toolbar names the promotion's kind
        assertEquals(View.GONE, basket.findViewById<TextView>(R.id.basket_promotion_login).visibility)
        assertEquals("Promotion", activity.title.toString())
        // the two teas meet the promotion: the bar shows its condition and the 10% saved on NT$60
        val condition = basket.findViewById<TextView>(R.id.basket_promotion_condition_title)
        StandInHosts.idleWhile { "Saved" !in condition.text.toString() }
        assertTrue(condition.text.toString(), condition.text.toString().startsWith("Buy any 2 teas and get 10% off Saved \$6.00"))

        val cards = page.mViewPagerAdapter.fragments.single().recyclerView
        StandInHosts.idleWhile { cards.adapter?.itemCount?.let { it < 2 } != false }
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 5_000)
        val oolong = (0 until cards.childCount).map(cards::getChildAt)
            .single { it.findViewById<TextView>(R.id.promote_salepage_title)?.text.toString() == "Oolong Tea 500ml" }
        oolong.findViewById<View>(R.id.promote_salepage_add_wording).performClick()
        StandInHosts.idleWhile { page.childFragmentManager.findFragmentByTag("TagSKU")?.view?.let { "Pack of 6" in AppHost.texts(it) } != true }
        val sheet = page.childFragmentManager.findFragmentByTag("TagSKU")!!.requireView()
        sheet.touchables.first { it is TextView && it.text == "Pack of 6" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<TextView>(ViewIds.layout_product_sku_confirm_btn).performClick()
        StandInHosts.idleWhile { lines(basket).size < 2 }
        assertEquals(null, page.childFragmentManager.findFragmentByTag("TagSKU"))
        assertEquals(listOf("50011 x2", "50012 x1"), lines(basket))

        val bottomBar = basket.findViewById<ProductBottomButton>(R.id.promotion_bottom_button_all)
        val addToCart = bottomBar.addShoppingCartButton
        assertEquals(app.getString(StringResources.btn_label_addtocart), addToCart.text.toString())
        // at phone size, the bottom bar shows both buttons on the screen beside the cart's icon
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 2400)
        for (button in listOf(addToCart, bottomBar.buyNowButton)) {
            val left = IntArray(2).also(button::getLocationInWindow)[0]
            assertTrue("${button.text} at $left, ${button.width} wide", button.width > 0 && left + button.width <= 1080)
        }
        ShadowToast.reset()
        addToCart.performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(app.getString(StringResources.add_cart_success), ShadowToast.getTextOfLatestToast())
        assertEquals("4", runBlocking { WebApiClient.webApiService.getShoppingCartItemCount(AppConfig.getMinAppVersion().toString()).body() })
        StandInHosts.idleWhile { ShoppingCartCountHelper.getCartItemCount().value != 4 }
        assertEquals(4, ShoppingCartCountHelper.getCartItemCount().value)
    }

    /** More packs than the shop can sell (20 Oolong six-packs left): the basket takes only what is left and tells its caller the limit. */
    @Test
    fun theBasketTakesNoMoreThanTheSellingLimit() {
        val page = openPromotion()
        // the page's refresh has set the basket to the guest's (empty) cart lines (setBasketItems hides the switch bar),
        // which would otherwise empty it after the add below
        StandInHosts.idleWhile { page.promotionDetailView.findViewById<View>(R.id.basket_switch_layout).alpha != 0f }
        var limit = 0
        page.promotionDetailView.addSkuToBasket(
            SalePageItem(oolongPage(), 0, "", DiscountPrice(BigDecimal(168), BigDecimal(180))), 50012, 25, "Pack of 6", BigDecimal(168),
            false, "Oolong Tea 500ml", "", null, null, null, object : BasketItemListener { override fun onReachMaxQty(maxQty: Int) { limit = maxQty } }
        )
        val rows = page.promotionDetailView.findViewById<RecyclerView>(R.id.basket_item_recycler_view)
        StandInHosts.idleWhile { rows.findViewHolderForAdapterPosition(0) == null }

        assertEquals(20, limit)
        assertEquals("20", (rows.findViewHolderForAdapterPosition(0) as BasketItemViewHolder).qtyText.text.toString())
    }

    /** A selling SKU added again (one more Oolong single, two already in the member's basket): the basket adds the unit and holds three. */
    @Test
    fun aSellingSkuAddedAgainAddsItsUnits() {
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val page = openPromotion()
        val basket = page.promotionDetailView
        StandInHosts.idleWhile { lines(basket) != listOf("50011 x2") }
        StandInHosts.idleWhile { "Saved" !in basket.findViewById<TextView>(R.id.basket_promotion_condition_title).text.toString() }
        basket.addSkuToBasket(
            SalePageItem(oolongPage(), 0, "", DiscountPrice(BigDecimal(30), BigDecimal(30))), 50011, 1, "", BigDecimal(30),
            true, "Oolong Tea 500ml", "", null, null, null, object : BasketItemListener { override fun onReachMaxQty(maxQty: Int) {} }
        )
        StandInHosts.idleWhile { lines(basket) == listOf("50011 x2") }

        assertEquals(listOf("50011 x3"), lines(basket))
    }
}
