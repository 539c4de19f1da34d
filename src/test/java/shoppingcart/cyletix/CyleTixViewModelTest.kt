package shoppingcart.cyletix

import api.ApiClient
import app.api.StandInHosts
import app.api.StandInTest
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.errorhandling.DisposableBag
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.ShoppingCartApi
import app.shoppingcart.service.ShoppingCartServerConfig
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shoppingcart.giftselector.CyleTixRepo
import start.AppHost
import stockstatus.SoldOutStatus
import v4.PriceFormatter

/**
 * Job 25 (pick gifts in the cart): the gift picker of a cart promotion the cart reached lists the promotion's
 * gifts step by step, with their stock, the sold-out one marked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CyleTixViewModelTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppContextHolder.application = app
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
        PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app))
        AppHost.signInDemoMember()
        shoppingCartComponent = PairHolder(ShoppingCartServerConfig(), ShoppingCartApi())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePickerListsTheReachedPromotionsGifts() {
        val app = RuntimeEnvironment.getApplication()
        val cart = shoppingCartComponent as PairHolder
        // two cold brews (NT$130) reach step A (NT$100) of gift promotion 311; the cart has loaded
        runBlocking { ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), 1003, 50031, 2)) }
        cart.secondary.launchCartDialog(app, DisposableBag(), null, null)
        StandInHosts.idleWhile { cart.primary.getCartId().isEmpty() }

        val viewModel = CyleTixViewModel(CyleTixRepo(app, 311).apply { shoppingCartDataManager = cart.primary })
        viewModel.fetch()
        StandInHosts.idleWhile { viewModel.isLoading.value }

        val catalog = viewModel.giftCatalogInfo.value!!
        assertEquals("Coffee: spend NT$100, pick a gift", catalog.title)
        assertEquals(1, catalog.maxCount)
        val step = catalog.steps.single()
        assertEquals("A", step.promotionTag)
        // the gift with stock first, the sold-out green tea after it with its badge
        assertEquals(listOf("Sea Salt Crackers" to 60, "Green Tea 500ml" to 0), step.telreMex.map { it.salePageTitle to it.canSelectQty })
        assertEquals(listOf(false, true), step.telreMex.map { it.badgeInfo.visible })
        assertEquals(SoldOutStatus.Partial, step.soldOutStatus)
    }
}
