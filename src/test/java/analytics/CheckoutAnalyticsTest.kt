/*
 * Builds a purchase event in Robolectric with CheckoutAnalytics.EventBuilder, adds a parsed cart's
 * lines to it, and sends it to a local ShopBackend. The test then polls that backend until the
 * event arrives and checks its numbered key and value slots. Each test starts its own backend and
 * points only the app's TrackService at it. The companion saves the JVM's security providers
 * before the class runs and puts them back after it.
 */
package analytics

import app.api.StandInHosts
import app.api.init.configureRetrofit
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.UserPreferences
import app.settings.AppConfig
import backend.ShopBackend
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.TrackService
import httpclient.OkHttpClientFactory
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import java.security.Provider
import java.security.Security

/**
 * The app's own event collector sends a purchase to the tracking server: the event's parameters in
 * numbered slots (a null value keeps its slot), then one set of slots per cart line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class CheckoutAnalyticsTest {
    companion object {
        /**
         * Empty until keepSecurityProviders stores the provider list before the first test.
         */
        private var providers: Array<Provider> = emptyArray()

        @BeforeClass
        @JvmStatic
        fun keepSecurityProviders() {
            providers = Security.getProviders()
        }

        /** ConscryptMode OFF takes Conscrypt out JVM-wide: the plain JUnit tests after this one expect it back. */
        @AfterClass
        @JvmStatic
        fun restoreSecurityProviders() {
            // Inserts only the providers that are now missing, each at its old 1-based position
            // (index i becomes i + 1), so providers that are still present are not added twice.
            providers.forEachIndexed { i, p -> if (Security.getProvider(p.name) == null) Security.insertProviderAt(p, i + 1) }
        }
    }

    private lateinit var backend: ShopBackend

    @Before
    fun start() {
        // startOnAnyPort trusts the backend's certificate in this JVM and binds port 0, so the
        // system picks a free port each time.
        backend = StandInHosts.startOnAnyPort()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppConfig.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        // The tracking service gets the app's own Retrofit configuration and client factory, aimed
        // at the backend's https host and port. Other services are left as they are.
        TorlaNixApiClient.getInstance().setTrackService(
            Retrofit.Builder().baseUrl("https://${backend.hostAndPort()}/")
                .configureRetrofit(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
                .build().create(TrackService::class.java)
        )
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun purchaseReachesTheTrackingServerWithOneSlotSetPerCartLine() {
        val app = RuntimeEnvironment.getApplication()
        val cart = Gson().fromJson(
            """{"ReturnCode": "API5011", "Data": {"ShoppingCartData": {"SalePageGroupList": [{"TelreMex": [
                {"SalePageId": 101, "Title": "Tea", "Qty": 2, "AveragePayment": 150},
                {"SalePageId": 102, "Title": "Cup", "Qty": 1, "AveragePayment": 80}]}]}}}""",
            ShoppingCartV4::class.java
        )
        val tracker = CheckoutAnalytics(app, UserPreferences(), AppSettings(), CmsAdapter.getInstance())

        val builder = CheckoutAnalytics.EventBuilder()
        builder.put("TWD", "currency")
        builder.put(380.0, "value")
        builder.put(null, "coupon")
        builder.setEventName("ecommerce_purchase")
        val eventMap = builder.build()
        // addSalePageGroupParams adds to the map that build returned, so the cart's slots come
        // after the three slots put before build.
        cart.shoppingCartData.salePageGroupList.forEach { CheckoutAnalytics.addSalePageGroupParams(eventMap, it) }
        // The send is not awaited here. awaitEvent polls the backend for what arrived.
        tracker.sender.send(eventMap, "evt-1")

        val event = awaitEvent()
        assertEquals("ecommerce_purchase", event.get("evtn").asString)
        assertEquals("evt-1", event.get("evtid").asString)
        // Text values go in evtvs slots and numbers in evtvd slots, so the currency fills evtvs1
        // and the double 380.0 fills evtvd2 as "380.0".
        assertEquals(listOf("currency", "TWD"), listOf(event.get("evtk1").asString, event.get("evtvs1").asString))
        assertEquals(listOf("value", "380.0"), listOf(event.get("evtk2").asString, event.get("evtvd2").asString))
        // the null coupon keeps slot 3 with no value, so the cart lines start at slot 4
        assertEquals("coupon", event.get("evtk3").asString)
        assertFalse(event.has("evtvs3") || event.has("evtvd3"))
        // Each cart line takes four slots. Line one runs from slot 4 to 7 and line two from 8 to
        // 11. Within a line, item_id is at the first slot, quantity two slots on and price three
        // slots on, so the Cup's price lands at 8 + 3 = 11.
        assertEquals(listOf("item_id", "101"), listOf(event.get("evtk4").asString, event.get("evtvs4").asString))
        assertEquals(listOf("quantity", "2"), listOf(event.get("evtk6").asString, event.get("evtvd6").asString))
        assertEquals(listOf("item_id", "102"), listOf(event.get("evtk8").asString, event.get("evtvs8").asString))
        // The price is sent as "80" with no decimal part, unlike the double in slot 2.
        assertEquals(listOf("price", "80"), listOf(event.get("evtk11").asString, event.get("evtvd11").asString))
    }

    private fun awaitEvent(): JsonObject {
        // Polls every 50 ms for up to 10 seconds. The first event is then read whether or not
        // anything arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.trackedEvents().size() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return backend.trackedEvents().get(0).asJsonObject
    }
}
