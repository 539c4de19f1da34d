package productcard3

import app.api.StandInHosts
import app.api.StandInTest
import app.miredor.ProductCardEntity
import app.productcard.MemoryEntityStore
import backend.ShopBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import product.card.AddToCartResult

/**
 * Job 18 (add to cart from a product card): the card's cart button on a sale page with several SKUs
 * loads the page's info from the backend and asks for the SKU sheet with that page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductCardAddToCartTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aCardOfAPageWithSeveralSkusOpensTheSkuSheet() {
        val cards = MemoryEntityStore()
        cards.putEntity(0, ProductCardEntity(salePageId = 1001, title = "Oolong Tea 500ml", multiplePicUrls = emptyList(),
            singlePicUrl = "", price = BigDecimal(30), suggestPrice = BigDecimal(35), isSoldOut = false,
            isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true))
        val viewModel = ProductCardViewModelFactory(RuntimeEnvironment.getApplication(), cards)
            .create(ProductCardViewModel::class.java)

        runBlocking { AddToShoppingCartJob(false, viewModel, 0, -1, -2).execute() }

        val result = viewModel.events.initialValues[0]
        assertTrue("the card asks for the SKU sheet, got $result", result is AddToCartResult.Proceed)
        assertEquals(1001, (result as AddToCartResult.Proceed).salePageWrapper.salePageId)
        assertEquals("Oolong Tea 500ml", result.salePageWrapper.title)
    }
}
