package com.torlanix.storestock

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.continuation.WebApiClient
import app.resource.StringResources
import app.store.model.DistrictType
import app.store.model.StoreEvent
import backend.ShopBackend
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 21 (check store stock for a product): the store-stock query of a sale page with two SKUs offers its
 * SKUs and the shop's cities from the backend; with a SKU and a city chosen, the query asks for that SKU's
 * stock in that city's stores. Without a city it says to choose one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class StoreStockQueryFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointHostsAtAFreePort() = StandInHosts.pointAtAFreePort()

        @AfterClass
        @JvmStatic
        fun restoreSecurityProviders() = StandInHosts.restore()
    }

    private lateinit var backend: ShopBackend

    @Before
    fun start() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun openQueryFor(salePageId: Int): StoreStockQueryFragment {
        val info = runBlocking {
            WebApiClient.webCdnService.getSalePageV2Info(1, salePageId.toString(), 100, "AndroidApp", true, null).body()!!
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = StoreStockQueryFragment().apply {
            arguments = StoreStockQueryFragmentArg(SalePageWrapper(info)).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        StandInHosts.idleWhile { fragment.viewModel.selectionState.value.cityList.isEmpty() }
        return fragment
    }

    @Test
    fun theChosenSkuAndCityAreQueried() {
        val viewModel = openQueryFor(1001).viewModel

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
        val viewModel = openQueryFor(1002).viewModel

        QueryStoreStockFunction(viewModel)()

        assertEquals(StoreEvent.ShowToast(StringResources.store_stock_select_city_placeholder), viewModel.uiEventState.value)
    }
}
