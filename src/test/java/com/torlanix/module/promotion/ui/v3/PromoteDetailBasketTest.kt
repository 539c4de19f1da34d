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
import com.torlanix.module.promotion.ui.v3.basket.BasketItemViewHolder
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * Job 13: the promotion page's basket (EvmeVioLayout) calculates its lines with the promotion engine: empty, the bar
 * shows the promotion's condition and what is missing; a product's SKU chosen on the page (its SKU sheet) comes into the
 * basket, which asks for one more; the basket takes no more of a SKU than can be sold.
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

    /**
     * A guest opens the tea promotion from its link: the basket asks for two teas and offers the login; the Oolong card's
     * add button opens its SKU sheet in the promotion's mode, "Single" is chosen, the sheet closes and the basket holds
     * one Oolong and asks for one more.
     */
    @Test
    fun aProductsSkuChosenOnThePageFillsTheBasket() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 301, false) }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteDetailFragment
        StandInHosts.idleWhile { page.view?.findViewById<TextView>(R.id.basket_promotion_condition_title)?.text.isNullOrEmpty() }
        val basket = page.promotionDetailView
        // a guest is offered the login for the member price; the toolbar names the promotion's kind
        assertEquals(View.VISIBLE, basket.findViewById<TextView>(R.id.basket_promotion_login).visibility)
        assertEquals("Promotion", activity.title.toString())
        val condition = basket.findViewById<TextView>(R.id.basket_promotion_condition_title)
        val recommend = basket.findViewById<TextView>(R.id.basket_promotion_recommend_title)
        assertEquals("Buy any 2 teas and get 10% off", condition.text.toString())
        assertEquals("Add 2 more", recommend.text.toString())

        val cards = page.mViewPagerAdapter.fragments.single().recyclerView
        StandInHosts.idleWhile { cards.adapter?.itemCount?.let { it < 2 } != false }
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 5_000)
        val oolong = (0 until cards.childCount).map(cards::getChildAt)
            .single { it.findViewById<TextView>(R.id.promote_salepage_title)?.text.toString() == "Oolong Tea 500ml" }
        oolong.findViewById<View>(R.id.promote_salepage_add_wording).performClick()
        StandInHosts.idleWhile { page.childFragmentManager.findFragmentByTag("TagSKU")?.view?.let { "Single" in AppHost.texts(it) } != true }
        val sheet = page.childFragmentManager.findFragmentByTag("TagSKU")!!.requireView()
        sheet.touchables.first { it is TextView && it.text == "Single" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<TextView>(ViewIds.layout_product_sku_confirm_btn).performClick()

        val rows = basket.findViewById<RecyclerView>(R.id.basket_item_recycler_view)
        StandInHosts.idleWhile { rows.findViewHolderForAdapterPosition(0) == null || recommend.text.toString() != "Add 1 more" }
        assertEquals(null, page.childFragmentManager.findFragmentByTag("TagSKU"))
        val row = rows.findViewHolderForAdapterPosition(0) as BasketItemViewHolder
        assertEquals(listOf("Oolong Tea 500ml", "1"), listOf(row.titleText.text.toString(), row.qtyText.text.toString()))
        assertEquals("Add 1 more", recommend.text.toString())
    }

    /** More packs than the shop can sell (20 Oolong six-packs left): the basket takes only what is left and tells its caller the limit. */
    @Test
    fun theBasketTakesNoMoreThanTheSellingLimit() {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 301, false) }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteDetailFragment
        StandInHosts.idleWhile { page.view?.findViewById<TextView>(R.id.basket_promotion_condition_title)?.text.isNullOrEmpty() }
        val salePage = Gson().fromJson("""{"SalePageId":1001,"SalePageImageUrl":"//img/1001.jpg","Title":"Oolong Tea 500ml"}""", SalePage::class.java)
        var limit = 0
        page.promotionDetailView.addSkuToBasket(
            SalePageItem(salePage, 0, "", DiscountPrice(BigDecimal(168), BigDecimal(180))), 50012, 25, "Pack of 6", BigDecimal(168),
            false, "Oolong Tea 500ml", "", null, null, null, object : BasketItemListener { override fun onReachMaxQty(maxQty: Int) { limit = maxQty } }
        )
        val rows = page.promotionDetailView.findViewById<RecyclerView>(R.id.basket_item_recycler_view)
        StandInHosts.idleWhile { rows.findViewHolderForAdapterPosition(0) == null }

        assertEquals(20, limit)
        assertEquals("20", (rows.findViewHolderForAdapterPosition(0) as BasketItemViewHolder).qtyText.text.toString())
    }
}
