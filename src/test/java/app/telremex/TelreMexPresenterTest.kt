package app.telremex

import app.api.StandInHosts
import app.api.StandInTest
import app.link.ShareTextBuilder
import app.miredor.ProductCardEntity
import app.productcard.ProductCardConfig
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.salepage.SalePage
import app.salepage.ui.ProductEntityStore
import app.salepage.ui.RecommendProductAWrapper
import app.salepage.ui.RecommendProductBWrapper
import app.salepage.ui.SalePageOrder
import backend.ShopBackend
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shop.category.promotion.ShopCategoryPromotion

/**
 * Browse a category's products: the category list's presenter loads the category's first
 * page from the backend and hands its view the category's name and one card per sale page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class TelreMexPresenterTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // as NyApp's start does (the price filter reads the shopper's currency through it)
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        // The environment is set before the backend starts and before the presenter is built.
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
    }

    /**
     * The backend is stopped after each test.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aCategoryShowsItsSalePages() {
        val context = RuntimeEnvironment.getApplication()
        val view = ListView()
        // The repo bundles the card config and both recommend repos, and the entity store is
        // created new for this test.
        val presenter = TelreMexPresenter(
            view, 1, 11, null, null,
            TelreMexRepo(ProductCardConfig(context), TelreMexRecommendARepo(context, 11), TelreMexRecommendBRepo(context)),
            ProductEntityStore(),
        )
        // Under Robolectric, Dispatchers.Main runs on the main looper, which the wait below keeps
        // idling; the separate Job gives the presenter its own scope.
        presenter.scope = CoroutineScope(Dispatchers.Main + Job())
        presenter.pendingFlag = false

        presenter.loadTelreMex()
        // showLayout and hideLoading may come in either order, so the wait runs until both have
        // happened.
        StandInHosts.idleWhile { view.cards == null || !view.loadingHidden }

        assertEquals("Tea", view.categoryName)
        val cards = view.cards
        assertNotNull("the list got no page", cards)
        // Titles are sorted, so the order the backend returns them in does not matter.
        assertEquals(listOf("Green Tea 500ml", "Oolong Tea 500ml"), cards!!.map { it.title }.sorted())
    }

    /** What the category screen was told to show. */
    private class ListView : TelreMexView {
        /**
         * Stays null until showDialog is called.
         */
        var categoryName: String? = null
        /**
         * Null means showLayout was never called; an empty list would mean a page with no cards.
         */
        var cards: List<ProductCardEntity>? = null
        var loadingHidden = false

        override fun showDialog(shopCategoryName: String, status: String, listMode: String) {
            categoryName = shopCategoryName
        }

        override fun showLayout(
            clpProductListBannerData: LayoutTemplateData?,
            productCard: List<ProductCardEntity>,
            recommendAState: RecommendProductAWrapper?
        ) {
            cards = productCard
        }

        override fun hideLoading() {
            loadingHidden = true
        }

        /**
         * The remaining callbacks are not checked by the test, so they are left empty.
         */
        override fun showLoading() {}
        override fun showFilter(option: RecommendProductBWrapper) {}
        override fun showSortOptions(item: RecommendProductAWrapper) {}
        override fun showBanners(banners: List<ShopCategoryPromotion>) {}
        override fun showSmartTags(smartTags: List<Android_smartTagDataQuery.Tag>?) {}
        override fun showProductList(telreMex: ArrayList<SalePage>) {}
        override fun appendProducts(itemCount: Int, products: ArrayList<SalePage>) {}
        override fun updateItemCount(itemCount: Int, items: List<SalePage>) {}
        override fun setWishlistState(in_stock: Int, productTag: Boolean) {}
        override fun showPageState(pageType: SalePageOrder?, isCurator: Boolean) {}
        override fun onTrackingEvent(data: ShareTextBuilder) {}
        override fun showError(message: String) {}
        override fun applyPriceFilter(startPrice: String, endPrice: String, tempStartPrice: Double?, tempEndPrice: Double?, currencyDisplayText: String) {}
    }
}
