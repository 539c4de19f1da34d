package start

import android.app.Activity
import app.cookie.CookieStore
import app.config2.ConditionalLazyProperty
import app.settings.AppConfig
import app.navigation.ConsentChecker
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.os.Messenger
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login3.LoginResourceIds
import app.navigator.AppNavigator
import app.resources.R as AppR
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import org.robolectric.shadows.ShadowDialog
import app.api.StandInHosts
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.ShoppingCartApi
import app.shoppingcart.service.ShoppingCartServerConfig
import v4.PriceFormatter
import app.settings.CmsConfig
import app.theme.ColorThemeManager
import androidx.compose.ui.platform.ComposeView
import app.intent.RouteFactory
import app.resource.ViewIds
import app.router.brandSalePageRoute
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.productbrand.category.BrandTelreMexActivity
import com.torlanix.productcard.view.ProductCardGridView
import org.robolectric.RuntimeEnvironment
import backend.ShopBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.torlanix.NyApp
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.security.RootDetectionService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.math.BigDecimal
import app.cms.view.PageType
import app.miredor.ProductCardEntity
import productcard2.ProductCardView

/**
 * The host's part of a start under Robolectric, and no more: the backend stand-in with the app's server
 * hosts pointed at it, the launcher activity built from the manifest's launcher intent, and each activity
 * that the app starts built in turn, while the main looper runs the app's own work.
 */
object AppHost {
    private val SERVER_SETTINGS = listOf(
        "apiServer", "appServer", "webServer", "cdnServer", "api2Server", "eCouponServer", "cmsServer",
        "trackingServer", "graphQLServer", "appCdnServer", "ftsApiServer",
    )

    /** Starts the stand-in on a free port and points every server-host setting at it; call before the app starts. */
    fun startBackend(): ShopBackend {
        val backend = StandInHosts.startOnAnyPort()
        SERVER_SETTINGS.forEach { System.setProperty("torlanix.$it", backend.hostAndPort()) }
        return backend
    }

    /** The app's own settings as InfoSettings holds them once read (an internal object of the app), for a test to switch one. */
    fun settings(): com.google.gson.JsonObject {
        val holder = Class.forName("app.settings.InfoSettings")
        return holder.getMethod("json").invoke(holder.getField("INSTANCE").get(null)) as com.google.gson.JsonObject
    }

    /** What an earlier test in this JVM left that a device's fresh app process would not have; [startApp] begins with it. */
    fun resetProcess() {
        // a device starts the app in a fresh process: no Firebase app is left from an earlier test in this JVM
        // (it would be tied to that test's application), nor Firebase Messaging's token store (static, over the
        // preferences of the application it first saw), so that prepareDevice's push token is the one read
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        standInForFirebaseSessionsService(RuntimeEnvironment.getApplication())
        // nor the router that an earlier test's start set up (its route table read that test's modules)
        NyRouter.initialized = false
        NyRouterEngine.initialized = false
        NyRouterEngine.instance = null
        // nor the cookie store over an earlier test's preferences (a member it signed in would stay signed in)
        CookieStore.mInstance = null
        // nor the Cookie header the API calls carry, built from that store on first use (its auth would go out)
        ConsentChecker.cachedCookie = ""
        // nor AppConfig's preference stores over an earlier test's application (the flags its welcome load wrote, as the SKU sheet's, would stay)
        val cached = ConditionalLazyProperty::class.java.getDeclaredField("cachedValue").apply { isAccessible = true }
        AppConfig::class.java.declaredFields.filter { it.type == ConditionalLazyProperty::class.java }.forEach { f ->
            val store = f.apply { isAccessible = true }.get(AppConfig)
            val ctor = cached.get(store)?.javaClass?.constructors?.singleOrNull { it.parameterTypes.contentEquals(arrayOf(Context::class.java)) }
            ctor?.let { cached.set(store, it.newInstance(RuntimeEnvironment.getApplication())) }
        }
        // nor the shop contract an earlier test's welcome load kept (its switches, as the member module's, would stay)
        app.settings.ShopContractPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // nor the store settings an earlier test's welcome load kept (the shop's store-list switch would be written over that test's preferences)
        app.settings.StoreSettingPrefs.instance = null
        // nor the view-model factory over an earlier test's application (a singleton: its view models would get that one)
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // nor the custom UI's once-a-process download marked done (the bars would read only the cleared preferences)
        app.customui2.CustomUIUseCase::class.java.getDeclaredField("localConfigUpdated").apply { isAccessible = true }.set(null, false)
        // nor Compose's UI dispatcher (one per process) flagged as awaiting a frame the sandbox's reset dropped: old waiters go, its callback clears the flags
        androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!.let { d ->
            fun field(name: String) = d.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(d)
            (field("toRunOnFrame") as MutableList<*>).clear()
            (field("dispatchCallback") as Runnable).run()
        }
    }

    /**
     * Closes every window the test left open (its activities', dialogs' and popup windows'): the sandbox's reset only
     * forgets them, and their views (a ComposeView's composition) would still be measured in a later test's frame.
     */
    fun closeWindows() {
        val windows = android.view.WindowManagerGlobal.getInstance()
        windows.windowViews.toList().forEach { windows.removeView(it, true) }
    }

    /**
     * NyApp's start on the test's application (a plain one: robolectric.properties), up to its module lookup
     * while not all module providers are in.
     */
    fun startApp() {
        resetProcess()
        startProviders()
        val nyApp = NyApp()
        NyApp::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(nyApp, RuntimeEnvironment.getApplication())
        try {
            nyApp.onCreate()
        } catch (e: RuntimeException) {
            if (e.message?.startsWith("ModuleProvider can't find") != true) throw e
        }
        // Crashlytics' handler would end the JVM on an uncaught error in a library's own thread
        // (Firebase sessions can't bind its service here): such errors are only printed
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    /** The app started on the stand-in, as a page's test opens it; returns the stand-in. */
    fun openApp(data: java.nio.file.Path = StandInHosts.DATA): ShopBackend =
        StandInHosts.startBackend(data).also { startApp() }

    /** [openApp] on a [prepareDevice]d device, with the stand-in's demo member signed in. */
    fun openSignedIn(data: java.nio.file.Path = StandInHosts.DATA): ShopBackend = openApp(data).also { prepareDevice(); signInDemoMember() }

    /**
     * The cart screens' start without NyApp's: the app's context holders, Firebase, the container's environment, the
     * stand-in, the price formatter, the demo member signed in and the cart module's component (as
     * ShoppingCartServiceImpl.initialize sets it); returns the stand-in.
     */
    fun openCart(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppContextHolder.application = app
        startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        val backend = StandInHosts.startBackend()
        PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app))
        signInDemoMember()
        shoppingCartComponent = PairHolder(ShoppingCartServerConfig(), ShoppingCartApi())
        return backend
    }

    /**
     * A product card's start without NyApp's: the app's context holder, Firebase and the manifest's providers (the
     * Facebook SDK's, for the card's add-to-cart event), the container's environment, the CMS and colour settings its prices read, the
     * stand-in on [data] and the price formatter; returns the stand-in.
     */
    fun openProductCard(data: java.nio.file.Path = StandInHosts.DATA): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        startFirebase(app)
        startProviders()
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        CmsConfig.instance = CmsConfig().also {
            it.preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
            it.defaultHasCms = false
        }
        ColorThemeManager.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.cms_color_setting", 0)
        return StandInHosts.startBackend(data).also { PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app)) }
    }

    /** The signed-in member's favourites as the backend lists them (the query answers on the main thread). */
    fun favourites(): List<Int?> {
        var ids: List<Int?>? = null
        com.torlanix.retrofit.TorlaNixApiClient.query(com.torlanix.graphql.api.FavoriteListQuery(AppConfig.getMinAppVersion()))
            .subscribe { ids = it.data!!.favorite!!.map { f -> f?.salePageId } }
        StandInHosts.idleWhile { ids == null }
        return ids!!
    }

    /** How many items the signed-in member's cart holds, as the backend counts them. */
    fun itemsInCart(): Int = kotlinx.coroutines.runBlocking {
        app.api.continuation.WebApiClient.webApiService.getShoppingCartItemCount(AppConfig.getMinAppVersion().toString()).body()!!.toInt()
    }

    /** The Cold Brew Coffee card (sale page 1003) in [activity], its cart button tapped: the SKU sheet, once it shows [text]. */
    fun openColdBrewSkuSheet(activity: FragmentActivity, text: String): View {
        val card = ProductCardView(activity, PageType.MainPage)
        activity.setContentView(card)
        card.setupCmsProduct(ProductCardEntity(salePageId = 1003, title = "Cold Brew Coffee", multiplePicUrls = emptyList(),
            singlePicUrl = "", price = BigDecimal(65), suggestPrice = BigDecimal(80), isSoldOut = false,
            isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true))
        card.addToShoppingCartButton.performClick()
        val manager = activity.supportFragmentManager
        StandInHosts.idleWhile { manager.findFragmentByTag("TagSKU")?.view?.let { text in texts(it) } != true }
        return manager.findFragmentByTag("TagSKU")!!.requireView()
    }

    /** The activity [T] that the link [navigate] sends from a plain activity opens, checked to be the one it resolves to. */
    inline fun <reified T : Activity> openLink(navigate: (FragmentActivity) -> Unit): T {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigate(from)
        val link = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, from.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(T::class.java, link).setup().get()
    }

    /**
     * The login page as the app opens it (AppNavigator.openLogin's link), [phone] keyed in and its login button tapped;
     * returns the login screen.
     */
    fun submitLoginPhone(phone: String): LoginMainActivity {
        val activity = openLink<LoginMainActivity> { AppNavigator.openLogin(null, null, null).navigate(it) }
        val page = loginPage(activity) as LoginMainFragment
        StandInHosts.idleWhile(20_000) { page.loginMainView.presenter.phoneNumberInputPresenter.getCountryList() == null }
        page.requireView().findViewById<CustomInputTextLayout>(LoginResourceIds.id_et_phone).setText(phone)
        page.requireView().findViewById<View>(LoginResourceIds.id_btn_login).performClick()
        return activity
    }

    /** The page the login screen [activity] shows. */
    fun loginPage(activity: LoginMainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(LoginResourceIds.id_login_conetnt_frame)

    /**
     * A member's phone login as the shopper does it: [submitLoginPhone], the password page's [password] signed in with,
     * the after-login steps' one dialog (the open-card present) closed, which ends the login; returns the login screen.
     */
    fun signInByPhone(phone: String = "0912345678", password: String = "tea-time-1001"): LoginMainActivity {
        val activity = submitLoginPhone(phone)
        StandInHosts.idleWhile(20_000) { loginPage(activity) !is LoginPasswordFragment }
        val page = loginPage(activity) as LoginPasswordFragment
        page.passwordInput!!.setText(password)
        page.requireView().findViewById<View>(AppR.id.login_password_login).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog()?.isShowing != true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(LoginResourceIds.present_comfirm_btn).performClick()
        StandInHosts.idleWhile { activity.viewModel.loginResult.value != true }
        return activity
    }

    /** The stand-in's demo member signed in, as a sign-in leaves the app: its auth cookie kept, the session read from it. */
    fun signInDemoMember() {
        val app = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()
        ConsentChecker.refreshSession(app)
    }

    /**
     * What a device brings and Robolectric lacks: USB debugging off, an internet connection, the root check's
     * service, and the push token Firebase Messaging keeps once issued (none can be issued here).
     */
    fun prepareDevice() {
        val app: Application = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RootDetectionService::class.java),
            Robolectric.setupService(RootDetectionService::class.java).onBind(Intent())!!,
        )
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        val senderId = app.getString(app.resources.getIdentifier("gcm_defaultSenderId", "string", app.packageName))
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
            .putString("|T|$senderId|*", JSONObject().put("token", "push-token-1")
                .put("appVersion", versionCode.toString()).put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }

    /**
     * Firebase's sessions library (started with FirebaseApp) binds its SessionLifecycleService and messages it
     * once an activity comes up. Robolectric answers a bind it has no binder for with a null one, so each message
     * ends in an NPE on a Firebase thread, and Crashlytics' handler (also started with FirebaseApp) turns that
     * into System.exit(1) of the test JVM a few seconds later, in whichever test runs then. A sink on the main
     * looper stands in for the service; call before FirebaseApp starts. Its bind intent (component, package and
     * the process id as action) is matched alone, so other binds keep Robolectric's default.
     */
    fun standInForFirebaseSessionsService(app: Application) {
        val bind = Intent().setComponent(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
            .setPackage(app.packageName).setAction(Process.myPid().toString())
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, bind.component, Messenger(Handler(Looper.getMainLooper())).binder,
        )
    }

    /** Starts Firebase as NyApp's start does, with [standInForFirebaseSessionsService]'s sink bound first. */
    fun startFirebase(app: Application) {
        standInForFirebaseSessionsService(app)
        FirebaseApp.initializeApp(app)
    }

    /**
     * The manifest's content providers, created as a device's app start creates them before the application's
     * onCreate (Robolectric creates one only once its authority is asked for): the Facebook SDK's start-up provider
     * starts the SDK with the manifest's app id.
     */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Launches the app and follows the activities it starts until [target] is up or [timeout] passes; returns the last one. */
    fun launch(target: String, timeout: Duration = Duration.ofSeconds(30)): Activity {
        val app: Application = RuntimeEnvironment.getApplication()
        startApp()
        prepareDevice()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = build(intent)
        println("-> ${activity.javaClass.name}")
        val end = System.nanoTime() + timeout.toNanos()
        while (activity.javaClass.name != target && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            intent = next
            activity = build(intent)
            println("-> ${activity.javaClass.name}")
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the main looper for [time], letting the app's background work land. */
    fun settle(time: Duration) {
        val end = System.nanoTime() + time.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun build(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The brand page of [brandId] opened by the brand sale page route, as a brand tapped in the A-Z brand list opens it. */
    fun openBrandPage(brandId: String): BrandTelreMexActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        RouteFactory.brandSalePageRoute(BrandSalePageArg(brandId, null, null)).navigate(app, null)
        return Robolectric.buildActivity(BrandTelreMexActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The semantics nodes of the multi-layer sidebar [sidebar]'s Compose panes, measured first: Robolectric never draws
     * the window, where Compose measures what changed (as its own test rule does).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun sidebarNodes(sidebar: com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment) =
        (sidebar.binding.compose.getChildAt(0) as androidx.compose.ui.node.RootForTest).apply { measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(true)

    /** Taps the last of [sidebar]'s nodes showing [text] that takes a tap (the content pane's comes after the first layer's). */
    fun tapSidebar(sidebar: com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment, text: String) {
        sidebarNodes(sidebar).last { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the brand page's product cards as the shopper reads them (row by row), laid out tall enough for all. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun brandCardTexts(page: BrandTelreMexActivity): List<List<String>> {
        val content = page.findViewById<ComposeView>(ViewIds.compose_container)
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 5_000)
        // a view measured at the same size again is skipped, and Robolectric never draws the window, where Compose measures
        // what changed since (cards that came later): measured here, as Compose's own test rule does
        (content.getChildAt(0) as androidx.compose.ui.node.RootForTest).measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        fun cards(view: View): List<View> = when (view) {
            is ProductCardGridView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
            else -> emptyList()
        }
        return cards(content).filter { it.isAttachedToWindow && it.height > 0 }
            .sortedWith(compareBy({ IntArray(2).also(it::getLocationInWindow)[1] }, { IntArray(2).also(it::getLocationInWindow)[0] }))
            .map { texts(it) }
    }

    /** The texts the view tree shows, in drawing order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
