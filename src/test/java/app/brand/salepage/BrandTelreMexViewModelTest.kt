package app.brand.salepage

import app.api.StandInHosts
import app.api.StandInTest
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.salepage.ui.SalePageOrder
import backend.ShopBackend
import com.google.gson.JsonParser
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
import java.nio.file.Files
import java.nio.file.Paths

/**
 * A brand's sale page loads as the brand list opens it (BrandSalePageArg: the brand's tag key, no
 * sort, no category): its settings (name, description, banner ads, default sort) and its products from the backend,
 * the brand's own tag holding the list to the brand (Leaf & Co.: Oolong Tea, Green Tea, best sellers
 * first as the brand's default sort says), with the price bounds and tags of its list for the filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandTelreMexViewModelTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aBrandPageListsTheBrandsProducts() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = BrandSalePageArgs("1", null, null, MemoryEntityStore(), ProductCardConfig(app))
            .create(BrandTelreMexViewModel::class.java)
        viewModel.loadBrandSalePage(false)
        StandInHosts.idleWhile { viewModel.telreMex.value.isEmpty() }

        assertEquals("Leaf & Co.", viewModel.headerInfo.value.brandDisplayName)
        assertEquals("Teas from small farms, picked and packed in Taiwan.", viewModel.headerInfo.value.description)
        assertEquals(1, viewModel.tagList.value.size)
        assertEquals(SalePageOrder.SALES, viewModel.sortOption.value)
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml"), viewModel.telreMex.value.map { it.title })
        assertEquals(2, viewModel.selectedIndex.value)
        val filter = viewModel.filterState.filterState.value
        assertEquals(25.0, filter.priceLowerBound.toDouble(), 0.0)
        assertEquals(30.0, filter.priceUpperBound.toDouble(), 0.0)
        assertEquals(listOf("Unsweetened", "Taiwan"), filter.productTagGroups.groups.single().tags.map { it.displayName })
    }

    /**
     * With an upper price bound picked in the filter, the list's next page keeps to it as its first page does
     * (Leaf & Co. with 50 more teas at NT$30 and 30 gift boxes at NT$500: the bound 100 leaves 52 teas, 40 on the
     * first page and 12 on the next, no gift box).
     */
    @Test
    fun theNextPageKeepsToThePickedPriceBound() {
        backend.stop()
        val data = Files.createTempDirectory("brand-pages")
        Files.list(Paths.get("stubs/backend/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val products = JsonParser.parseString(Files.readString(data.resolve("products.json"))).asJsonArray
        val tea = products[0].asJsonObject
        for (i in 1..80) {
            val price = if (i <= 50) 30 else 500
            products.add(tea.deepCopy().apply {
                addProperty("salePageId", 3000 + i)
                addProperty("title", if (i <= 50) "Tea $i" else "Gift Box $i")
                addProperty("sales", if (i <= 50) 100 else 0)
                add("skus", JsonParser.parseString("""[{"skuId": ${70000 + i}, "barcode": "${70000 + i}", "name": "Single", "price": $price, "stock": 10}]"""))
            })
        }
        Files.writeString(data.resolve("products.json"), products.toString())
        backend = StandInHosts.startBackend(data)
        val app = RuntimeEnvironment.getApplication()
        val viewModel = BrandSalePageArgs("1", null, null, MemoryEntityStore(), ProductCardConfig(app))
            .create(BrandTelreMexViewModel::class.java)
        val filter = viewModel.filterState.filterState
        filter.value = filter.value.copy(selectedTelreMexFilterOption = filter.value.selectedTelreMexFilterOption.copy(priceUpperBound = "100"))
        viewModel.loadBrandSalePage(false)
        StandInHosts.idleWhile { viewModel.telreMex.value.isEmpty() }
        assertEquals(40, viewModel.telreMex.value.size)

        viewModel.loadMore()
        StandInHosts.idleWhile { viewModel.telreMex.value.size <= 40 }
        val titles = viewModel.telreMex.value.map { it.title }
        assertTrue(titles.toString(), titles.none { it.startsWith("Gift Box") })
        assertEquals(52, titles.size)
    }
}
