package productcard3

import android.view.View
import app.api.StandInHosts
import app.resource.UserPreferences
import app.resources.R
import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import app.settings.AppConfig
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.productcard.view.ProductCardListView
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import product.card2.ProductCardView
import start.AppHost
import start.SignedInTest

/**
 * Add to cart from a product card: on a category's list, opened by its route as a category link opens it and
 * switched to its list mode, the demo member's tap on a list card's cart button puts a one-SKU page (Snacks: Sea Salt
 * Crackers, 2001) in the cart and says so, and the card's heart saves it to the member's favourites; the grid card's cart
 * button of a page with several SKUs (Tea: Oolong Tea 500ml, 1001) opens the SKU sheet with its SKUs, and the grid card of a
 * sold-out page (Green Tea 500ml, 1002) shows the sold-out cover text over its picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductCardAddToCartTest : SignedInTest() {

    @Before
    fun prepare() {
        AppHost.prepareDevice()
        UserPreferences().putString("com.login.member.member.code", "0912345678")
    }

    @Test
    fun aListCardsCartButtonAddsItsProductAndItsHeartSavesIt() {
        val crackers = card(openCategory(20).also { it.radioBanner.getChildAt(2).performClick() }, "Sea Salt Crackers")
        assertTrue(crackers is ProductCardListView)
        val before = AppHost.itemsInCart()
        crackers.addShoppingCartButton.performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, AppHost.itemsInCart())

        ShadowToast.reset()
        crackers.favoriteButton.performClick()
        StandInHosts.idleWhile { ShadowToast.getLatestToast() == null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_favorite_add_success), ShadowToast.getTextOfLatestToast())
        assertTrue(2001 in AppHost.favourites())
        assertTrue(crackers.favoriteButton.isChecked)

        val page = openCategory(11)
        val oolong = card(page, "Oolong Tea 500ml")
        // the sold-out Green Tea's grid card shows the sold-out cover over its picture
        val greenTea = (0 until page.recyclerView.childCount).map(page.recyclerView::getChildAt).single { "Green Tea 500ml" in AppHost.texts(it) }
        assertTrue(AppHost.texts(greenTea).toString(), RuntimeEnvironment.getApplication().getString(R.string.salepage_sold_out_no_restock) in AppHost.texts(greenTea))
        oolong.addShoppingCartButton.performClick()
        val manager = page.requireActivity().supportFragmentManager
        StandInHosts.idleWhile(20_000) { manager.findFragmentByTag("SkuFragment")?.view?.let { "Pack of 6" in AppHost.texts(it) } != true }
        assertTrue(AppHost.texts(manager.findFragmentByTag("SkuFragment")!!.requireView()).containsAll(listOf("Single", "Pack of 6")))
    }

    /** The category's product list opened by its route, as a category link opens it. */
    private fun openCategory(categoryId: Int): TelreMexFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        contentRedirectRouteFull(telreMexFragmentName(), telreMexBundleFull(categoryId)).navigate(app, null)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
    }

    /** The list's card of [title], once the list shows it (laid out tall enough for all). */
    private fun card(page: TelreMexFragment, title: String): ProductCardView {
        val list = page.recyclerView
        val cards = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5_000)
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it is ProductCardView && title in AppHost.texts(it) }.map { it as ProductCardView }
        }
        StandInHosts.idleWhile(20_000) { cards().none { it.addShoppingCartButton.visibility == View.VISIBLE } }
        return cards().single()
    }
}
