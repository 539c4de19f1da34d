package com.torlanix.module.promotion.ui.v3

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.PromotionItemData
import app.promotion.PromoteSalePageCallback
import app.promotion.PromoteSalePageObserver
import app.promotion.holder.PromotionRulesViewHolder
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.v2.PromotionV2
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import java.math.BigDecimal
import java.time.Duration
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.WebApiClient
import app.navigator.AppNavigator
import app.settings.AppConfig
import app.resource.ViewIds
import app.resources.StringIds
import backend.ShopBackend
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.module.promotion.ui.v1.PromoteFreeGiftDetailActivity
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader
import com.torlanix.product.ProductPageActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import promotion.routing.BasketStringRes
import resource.StringResources
import start.AppHost
import com.garravio.sdk.wallet.standInDataWith

/**
 * A promotion engine's link (AppNavigator.showNewPromotionPage, as the product page opens it) starts
 * PromoteActivity, whose detail page shows the promotion's name, its top text, its rules and its products, from the
 * backend (PromoteDetailPresenter); a free
 * gift's link (openPromotionFreeGiftDetail, the product page's gift row) starts the free gift's page; a promotion's
 * link from before the promotion engine (AppNavigator.showPromotionPage) shows PromoteActivityDetailFragmentV2. A
 * promotion's rules open its detail info (PromotionDetailInfoActivity); an older promotion's rules row, its info
 * (PromoteInfoActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromoteDetailFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePromotionsLinkShowsItsHeadAndProductsAndItsRulesOpenItsDetailInfo() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val page = openedPage(302)

        // the shop's "spend 200" promotion: its period (December 2026 to January 2037: more than a day left, no countdown) and
        // its rule of two reach steps
        val texts = AppHost.texts(page.content)
        assertEquals(
            listOf("Spend 200, save 20", "The whole shop", "Spend NT\$200, save NT\$20\nSpend NT\$400, save NT\$40"),
            texts.filterIndexed { i, _ -> i != 2 }
        )
        assertTrue(texts[2], texts[2].matches(Regex("2026/1[12]/\\d\\d \\d\\d:\\d\\d - 2037/0[12]/\\d\\d \\d\\d:\\d\\d")))
        // the whole shop's products, two cards a row under the head (PromoteTelreMexFragment)
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml", "Cold Brew Coffee", "Sea Salt Crackers"), cardTitles(page))

        // the rules tapped (PromotionDataLambda): the promotion's detail info, loaded again for its id
        val rules = ArrayList<View>().also { page.content.findViewsWithText(it, texts[3], View.FIND_VIEWS_WITH_TEXT) }
        (rules.single().parent as View).performClick()
        val link = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(PromotionDetailInfoActivity::class.java.name, page.requireActivity().packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val info = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, link).setup().get()
        StandInHosts.idleWhile { AppHost.texts(info.content).isEmpty() }
        assertEquals(listOf("Spend 200, save 20", texts[2], "Spend NT\$200, save NT\$20", "Spend NT\$400, save NT\$40"), AppHost.texts(info.content))
    }

    /** A gift promotion by pieces (311 changed: buy 2 pieces, pick a gift), from its link, for the demo member with a coffee
     *  (one of its products) in the cart: its gift step names the pieces it takes and shows its first gift's picture (the
     *  crackers', sale page 2001), a second gift's shadow and a choose button with its word (sized to it); its products (its
     *  salePageIds) show with no data error, and its basket holds the member's coffee (matched-cart-salepages) and its bar
     *  says what it still takes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGiftByPiecesPromotionsStepNamesItsPieces() {
        backend.stop()
        val data = standInDataWith("promotions-content.json", "\"FreeGiftByReachPrice\"", "\"DiscountReachPieceWithFreeGift\"")
        data.resolve("promotions-content.json").toFile().let { it.writeText(it.readText().replace("\"reachPrice\": 100,", "\"reachPiece\": 2,")) }
        data.resolve("members.json").toFile().let { it.writeText(it.readText().replace("{\"skuId\": 60011, \"qty\": 1}", "{\"skuId\": 50031, \"qty\": 1}")) }
        backend = AppHost.openSignedIn(data)
        val page = openedPage(311)
        val rule = page.getString(app.resources.R.string.promotion_detail_rules_gift_reach_piece, "2")
        val shown = { AppHost.texts(page.requireActivity().window.decorView) }
        StandInHosts.idleWhile(20_000) { rule !in shown() }
        assertTrue(shown().toString(), rule in shown())
        StandInHosts.idleWhile { cardTitles(page, 1).isEmpty() }
        assertEquals(listOf("Cold Brew Coffee"), cardTitles(page, 1))
        // (the basket is made once the promotion's groups are bound)
        val basket = { runCatching { page.getBasketData().getBasketItemList().map { it.salePageId } }.getOrDefault(emptyList()) }
        val error = page.getString(StringIds.data_error)
        StandInHosts.idleWhile(20_000) { !ShadowToast.showedToast(error) && basket().isEmpty() }
        assertFalse(ShadowToast.showedToast(error))
        assertEquals(listOf(1003L), basket())
        StandInHosts.idleWhile { "Add 1 more" !in shown() }
        assertTrue(shown().toString(), "Add 1 more" in shown())

        val step = page.content.findViewById<View>(promotion.routing.R.id.gift_promotion_gift_choose_button).parent as View
        step.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val choose = step.findViewById<TextView>(promotion.routing.R.id.gift_promotion_gift_choose_button)
        assertEquals(page.getString(app.resources.R.string.promotion_detail_gift_choose), choose.text.toString())
        assertTrue(choose.measuredWidth.toString(), choose.measuredWidth < 1080)
        assertEquals(View.VISIBLE, step.findViewById<View>(promotion.routing.R.id.gift_promotion_image_shadow).visibility)
        // the crackers' picture, loaded by Picasso from the stand-in (handed on after its batch delay: the clock is moved on)
        val crackers = data.resolve("img/2001.jpg").toFile().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        fun picture() = (step.findViewById<ImageView>(promotion.routing.R.id.gift_promotion_image).drawable as? BitmapDrawable)?.bitmap
        StandInHosts.idleWhile(20_000) { AppHost.settle(Duration.ofMillis(100)); picture()?.sameAs(crackers) != true }
        assertTrue(picture().toString(), picture()?.sameAs(crackers) == true)
    }

    /** The titles of the promotion's product cards, once its list has [least] items. */
    private fun cardTitles(page: PromoteDetailFragment, least: Int = 4): List<String> {
        val list = page.mViewPagerAdapter.fragments.single().recyclerView
        StandInHosts.idleWhile { list.adapter?.itemCount?.let { it < least } != false }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(BasketStringRes.promote_salepage_title)?.text?.toString() }
    }

    /** A promotion link with an id the shop does not know: the failed load (setupDataCoroutine's ErrorHandler) says data error. */
    @Test
    fun anUnknownPromotionsLinkSaysDataError() {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 399, false) }
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }

        assertEquals(activity.getString(StringIds.data_error), ShadowToast.getTextOfLatestToast())
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteDetailFragment
        assertEquals(emptyList<String>(), AppHost.texts(page.content))
    }

    /** The promotion's page started from its link, once its detail has loaded. */
    private fun openedPage(id: Int): PromoteDetailFragment {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, id, false) }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteDetailFragment
        StandInHosts.idleWhile { AppHost.texts(page.content).isEmpty() }
        return page
    }

    /** The tea promotion's two notices show one after another: the first's OK (MessageQueueDialogClickListener) shows the next. */
    @Test
    fun thePromotionsNoticesShowOneAfterAnother() {
        openedPage(301)

        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The discount is taken off in the cart", first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Not combined with other tea offers", second.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(first.isShowing)
    }

    /** Opened from the cart, the page's toolbar shows a back arrow (PromoteNavigationClickListener) that leaves it. */
    @Test
    fun fromTheCartTheToolbarsBackArrowLeavesThePromotion() {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showNewPromotionPage(it, 302, true) }
        val toolbar = activity.findViewById<Toolbar>(ViewIds.toolbar)
        val back = (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }

        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFreeGiftsLinkShowsItsTitleDescriptionAndPictures() {
        val page = AppHost.openLink<PromoteFreeGiftDetailActivity> { AppNavigator.openPromotionFreeGiftDetail(1901, it) }
        StandInHosts.idleWhile { page.titleText.text.isEmpty() }

        // the tumbler given with the tea promotion: its description a line a point (the blank line left out), two pictures
        assertEquals("Glass Tea Tumbler (gift)", page.titleText.text.toString())
        assertEquals(
            listOf("\u2022 Given with two teas of the December tea promotion", "\u2022 350 ml, heat-resistant glass", "\u2022 While stocks last"),
            AppHost.texts(page.descriptionLayout)
        )
        assertEquals("1/2", page.indicatorText.text.toString())
    }

    /** A promotion from before the engine: its header (title, period and detail, rules) over its products' cells
     *  (PromoteItemView: title, price, the suggested price above it, add to cart); a product's cell opens its page. */
    @Test
    fun anOlderPromotionsLinkShowsItsHeaderAndProducts() {
        val page = olderPage(201) { it.promotionList.childCount < 4 }
        val activity = page.requireActivity() as PromoteActivity

        val texts = AppHost.texts(page.promotionList)
        assertEquals("Promotion", activity.supportActionBar?.title.toString())
        assertEquals("Snack week: 5% off", texts[0])
        assertTrue(texts[1], texts[1].matches(Regex("2026/1[12]/\\d\\d \\d\\d:\\d\\d - 203[67]/\\d\\d/\\d\\d \\d\\d:\\d\\d\nGuests and members alike")))
        assertEquals(listOf("\u2022 Spend \$100.00 on the listed products, get 5% off", "Products in this promotion",
            "Sea Salt Crackers", "45.00", "50.00", "Add to cart", "Cold Brew Coffee", "65.00", "80.00", "Add to cart"), texts.drop(2))

        page.promotionList.getChildAt(3).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, activity.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }

    /** A signed-in member's tap on a one-SKU product's add to cart in its cell (PromoteItemView's AddShoppingCartButton)
     *  puts the product in the member's cart and says so. */
    @Test
    fun anOlderPromotionsCellPutsItsProductInTheCart() {
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
        val page = olderPage(201) { it.promotionList.childCount < 4 }
        val crackers = (0 until page.promotionList.childCount).map(page.promotionList::getChildAt)
            .single { AppHost.texts(it).firstOrNull() == "Sea Salt Crackers" }

        crackers.findViewById<View>(BasketStringRes.promotion_item_add_shopping_cart).performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }

        assertEquals(page.getString(StringResources.add_cart_success), ShadowToast.getTextOfLatestToast())
        // the demo member's cart held three pieces, one box of crackers among them
        assertEquals("4", runBlocking { WebApiClient.webApiService.getShoppingCartItemCount(AppConfig.getMinAppVersion().toString()).body() })
    }

    /** The same tap with the shop out of reach is answered with a dialog instead of taking the app down. */
    @Test
    fun anOlderPromotionsCellAnswersTheTapWithTheShopOutOfReach() {
        AppHost.prepareDevice()
        AppHost.signInDemoMember()
        val page = olderPage(201) { it.promotionList.childCount < 4 }
        val crackers = (0 until page.promotionList.childCount).map(page.promotionList::getChildAt)
            .single { AppHost.texts(it).firstOrNull() == "Sea Salt Crackers" }
        val before = ShadowDialog.getLatestDialog()
        backend.stop()

        crackers.findViewById<View>(BasketStringRes.promotion_item_add_shopping_cart).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() === before }

        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    /** An older promotion the engine now runs hands on to the engine's page (its PromotionEngineId) and closes. */
    @Test
    fun anOlderPromotionTheEngineRunsOpensTheEnginesPage() {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showPromotionPage(it, 202, false) }
        StandInHosts.idleWhile { !activity.isFinishing }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, activity.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        assertEquals(301, opened.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }

    /** An older promotion's page from its link (AppNavigator.showPromotionPage), once [loading] no longer holds. */
    private fun olderPage(id: Int, loading: (PromoteActivityDetailFragmentV2) -> Boolean): PromoteActivityDetailFragmentV2 {
        val activity = AppHost.openLink<PromoteActivity> { AppNavigator.showPromotionPage(it, id, false) }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromoteActivityDetailFragmentV2
        StandInHosts.idleWhile { loading(page) }
        return page
    }

    /** An older free-gift promotion: its header (PromotionDetailFreeGiftHeader) shows its notes and its gifts, the sold-out
     *  one last; a gift tapped opens the gift's page. */
    @Test
    fun anOlderFreeGiftPromotionShowsItsNotesAndGifts() {
        val page = olderPage(203) { (it.promotionList.getChildAt(0) as? PromotionDetailFreeGiftHeader)?.findViewById<GridView>(BasketStringRes.promotion_detail_freegift_header_grid)?.childCount != 2 }
        val header = page.promotionList.getChildAt(0) as PromotionDetailFreeGiftHeader
        val texts = AppHost.texts(header)
        assertEquals("Tea time: spend NT\$300, get a gift", texts[0])
        assertEquals(listOf("Spend \$300.00 on the listed teas\nWhile stocks last", "Glass Tea Tumbler (gift)", "Tea Sampler Tin (gift)"), texts.drop(2))

        val gifts = header.findViewById<GridView>(BasketStringRes.promotion_detail_freegift_header_grid)
        gifts.performItemClick(gifts.getChildAt(0), 0, 0)
        val opened = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(PromoteFreeGiftDetailActivity::class.java.name, page.requireActivity().packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }

    /** The rules row of an older promotion's list (PromotionAdapter's rules row, in the v2 page's list: nothing in the app
     *  shows that page, so the row is made here on it): its detail text (PromotionInfoClickListener) opens the promotion's
     *  info, with its name, its period and its conditions. */
    @Test
    fun anOlderPromotionsRulesRowOpensItsInfo() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val promotion = PromotionV2Data(
            name = "Spend 200, save 20", typeDef = "TotalPrice", discountTypeDef = "DiscountPrice",
            conditionList = listOf(PromotionV2Data.Condition(totalPrice = BigDecimal(200), discountPrice = BigDecimal(20))),
            startDateTime = TorlanixDate("", "1796083200000", "0"), endDateTime = TorlanixDate("", "2117059199000", "0"),
        )
        val info = AppHost.openLink<PromoteInfoActivity> { activity ->
            val page = com.torlanix.module.promotion.ui.v2.PromoteDetailFragment()
            activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
            page.adapter.listener = PromoteSalePageCallback(PromoteSalePageObserver(page))
            val row = page.adapter.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 1) as PromotionRulesViewHolder
            row.bind(0, PromotionItemData(PromotionV2(promotion)))
            row.detailInfoText.performClick()
        }

        val texts = AppHost.texts(info.content)
        assertEquals(listOf("Spend 200, save 20", "Spend \$200.00, save \$20.00"), texts.filterIndexed { i, _ -> i != 1 })
        assertTrue(texts[1], texts[1].matches(Regex("2026/1[12]/\\d\\d \\d\\d:\\d\\d - 2037/0[12]/\\d\\d \\d\\d:\\d\\d")))
    }
}
