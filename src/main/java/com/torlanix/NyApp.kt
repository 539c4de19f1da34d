/*
 * Sets up the application process in two steps. attachBaseContext publishes this Application into
 * AppContextHolder and gives the base context to AppConfig. onCreate then fills the process-wide
 * holders and singletons in a fixed order, reading the fields set earlier. That order is: repo and
 * debug tools, advertising id and event bus, price formatting and user keys for logging, API and
 * JSON setup, the home template read from a raw theme resource, third-party SDKs, lifecycle
 * callbacks, CMS and colour settings, required modules found through ServiceLoader, and last the
 * router with each module's route XML, interceptors and routes. When appState is null, as in an
 * isolated process, all of that setup is skipped.
 */
package com.torlanix

import analytics.AdvertisingIdProvider
import analytics.AnalyticsTracker
import analytics.BrandTelreMexActivityRouteSpec
import analytics.sdk.ClarityInitializer
import analytics.sdk.EmarsysInitializer
import analytics.sdk.InsiderInitializer
import analytics.sdk.QuantumGraphInitializer
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.api.init.ApiServiceInitializer
import app.cms.view.FragmentFactory2
import app.config.AppEnvironment
import app.deeplink.RouterConfig
import app.helper.AppFlags
import app.push.GcmRegisterActivityCallback
import app.repo.NyRepo
import app.resource.ActivityTracker
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.ThemeResources
import app.resource.UserPreferences
import app.resources.BackgroundDrawableRes
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.router4.RouteProvider
import app.router4.RouteProviderMatcher
import app.routing.RouteModule
import app.routing.RouterService
import app.routing2.RouteManager
import app.routing2.RouteTableLoadLambda
import app.routing2.navInflater
import app.section.base.SectionBase
import app.settings.AppConfig
import app.settings.CmsConfig
import app.settings.ConditionType
import app.settings.GsonFactory
import app.settings2.LocaleCurrencySettings
import app.theme.ColorThemeManager
import app.toolbar.ToolbarAttacherImpl
import app.util.CrashLogger
import app.util.ImageLoader
import app.util.SafeInvoker
import app.util.ShopHomeCache
import auth.AuthStore
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.LoadRouteKeysAction
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.resetAndExit
import com.torlanix.router.PackageRouteRegistry
import container.AppContainer
import de.greenrobot.event.EventBusException
import debug.DebugMode
import events.AppEventLogger
import events.AppEventLoggerBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ServiceLoader
import json.GsonHolder
import module.AnalyticsHolder
import module.ModuleInitializer
import module.NavigatorHolder
import module.ShoppingCartModuleService
import module.app.AppModule
import session.QuickCheckoutEntry
import module.coupon.CouponModuleRouter
import module.member.MemberBindingService
import navi.NyNaviInfoClassifier
import routespec.RouteSpecHolder
import toolbar.ToolbarDelegate
import v4.PriceFormatter

class NyApp : Application() {

    /**
     * Set only in attachBaseContext outside an isolated process. onCreate uses it as the guard for
     * all of its setup and stores the CMS fragment factory on its helper field.
     */
    @JvmField
    var appState: AppContextHolder? = null

    override fun attachBaseContext(base: Context) {
        // An isolated process gets only the base context. No holder is filled and appState stays
        // null, so onCreate does nothing more than the Robolectric Firebase start and
        // super.onCreate.
        if (Process.isIsolated()) {
            super.attachBaseContext(base)
            return
        }

        // The holder, application and context are published before super.attachBaseContext. Both
        // application and context point to this Application, not to base.
        val instance = AppContextHolder()
        AppContextHolder.instance = instance
        val application = this
        AppContextHolder.application = application
        AppContextHolder.context = application
        this.appState = instance

        // AppConfig keeps the base context passed in here, not the Application itself.
        AppConfig.context = base

        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Only under Robolectric is Firebase started here by hand. On a device the platform starts
        // it, after attachBaseContext and before onCreate, once the application context is set.
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(this)
        }
        super.onCreate()

        // Everything below runs inside this let. appState is captured as non-null, so the CMS
        // helper can later be stored on it without another check.
        this.appState?.let { appState ->
            val appEnvironment = AppEnvironmentImpl()
            AppContainer.get().appEnvironment = appEnvironment

            // An existing NyRepo is kept as it is. Only when none exists is a new one created and
            // given the application context.
            if (NyRepo.instance == null) {
                val repo = NyRepo()
                repo.context = this.applicationContext
                NyRepo.instance = repo
            }
            // Stetho starts when the social flag or debug mode is on, and never under Robolectric.
            if ((AppConfig.isSocialFlagEnabled() || DebugMode.isDebug) && "robolectric" != Build.FINGERPRINT) {
                Stetho.initializeWithDefaults(this)
            }

            val advertisingIdContext = AppContextHolder.application
            val advertisingIdSettings = AdvertisingIdProvider.Settings()
            advertisingIdSettings.defaultId = ""
            advertisingIdSettings.context = advertisingIdContext
            advertisingIdSettings.preferences =
                advertisingIdContext.getSharedPreferences("com.torlanix.analytics.advertisingIdProvider", Context.MODE_PRIVATE)
            // The provider gets its own private preferences file and is published as the shared
            // instance before any analytics SDK below is started.
            val advertisingIdProvider = AdvertisingIdProvider()
            advertisingIdProvider.settings = advertisingIdSettings
            AdvertisingIdProvider.instance = advertisingIdProvider

            // Install the default event bus once; a second install is ignored
            try {
                val builder = AppEventLoggerBuilder()
                builder.sendNoSubscriberEvent = false
                // The check and the assignment share the class lock, so only one caller can
                // install. A later attempt throws EventBusException, the empty catch swallows it,
                // and the first instance stays.
                synchronized(AppEventLogger::class.java) {
                    if (AppEventLogger.defaultInstance != null) {
                        throw EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.")
                    }
                    AppEventLogger.defaultInstance = AppEventLogger(builder)
                }
            } catch (e: EventBusException) {
            }

            RouteSpecHolder.getInstance().routeSpec = BrandTelreMexActivityRouteSpec()
            ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()

            val localeCurrencySettings = LocaleCurrencySettings(AppContextHolder.context)
            // PriceFormatter takes its locale and currency settings from AppContextHolder.context,
            // which attachBaseContext set to this Application.
            PriceFormatter.instance = PriceFormatter(localeCurrencySettings)

            val userPreferences = UserPreferences()
            // The member code goes to the crash logger only when cardId is not -1. With -1 the
            // crash user is left unset.
            if (userPreferences.cardId != -1L) {
                CrashLogger.instance.setUser(userPreferences.memberCode)
            }

            val context = AppContextHolder.context
            // A second UserPreferences is read for the Agatha logger. The same -1 rule decides
            // whether userId is set, while the guid is copied whatever the card state.
            val userPreferencesAgatha = UserPreferences()
            val agathaLogger = AgathaLogger.get(context)
            if (-1L != userPreferencesAgatha.cardId) {
                agathaLogger.userId = userPreferencesAgatha.memberCode
            }
            agathaLogger.guid = userPreferencesAgatha.getString("com.torlanix.app.guid")

            val crashLogger = CrashLogger.instance
            val authStore = AuthStore.get(AppContextHolder.context)
            // Shop id and host names reach Crashlytics only while the crash logger is enabled. The
            // auth flags below are written either way.
            if (crashLogger.isEnabled) {
                crashLogger.crashlytics.setCustomKey("NyConfig.SHOP_ID", AppConfig.shopId)
                crashLogger.crashlytics.setCustomKey("NyConfig.API_SERVER_HOST_NAME", AppConfig.apiServerHostName)
                crashLogger.crashlytics.setCustomKey("NyConfig.API2_SERVER_HOST_NAME", AppConfig.api2ServerHostName)
                crashLogger.crashlytics.setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", AppConfig.cdnServerHostName)
                crashLogger.crashlytics.setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", AppConfig.webServerHostName)
            }
            val auth = authStore.auth
            val userAuth = authStore.userAuth
            // Only whether a token is present is recorded, so the key is always overwritten and
            // never keeps a value from before.
            crashLogger.crashlytics.setCustomKey("auth", (!auth.isNullOrEmpty()).toString())
            crashLogger.crashlytics.setCustomKey("uAuth", (!userAuth.isNullOrEmpty()).toString())

            ApiServiceInitializer.initialize(AppConfig, AppContextHolder.context)
            // The factory is set here, before GsonHolder.gson is read for the theme template
            // below.
            GsonHolder.factory = GsonFactory()

            val appFlag = AppConfig.brandConfig
            // AppFlags is built from the brand config only if no instance exists yet, so an
            // earlier instance keeps its flag.
            if (AppFlags.instance == null) {
                val appFlags = AppFlags()
                appFlags.flag = appFlag
                AppFlags.instance = appFlags
            }
            ImageLoader.instance = ImageLoader(AppContextHolder.application, BackgroundDrawableRes.bg_default)

            val shopHomeCache = ShopHomeCache.getInstance()
            val gson = GsonHolder.gson
            val contentConfig = AppConfig.contentConfig
            // The Basic content config picks theme_json, and any other value picks theme_json_old.
            val themeResId = if (contentConfig == ConditionType.Basic) {
                ThemeResources.theme_json
            } else {
                ThemeResources.theme_json_old
            }
            val rawResourceStream = AppContextHolder.application.resources.openRawResource(themeResId)
            val outputStream = ByteArrayOutputStream()

            // The resource is read in one call into a buffer sized by available(). On IOException
            // the stack trace is printed and json becomes null.
            val json: String? = try {
                val buffer = ByteArray(rawResourceStream.available())
                rawResourceStream.read(buffer)
                outputStream.write(buffer)
                outputStream.close()
                rawResourceStream.close()
                outputStream.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // Gson returns null for null JSON, so a failed read leaves the template null instead
            // of throwing here.
            shopHomeCache.template = gson.fromJson(json, ShopHomeTemplate::class.java)

            // The three SDKs start in this fixed order, each through a private wrapper at the end
            // of the class.
            initQuantumGraph()
            initEmarsys()
            initOwletInsider()

            // Clarity starts only when its remote settings exist and say enabled and a non-empty
            // project id is present. A missing config counts as an empty id. The start call itself
            // runs through SafeInvoker.invokeSafely.
            val thirdPartySdkInfo = ClarityInitializer.remoteSettings.value
            if (thirdPartySdkInfo != null && thirdPartySdkInfo.isEnable) {
                val clarityId = ClarityInitializer.clarityConfig.value?.projectId ?: ""
                if (clarityId.isNotEmpty()) {
                    SafeInvoker.invokeSafely {
                        ClarityInitializer.initialize(
                            context = this,
                            clarityId = clarityId,
                        )
                    }
                }
            }

            AnalyticsTracker.getInstance().initialize(AppContextHolder.application)
            // Both lifecycle callbacks are registered on the Application, so they only see
            // activities created after this point.
            AppContextHolder.application.registerActivityLifecycleCallbacks(ActivityTracker())
            AppContextHolder.application.registerActivityLifecycleCallbacks(
                GcmRegisterActivityCallback(AppContextHolder.application)
            )
            try {
                // CmsContext is created by reflection through its no-arg constructor. If that
                // fails, or the result is not a FragmentFactory2, the exception is dropped and
                // appState.helper keeps its previous value.
                appState.helper = CmsContext::class.java.newInstance() as FragmentFactory2
            } catch (_: Exception) {
            }

            val cmsConfig = CmsConfig()
            // CMS settings live in their own private preferences file, and isDebug follows
            // AppConfig's debug config.
            cmsConfig.preferences = AppContextHolder.application.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE)
            cmsConfig.isDebug = AppConfig.isDebugConfig
            // No CMS until the welcome load stores the shop's cmsState (editHasCmsCache).
            cmsConfig.defaultHasCms = false
            CmsConfig.instance = cmsConfig

            val colorThemeManager = ColorThemeManager()
            // Colour theme choices are stored in a preferences file separate from the CMS one.
            colorThemeManager.preferences =
                AppContextHolder.application.getSharedPreferences("com.torlanix.cms.cms_color_setting", Context.MODE_PRIVATE)
            ColorThemeManager.instance = colorThemeManager

            val navModule = NyNaviInfoClassifier()
            NavigatorHolder.classifier = navModule

            // Within this let appState is non-null, so the block runs. It loads every
            // ShoppingCartModuleService through ServiceLoader into AnalyticsHolder, then looks up
            // six required services from AnalyticsHolder.getServices().
            if (this.appState != null) {
                val application = AppContextHolder.application
                AnalyticsHolder.moduleProviders = ServiceLoader.load(ShoppingCartModuleService::class.java)
                    .iterator()
                    .asSequence()
                    .toList()
                val memberModule = AnalyticsHolder.getServices()
                    .filterIsInstance<MemberBindingService>()
                    .firstOrNull()
                // For each required type the first match is used. A missing one throws
                // RuntimeException, which aborts onCreate. The calls run in this order: member
                // binding, checkout entry, coupon router, app module, environment, section.
                memberModule
                    ?: throw RuntimeException("ModuleProvider can't find ${MemberBindingService::class.simpleName}")
                memberModule.bind(application)
                val couponModule = AnalyticsHolder.getServices()
                    .filterIsInstance<QuickCheckoutEntry>()
                    .firstOrNull()
                couponModule
                    ?: throw RuntimeException("ModuleProvider can't find ${QuickCheckoutEntry::class.simpleName}")
                couponModule.initialize(application)
                val promoModule = AnalyticsHolder.getServices()
                    .filterIsInstance<CouponModuleRouter>()
                    .firstOrNull()
                promoModule
                    ?: throw RuntimeException("ModuleProvider can't find ${CouponModuleRouter::class.simpleName}")
                promoModule.register(application)
                val cartModule = AnalyticsHolder.getServices()
                    .filterIsInstance<AppModule>()
                    .firstOrNull()
                cartModule
                    ?: throw RuntimeException("ModuleProvider can't find ${AppModule::class.simpleName}")
                cartModule.register(application)
                val appModule = AnalyticsHolder.getServices()
                    .filterIsInstance<AppEnvironment>()
                    .firstOrNull()
                appModule
                    ?: throw RuntimeException("ModuleProvider can't find ${AppEnvironment::class.simpleName}")
                appModule.initialize(application)
                val sectionModule = AnalyticsHolder.getServices()
                    .filterIsInstance<SectionBase>()
                    .firstOrNull()
                sectionModule
                    ?: throw RuntimeException("ModuleProvider can't find ${SectionBase::class.simpleName}")
                sectionModule.init()
            }

            // registries holds the package's own route registry. routeModules holds RouterConfig
            // plus the route config of each service that is a ModuleInitializer. All are HashSets,
            // so an equal module counts once and the order of iteration is not fixed.
            val registries = hashSetOf<RouteModule?>()
            registries.add(PackageRouteRegistry(packageName))

            val globalInterceptors = listOf(
                LowMemoryGlobalInterceptor()
            )

            val routeModules = hashSetOf<RouteModule?>()
            routeModules.add(RouterConfig())
            val modules = AnalyticsHolder.getServices()
            for (moduleObj in modules) {
                if (moduleObj is ModuleInitializer) {
                    val routeConfig = moduleObj.getRouteConfig()
                    routeModules.add(routeConfig)
                }
            }
            val moduleCollection = registries + routeModules

            // Router setup runs only on the first pass in the process. If NyRouter is already
            // initialized, no route XML, interceptors or routes are added either.
            if (!NyRouter.initialized) {
                val engine = NyRouterEngine
                val loggerWrapper = engine.logger
                if (loggerWrapper != null) {
                    engine.logger = loggerWrapper
                }
                NyRouterEngine.logger.resetAndExit("NyRouter init start.")
                // Under the engine lock, the app context, an empty interceptor chain, a provider
                // registry and RouteManager are set up, with the low-memory interceptor as the
                // only global interceptor. engine initialized is set only after all of that.
                synchronized(engine) {
                    NyRouterEngine.appContext = this
                    val chain = InterceptorChain()
                    val registry = ProviderRegistry()
                    NyRouterEngine.routerService = RouterService(chain, registry)
                    // appContext was assigned just above. The elvis only turns it into a non-null
                    // Context for RouteManager.
                    RouteManager.init(
                        NyRouterEngine.appContext ?: throw InitException("_NyRouter context not init!"),
                        globalInterceptors,
                        LoadRouteKeysAction
                    )
                    NyRouterEngine.logger.resetAndExit("NyRouter init success!")
                    NyRouterEngine.initialized = true
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper)
                }
                NyRouter.initialized = true
                NyRouterEngine.logger.resetAndExit("NyRouter init over.")

                // For each module, its route XML is parsed first, then its interceptors go into
                // the shared registry, then its routes go into routeTable by routeKey. A later
                // module's route with the same key replaces an earlier one.
                for (module in moduleCollection) {
                    val xmlResIdInt = module?.getXmlResId()
                    if (xmlResIdInt != null) {
                        RouteManager.navInflater.parseRouteXml(this, xmlResIdInt, RouteTableLoadLambda)
                    }

                    val moduleObjRouteProviders = module?.getInterceptors()
                    if (moduleObjRouteProviders != null) {
                        // Interceptors may only be registered after the locked block above has set
                        // engine initialized.
                        if (!NyRouterEngine.initialized) {
                            throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                        }
                        // NyRouterEngine.instance is created lazily under the class lock when it
                        // is absent.
                        val engineInstance = synchronized(NyRouterEngine::class.java) {
                            if (NyRouterEngine.instance == null) {
                                NyRouterEngine.instance = NyRouterEngine()
                            }
                            NyRouterEngine.instance as NyRouterEngine
                        }
                        val registry = NyRouterEngine.routerService.registry
                        // String-typed providers are matched first
                        val stringProviders = moduleObjRouteProviders
                            .filterIsInstance<RouteProvider<String>>()
                            .filter { it.getRouteType() == String::class }
                        // Inserting at index 0 puts this module's String providers ahead of those
                        // already registered. For example, a registry [a, b] and new providers
                        // [s1, s2] give [s1, s2, a, b].
                        registry.providers.addAll(0, stringProviders)
                        val mutableList = moduleObjRouteProviders.toMutableList()
                        // All of the module's interceptors, String-typed or not, are sorted with a
                        // RouteProviderMatcher built from the String providers. They are then
                        // appended after the existing routes.
                        mutableList.sortWith(compareBy(RouteProviderMatcher(stringProviders)))
                        registry.routes.addAll(mutableList)
                    }

                    val routes = module?.getRoutes()
                    if (routes != null) {
                        for (route in routes) {
                            RouteManager.routeTable[route.routeKey] = route
                        }
                    }
                }
            }

            // Emarsys event handling is registered last, and this also happens when the router was
            // already initialized.
            EmarsysInitializer.registerEventHandler(this)
        }
    }

    /**
     * Passes this Application to the Insider initializer. onCreate calls it after QuantumGraph and
     * Emarsys.
     */
    private fun initOwletInsider() {
        InsiderInitializer.initialize(this)
    }

    /**
     * Starts Emarsys with this Application. Its event handler is only registered at the very end
     * of onCreate.
     */
    private fun initEmarsys() {
        EmarsysInitializer.initialize(this)
    }

    /**
     * Starts QuantumGraph with this Application, first of the three SDK starts in onCreate.
     */
    private fun initQuantumGraph() {
        QuantumGraphInitializer.initialize(this)
    }
}
