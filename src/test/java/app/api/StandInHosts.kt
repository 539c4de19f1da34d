package app.api

import app.api.init.ApiServiceInitializer
import app.api.init.configureRetrofit
import app.settings.AppConfig
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cms.view.CmsView
import backend.ShopBackend
import com.torlanix.cms.CustomPageFragment
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import httpclient.OkHttpClientFactory
import okhttp3.Interceptor
import java.net.ServerSocket
import java.nio.file.Path
import java.nio.file.Paths
import java.security.Provider
import java.security.Security
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * For tests that start the backend stand-in inside Robolectric: the server hosts ApiServiceInitializer
 * reads, pointed at one free port before AppConfig first reads them (it keeps each one once read), and
 * the JVM's security providers put back afterwards (ConscryptMode OFF takes Conscrypt out JVM-wide; the
 * plain JUnit tests after expect it back).
 */
object StandInHosts {
    private val hostKeys = listOf("webServer", "cdnServer", "api2Server", "eCouponServer", "cmsServer",
        "trackingServer", "graphQLServer", "appCdnServer", "ftsApiServer")
    private var providers: Array<Provider> = emptyArray()

    fun pointAtAFreePort() {
        providers = Security.getProviders()
        val port = ServerSocket(0).use { it.localPort }
        hostKeys.forEach { System.setProperty("torlanix.$it", "127.0.0.1:$port") }
    }

    /**
     * Starts the stand-in on the hosts' port (the free one, unless a test before had AppConfig read the hosts
     * already), trusted by this JVM, and builds the app's clients against it; [data] is its data folder.
     */
    /** The stand-in's own data folder, as the repository holds it. */
    val DATA: Path = Paths.get("stubs/backend/data")

    fun startBackend(data: Path = DATA): ShopBackend {
        ShopBackend.trustInThisJvm(data)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        return ShopBackend.start(data, AppConfig.getWebServer2().substringAfterLast(':').toInt())
            .also { ApiServiceInitializer.initialize(AppConfig, app) }
    }

    /** Starts the stand-in on any free port, trusted by this JVM, for tests that hand its address on themselves. */
    fun startOnAnyPort(): ShopBackend =
        DATA.let { ShopBackend.trustInThisJvm(it); ShopBackend.start(it, 0) }

    /** The app's client set-up on [backend], sending the signed-in demo member's session cookie on every call. */
    fun memberRetrofit(backend: ShopBackend): Retrofit = Retrofit.Builder().baseUrl("https://${backend.hostAndPort()}/")
        .configureRetrofit(OkHttpClientFactory.create(Any(), listOf(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "auth=member-1001").build())
        }), emptyList()))
        .build()

    /** Runs the main looper while [waiting] holds (the app's calls answer on other threads), for at most [timeoutMillis]. */
    fun idleWhile(timeoutMillis: Long = 10_000, waiting: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (waiting() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Opens the custom page [pathName] in a plain activity, waits for its modules and lays its list out tall enough for every row. */
    fun openCustomPage(pathName: String): CustomPageFragment =
        CustomPageFragment.newInstance(pathName, false).also { openCms(it) { it.mCmsView } }

    /** Opens the shop's home page as [openCustomPage] opens a custom page. */
    fun openHomePage(): ShopHomePageFragmentV3 = ShopHomePageFragmentV3().also { openCms(it) { it.cmsView } }

    private fun <F : Fragment> openCms(page: F, cms: (F) -> CmsView) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idleWhile(20_000) { cms(page).adapter.itemCount == 0 }
        val list = cms(page).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
    }

    fun restore() {
        providers.forEachIndexed { i, p -> if (Security.getProvider(p.name) == null) Security.insertProviderAt(p, i + 1) }
        hostKeys.forEach { System.clearProperty("torlanix.$it") }
    }
}
