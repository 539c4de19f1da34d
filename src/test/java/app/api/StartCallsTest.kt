package app.api

import app.api.init.configureRetrofit
import backend.ShopBackend
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import app.api.continuation.WebApiClient
import httpclient.OkHttpClientFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit

/** Calls the app start and the tab bar make, through the app's client factory, converters and call adapter, against the backend stand-in. */
class StartCallsTest {
    /**
     * Kept in the companion so all tests share one backend; retrofit() reads hostAndPort, so it
     * only works after startBackend has run.
     */
    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Retrofit needs a base URL that ends in "/". With a null cookie the request goes out
     * unchanged, so the call is anonymous.
     */
    private fun retrofit(cookie: String?): Retrofit = Retrofit.Builder()
        .baseUrl("https://${backend.hostAndPort()}/")
        .configureRetrofit(OkHttpClientFactory.create(Any(), listOf(Interceptor { chain ->
            val request = chain.request()
            // header() replaces any Cookie header already on the request instead of adding a
            // second one.
            chain.proceed(if (cookie == null) request else request.newBuilder().header("Cookie", cookie).build())
        }), emptyList()))
        .build()

    @Test
    fun cartBadgeShowsTheItemsInTheMembersCart() {
        val count = retrofit("auth=member-1001").create(WebApiService::class.java)
            .getShoppingCartItemCount("1").blockingFirst()
        assertEquals("3", count)
    }

    @Test
    fun welcomePageGetsTheDownloadBlockList() = runBlocking {
        // body() is null for a failed answer, so list?.urls becomes null and the assert fails
        // instead of throwing.
        val list = retrofit(null).create(AppCdnService::class.java).getDownloadUrlBlockList().body()
        assertEquals(listOf("apkpure.com", "apkmirror.com"), list?.urls)
    }

    @Test
    fun welcomePageGetsTheRecommendationPlacements() = runBlocking {
        WebApiClient.webApiService = retrofit(null).create(WebApiServiceKt::class.java)
        val placement = WebApiClient.getProductRecommendationConfig(1, 2).data?.page?.productPage?.placement
        // A null anywhere in either chain gives a null entry, which fails the compare.
        assertEquals(listOf("i2i", "p2i"), listOf(placement?.recommendationA, placement?.recommendationB).map { it?.sourceInfo?.sourceId })
    }
}
