package app.brand.salepage

import app.api.StandInHosts
import app.api.StandInTest
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.salepage.ui.SalePageOrder
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 10: a brand's sale page loads as the brand list opens it (BrandSalePageArg: the brand's tag key, no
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
}
