/*
 * Drives ProductCardView in a plain AppCompatActivity against the backend that open returns, then
 * checks the toast shown and the backend's cart count or favourites after each tap. openCard
 * builds the card from a ProductCardEntity with both buttons visible. Each test taps, then runs
 * the main looper through StandInHosts.idleWhile until a toast appears or the SKU sheet shows its
 * SKUs, then asks AppHost for the backend's state. Cart counts are compared with the count read
 * before the tap, so items already in the cart do not affect the result.
 */
package productcard2

import androidx.appcompat.app.AppCompatActivity
import app.api.StandInHosts
import start.SignedInTest
import app.cms.view.PageType
import app.miredor.ProductCardEntity
import app.resource.UserPreferences
import app.resources.R
import app.settings.AppConfig
import backend.ShopBackend
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import start.AppHost

/**
 * Add to cart from a product card: the CMS grid card of a one-SKU sale page (2001, Sea Salt
 * Crackers) puts the page in the signed-in member's cart when its cart button is tapped, and says so.
 * A card of a page with several SKUs (1003, Cold Brew Coffee) opens the SKU sheet with its SKUs instead; the SKU
 * chosen there goes to the cart in the quantity set, the sheet says so and closes; its confirm with no SKU chosen
 * asks for one and adds nothing.
 * Favourites: its heart puts the page on the member's favourites, a second tap takes it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductCardViewAddToCartTest : SignedInTest() {
    /**
     * Uses AppHost.openProductCard, which sets up the context holder, Firebase, the manifest's
     * providers, the CMS and colour preferences, the backend and the price formatter without
     * running NyApp's start.
     */
    override fun open(): ShopBackend = AppHost.openProductCard()

    @Before
    fun startApp() {
        // Runs before each test, so the preference is in place before any card is built in the
        // test body.
        UserPreferences().putString("com.login.member.member.code", "0912345678")
    }

    @Test
    fun theCartButtonPutsAOneSkuPageInTheCart() {
        val card = openCard()

        val before = AppHost.itemsInCart()
        card.addToShoppingCartButton.performClick()
        // The add request is asynchronous; the toast is the signal that it has finished, so the
        // count is read only after the toast appears.
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }

        assertEquals(card.context.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, AppHost.itemsInCart())
    }

    @Test
    fun aSkuChosenInTheSheetGoesToTheCartInTheChosenQuantity() {
        val card = openCard(1003, "Cold Brew Coffee")
        val before = AppHost.itemsInCart()
        card.addToShoppingCartButton.performClick()
        val manager = (card.context as AppCompatActivity).supportFragmentManager
        // The sheet's fragment can exist before its SKUs load, so the wait lasts until its view
        // shows "Latte"; the `!= true` also covers a missing fragment or view.
        StandInHosts.idleWhile { manager.findFragmentByTag("TagSKU")?.view?.let { "Latte" in AppHost.texts(it) } != true }
        val sheet = manager.findFragmentByTag("TagSKU")!!.requireView()
        assertTrue("the sheet shows the SKUs", AppHost.texts(sheet).containsAll(listOf("Black", "Latte")))

        // Matches on exact text among touchable TextViews and throws if none is found, which fails
        // the test.
        fun tap(text: String) = sheet.touchables.first { it is android.widget.TextView && it.text == text }.performClick()
        tap("Latte")
        // One plus tap takes the quantity from 1 to 2, which is why the cart count is expected to
        // grow by 2.
        sheet.findViewById<android.view.View>(app.resource.ViewIds.addcart_btn_qty_plus).performClick()
        // Lets the quantity change be applied before confirm is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        sheet.findViewById<android.view.View>(app.resource.ViewIds.layout_product_sku_confirm_btn).performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }

        assertEquals(card.context.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
        assertEquals(before + 2, AppHost.itemsInCart())
        // The sheet is dismissed asynchronously after the add, so the test waits for its fragment
        // to go before asserting it is gone.
        StandInHosts.idleWhile { manager.findFragmentByTag("TagSKU") != null }
        assertEquals("the sheet closes", null, manager.findFragmentByTag("TagSKU"))
    }

    @Test
    fun theSheetsConfirmWithNoSkuChosenAsksForOneAndAddsNothing() {
        val card = openCard(1003, "Cold Brew Coffee")
        val before = AppHost.itemsInCart()
        card.addToShoppingCartButton.performClick()
        val manager = (card.context as AppCompatActivity).supportFragmentManager
        StandInHosts.idleWhile { manager.findFragmentByTag("TagSKU")?.view?.let { "Latte" in AppHost.texts(it) } != true }
        // Clears the earlier toasts so the latest toast can only come from the confirm tap.
        ShadowToast.reset()
        manager.findFragmentByTag("TagSKU")!!.requireView()
            .findViewById<android.view.View>(app.resource.ViewIds.layout_product_sku_confirm_btn).performClick()
        // The test expects the prompt after a single idle of the main looper, without waiting on
        // the backend.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        assertEquals(card.context.getString(R.string.add_cart_choose_correct_prop_and_qty), ShadowToast.getTextOfLatestToast())
        assertEquals(before, AppHost.itemsInCart())
    }

    @Test
    fun theHeartPutsThePageOnTheFavouritesAndASecondTapTakesItOff() {
        val card = openCard()
        card.addToFavButton.performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(card.context.getString(R.string.toast_favorite_add_success), ShadowToast.getTextOfLatestToast())
        // Reads the favourites back from the backend instead of relying on the toast alone.
        assertTrue(2001 in AppHost.favourites())

        // Without this reset, the wait below would see the first tap's toast and return at once.
        ShadowToast.reset()
        card.addToFavButton.performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(card.context.getString(R.string.toast_favorite_cancel), ShadowToast.getTextOfLatestToast())
        assertFalse(2001 in AppHost.favourites())
    }

    /**
     * The defaults give the one-SKU page 2001; passing 1003 gives the page with several SKUs.
     */
    private fun openCard(salePageId: Int = 2001, title: String = "Sea Salt Crackers"): ProductCardView {
        // setup takes the activity through create, start and resume, so the card is in a live
        // window when it is tapped.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ProductCardView(activity, PageType.MainPage)
        activity.setContentView(card)
        // Empty picture URLs keep image loading out of the test; both buttons are made visible
        // because the tests tap them.
        card.setupCmsProduct(ProductCardEntity(salePageId = salePageId, title = title, multiplePicUrls = emptyList(),
            singlePicUrl = "", price = BigDecimal(45), suggestPrice = BigDecimal(50), isSoldOut = false,
            isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true))
        return card
    }
}
