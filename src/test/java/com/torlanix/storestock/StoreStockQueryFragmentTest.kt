package com.torlanix.storestock

import analytics.event.TrackingInfo
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.WebApiClient
import app.cart2.AddToCartState
import app.cityarea.CityAreaRepository
import app.cityarea.CityAreaViewModel
import app.cityarea.CityAreaViewModelFactory
import app.resource.StringResources
import app.store.model.DistrictType
import app.store.model.StoreEvent
import backend.ShopBackend
import com.torlanix.data.model.salepagev2info.SalePageWrapper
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

/**
 * Check store stock for a product: the store-stock query of a sale page with two SKUs offers its
 * SKUs and the shop's cities from the backend; with a SKU and a city chosen, the query asks for that SKU's
 * stock in that city's stores. Without a city it says to choose one. Driven through the view model the
 * fragment builds and the fragment's own callbacks (the Compose screen itself is left out: with it the
 * whole test run's fork runs out of room).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class StoreStockQueryFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun start() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    /** The query page's view model as the fragment makes it: the page's V2 info in the add-to-cart state, the SKU state set up. */
    private fun openQueryFor(salePageId: Int): CityAreaViewModel {
        val info = runBlocking {
            WebApiClient.webCdnService.getSalePageV2Info(1, salePageId.toString(), 100, "AndroidApp", true, null).body()!!
        }
        val state = AddToCartState(RuntimeEnvironment.getApplication())
        state.updateSalePage(SalePageWrapper(info), TrackingInfo(), emptyList())
        val viewModel = CityAreaViewModelFactory(CityAreaRepository(state)).create(CityAreaViewModel::class.java)
        viewModel.initSalePageSkuState()
        StandInHosts.idleWhile { viewModel.selectionState.value.cityList.isEmpty() }
        return viewModel
    }

    @Test
    fun theChosenSkuAndCityAreQueried() {
        val viewModel = openQueryFor(1001)

        val options = viewModel.optionGroupsState.value.single().options
        assertEquals(listOf("Single", "Pack of 6"), options.map { it.name })
        val cities = viewModel.selectionState.value.cityList
        assertEquals(listOf("Taipei", "Taichung"), cities.map { it.title })

        SelectSkuFunction(viewModel)(options[1])
        StoreDistrictSelectFunction(viewModel)(DistrictType.CITY, cities[0])
        QueryStoreStockFunction(viewModel)()

        assertEquals(StoreEvent.NavToStoreStockResult(50012, cities[0].id, null), viewModel.uiEventState.value)
    }

    @Test
    fun withoutACityTheQueryAsksForOne() {
        val viewModel = openQueryFor(1002)

        QueryStoreStockFunction(viewModel)()

        assertEquals(StoreEvent.ShowToast(StringResources.store_stock_select_city_placeholder), viewModel.uiEventState.value)
    }
}
