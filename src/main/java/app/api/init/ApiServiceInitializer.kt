/*
 * Builds the app's shared OkHttp clients, then creates every Retrofit service and Apollo GraphQL
 * client on top of them, and publishes each instance into static holders: TorlaNixApiClient,
 * TorlaNixApiClientV2 and several per-feature holder objects. Control enters only through
 * initialize, which runs five private steps in a fixed order. The first step assigns the three
 * lateinit clients, and every later step reads them, so that step must come first. Tracking, Api2
 * and logging services are replaced with no-op stubs when their config checks fail, so callers
 * always get a non-null service.
 */
package app.api.init

import android.content.Context
import app.api.continuation.AppCdnServiceHolder
import app.api.continuation.AppLoggerHolder
import app.api.continuation.CouponApiClient
import app.api.continuation.DynamicDomainApiClient
import app.api.continuation.FtsApiHolder
import app.api.continuation.GraphQlQueryFlows
import app.api.continuation.LoginApiHolder
import app.api.continuation.O2OApiClient
import app.api.continuation.TrackServiceHolder
import app.api.continuation.WebApiClient
import app.facebook.FacebookApiHolder
import app.facebook.FacebookManager
import app.net.gson.JsonConverterFactory
import app.network.interceptor.SetCookieInterceptor
import app.settings.AppConfig
import app.stub.EmptyApi2Service
import app.stub.EmptyAppLoggerService
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import json.GsonHolder
import retrofit2.Retrofit
import httpclient.OkHttpClientFactory

/**
 * Initializes all API service clients.
 *
 * **Initialization order:**
 * ```
 * configureOkHttpClients() → configureTrackService() → configureGraphQlClients()
 *     → configureSessionClients() → configureIndependentClients()
 * ```
 *
 * **OkHttp client architecture:**
 * - [client] — primary client, built with the retry interceptor.
 * - [awsS3Client] — client for the AWS S3 service, built without the retry interceptor.
 * - [loginClient] — login-specific client with [SetCookieInterceptor].
 *
 * All service singletons are stored in their respective holder objects,
 * `TorlaNixApiClient` and `TorlaNixApiClientV2`.
 *
 * **Stub fallback:** When a flag disables a service (tracking, Api2,
 * logging), a no-op stub is used instead of a live Retrofit implementation.
 */
object ApiServiceInitializer {

    // ==============================================
    //  Clients
    // ==============================================

    lateinit var client: OkHttpClient

    /**
     * Read only by configureSessionClients for the S3 service. Like the other lateinit clients,
     * reading it before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var awsS3Client: OkHttpClient

    /**
     * Used only for the two login service instances built in configureGraphQlClients.
     */
    lateinit var loginClient: OkHttpClient

    // ==============================================
    //  Configuration
    // ==============================================

    @JvmStatic
    fun initialize(appConfig: AppConfig, application: Context) {
        // Must run first, because every later step passes client, awsS3Client or loginClient into
        // Retrofit or Apollo builders.
        configureOkHttpClients(application, appConfig)
        // Runs before the other services are created, but it depends only on client, which step
        // one has already assigned.
        configureTrackService(application, appConfig)
        // Besides the GraphQL clients, this step also builds the web, CDN, dynamic, Api2, coupon,
        // app CDN, Facebook, CMS and login services.
        configureGraphQlClients(application, appConfig)
        // Builds the logger service on client and the S3 service on awsS3Client.
        configureSessionClients(application, appConfig)
        // Builds the FTS service on client.
        configureIndependentClients(application, appConfig)
    }

    /**
     * Creates [client], [awsS3Client], and [loginClient].
     *
     * [client] and [loginClient] share the interceptors built with retry;
     * [awsS3Client] uses the interceptors built without retry.
     * [HttpInterceptors.getDebugInterceptors] are passed to all three.
     * [loginClient] additionally gets [SetCookieInterceptor].
     */
    private fun configureOkHttpClients(app: Context, appConfig: AppConfig) {
        // The rounded flag and the remote-config monitoring flag are read once here as plain
        // booleans. Config changes made after initialize therefore do not reach clients that were
        // already built.
        val standardInterceptors = HttpInterceptors.createInterceptors(
            app,
            AppConfig.isRoundedFlagEnabled(),
            AppConfig.getRemoteConfig().monitorApiResponseTimeIsEnable,
            isRetryInterceptorNeeded = true
        )

        // Identical to the call above except that the retry flag is false, so S3 requests get the
        // same interceptors without retry.
        val awsS3Interceptors = HttpInterceptors.createInterceptors(
            app,
            AppConfig.isRoundedFlagEnabled(),
            AppConfig.getRemoteConfig().monitorApiResponseTimeIsEnable,
            isRetryInterceptorNeeded = false
        )

        // One list is shared by all three clients, so it must not be mutated in place.
        val debugInterceptors = HttpInterceptors.getDebugInterceptors()

        // Holds the retrying interceptors and backs almost every service and all four Apollo
        // clients.
        client = OkHttpClientFactory.create(
            appConfig,
            standardInterceptors,
            debugInterceptors
        )

        awsS3Client = OkHttpClientFactory.create(
            appConfig,
            awsS3Interceptors,
            debugInterceptors
        )

        // toMutableList makes a new list, so adding the cookie interceptor here leaves the list
        // shared with client and awsS3Client unchanged.
        val loginInterceptors = debugInterceptors.toMutableList().apply {
            add(SetCookieInterceptor(app))
        }
        // Reuses the retrying interceptor set from client; only the second list differs, adding
        // SetCookieInterceptor.
        loginClient = OkHttpClientFactory.create(
            appConfig,
            standardInterceptors,
            loginInterceptors
        )
    }

    /**
     * Creates [TrackService]; stubs with [NoOpTrackService] if [AppConfig.getSessionConfig] is false.
     * Also sets [TrackServiceHolder.trackService].
     */
    private fun configureTrackService(app: Context, appConfig: AppConfig) {
        // The session-config check alone decides between a live Retrofit service and the no-op
        // stub; no other flag is consulted.
        val trackService = if (AppConfig.getSessionConfig()) {
            // Retrofit asks converter factories in the order they are added, so
            // TextConverterFactory gets the first chance at each type and the JSON converter
            // handles the rest. The same chain repeats for most services below.
            Retrofit.Builder()
                .baseUrl("https://${AppConfig.getTrackingServerPrefs(appConfig)}")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(TrackService::class.java)
        } else {
            // The stub returns a successful empty response, so callers never need a null check.
            NoOpTrackService()
        }

        // The same instance goes to three holders, so replacing the tracking service means
        // updating all three.
        TorlaNixApiClient.getInstance().setTrackService(trackService)
        TorlaNixApiClientV2.setTrackService(trackService)
        TrackServiceHolder.trackService = trackService
    }

    /**
     * Creates the services on [client]: web API, CDN, dynamic domain, Api2,
     * e-coupon, app CDN, Facebook, CMS; the login services on [loginClient];
     * and the four GraphQL clients.
     */
    private fun configureGraphQlClients(app: Context, appConfig: AppConfig) {
        // Read once and reused for both web service interfaces below.
        val webServer2 = appConfig.getWebServer2()
        // One instance is shared by TorlaNixApiClient and TorlaNixApiClientV2.
        val webApiService = Retrofit.Builder()
            .baseUrl("https://${webServer2}")
            .configureRetrofit(client)
            .build()
            .create(WebApiService::class.java)
        TorlaNixApiClient.getInstance().setWebApiService(webApiService)
        TorlaNixApiClientV2.setWebApiService(webApiService)
        // A second Retrofit instance, with the same host and client, is built for the Kotlin
        // interface, so WebApiClient holds a separate object from the two shared holders.
        WebApiClient.webApiService = Retrofit.Builder()
            .baseUrl("https://${webServer2}")
            .configureRetrofit(client)
            .build()
            .create(WebApiServiceKt::class.java)

        // Applies the same split to the CDN service: one instance is shared by both holders, and a
        // second is built for WebApiClient.
        CdnServiceSetup.configure(appConfig.getCdnServer(), client)

        // Retrofit build requires a base URL, so this service is given a fixed host rather than
        // one read from AppConfig.
        DynamicDomainApiClient.dynamicApiService = (
            Retrofit.Builder()
                .baseUrl("https://mean.nothing.domain")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(DynamicApiService::class.java)
        )

        // A live Api2 service is built only in debug mode; in every other build the stub is stored
        // in all three holders below.
        val api2Service = if (AppConfig.isDebugMode()) {
            Retrofit.Builder()
                .baseUrl("https://${AppConfig.getApi2ServerPrefs(appConfig)}")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(Api2Service::class.java)
        } else {
            EmptyApi2Service()
        }
        TorlaNixApiClient.getInstance().setO2OService(api2Service)
        TorlaNixApiClientV2.setO2OService(api2Service)
        // O2OApiClient receives both this service and the standard Apollo client assigned further
        // down.
        O2OApiClient.api2Service = api2Service

        val eCouponServer2 = appConfig.getECouponServer2()
        // Shared by TorlaNixApiClient and TorlaNixApiClientV2. The setters have different names
        // (setECouponService and setECouponApiService) but take the same instance.
        val eCouponService = Retrofit.Builder()
            .baseUrl("https://${eCouponServer2}")
            .configureRetrofit(client)
            .build()
            .create(ECouponService::class.java)
        TorlaNixApiClient.getInstance().setECouponService(eCouponService)
        TorlaNixApiClientV2.setECouponApiService(eCouponService)
        // A separate Retrofit instance on the same coupon host is built for the Kotlin coupon
        // interface.
        CouponApiClient.couponService = (
            Retrofit.Builder()
                .baseUrl("https://${eCouponServer2}")
                .configureRetrofit(client)
                .build()
                .create(ECouponServiceKt::class.java)
        )

        AppCdnServiceHolder.appCdnService = (
            Retrofit.Builder()
                .baseUrl("https://${AppConfig.getAppCdnServerPrefs(appConfig)}")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(AppCdnService::class.java)
        )

        FacebookManager.getInstance()
        // A fresh holder replaces any earlier instance before its apiService is set, so each
        // initialize call leaves a new holder behind.
        FacebookApiHolder.instance = FacebookApiHolder()
        // The Graph API version is part of the base URL, so request paths in FacebookApiService
        // are resolved relative to that versioned root.
        FacebookApiHolder.instance.apiService = (
            Retrofit.Builder()
                .baseUrl("https://graph.facebook.com/v18.0/")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(FacebookApiService::class.java)
        )

        // The CMS service goes only to the two shared holders; no feature holder gets it.
        val cmsService = Retrofit.Builder()
            .baseUrl("https://${AppConfig.getCmsServerPrefs(appConfig)}")
            .client(client)
            .addConverterFactory(TextConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(CmsService::class.java)
        TorlaNixApiClient.getInstance().setCMSService(cmsService)
        TorlaNixApiClientV2.setCMSService(cmsService)

        // Same host as the web API service, but the login services below use loginClient, so their
        // responses pass through SetCookieInterceptor.
        val tokenServer2 = appConfig.getWebServer2()
        val tokenApiService = Retrofit.Builder()
            .baseUrl("https://${tokenServer2}")
            .configureRetrofit(loginClient)
            .build()
            .create(LoginApiService::class.java)
        TorlaNixApiClient.getInstance().setTokenApiService(tokenApiService)
        TorlaNixApiClientV2.setTokenApiService(tokenApiService)
        // LoginApiHolder gets its own instance of the same interface rather than the one given to
        // the shared holders.
        LoginApiHolder.loginApiService = (
            Retrofit.Builder()
                .baseUrl("https://${tokenServer2}")
                .configureRetrofit(loginClient)
                .build()
                .create(LoginApiService::class.java)
        )

        // All four Apollo clients use this one host; they differ only by path and by the
        // persisted-query setting.
        val graphQLServer = AppConfig.getGraphQLServerPrefs(appConfig)

        // Two paths (dordaren and dordaren-cdn), each in two modes, give four clients; all share
        // client.
        val standardClient = RetrofitConfig.newApolloClientBuilder(client)
            .serverUrl("https://$graphQLServer/dordaren/graphql")
            .enableAutoPersistedQueries(false)
            .build()

        // Same host and client as standardClient, but it targets the dordaren-cdn path.
        val webImageClient = RetrofitConfig.newApolloClientBuilder(client)
            .serverUrl("https://$graphQLServer/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(false)
            .build()

        // With automatic persisted queries enabled, Apollo first sends a query hash instead of the
        // full document.
        val standardA2PClient = RetrofitConfig.newApolloClientBuilder(client)
            .serverUrl("https://$graphQLServer/dordaren/graphql")
            .enableAutoPersistedQueries(true)
            .build()

        val webImageA2PClient = RetrofitConfig.newApolloClientBuilder(client)
            .serverUrl("https://$graphQLServer/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(true)
            .build()

        // TorlaNixApiClient is the only shared holder that receives all four GraphQL clients.
        TorlaNixApiClient.getInstance().let {
            it.setGraphQlApiService(standardClient)
            it.setWebGraphQlApiService(webImageClient)
            it.setGraphQlApiServiceA2P(standardA2PClient)
            it.setWebGraphQlApiServiceA2P(webImageA2PClient)
        }

        // TorlaNixApiClientV2 receives only the dordaren clients, not the dordaren-cdn ones.
        TorlaNixApiClientV2.setGraphQlApiService(standardClient)
        TorlaNixApiClientV2.setGraphQlApiServiceA2P(standardA2PClient)

        // GraphQlQueryFlows holds all four clients under its own names, mapped one-to-one to the
        // instances built above.
        GraphQlQueryFlows.bffClient = standardClient
        GraphQlQueryFlows.bffCdnClient = webImageClient
        GraphQlQueryFlows.bffPersistedQueryClient = standardA2PClient
        GraphQlQueryFlows.bffPersistedQueryCdnClient = webImageA2PClient
        // Only the non-persisted dordaren client is handed to O2OApiClient.
        O2OApiClient.apolloClient = standardClient
    }

    /**
     * Creates AppLoggerService on [client] and [AwsS3ApiService] on [awsS3Client].
     */
    private fun configureSessionClients(app: Context, appConfig: AppConfig) {
        // Both conditions must hold: the remote proxy-logger flag must be on and the
        // persisted-query flag value must be non-empty. The emptiness check keeps Retrofit from
        // being given a base URL with no host.
        val appLoggerService = if (AppConfig.getRemoteConfig().appProxyLoggerEnabled && AppConfig.getPersistedQueryFlag().value.isNotEmpty()) {
            // The base host comes from the persisted-query flag's value, not from a server
            // preference on appConfig.
            Retrofit.Builder()
                .baseUrl("https://${AppConfig.getPersistedQueryFlag().value}")
                .client(client)
                .addConverterFactory(TextConverterFactory())
                .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(AppLoggerService::class.java)
        } else {
            // Stored in AppLoggerHolder like a live service, so callers never see null.
            EmptyAppLoggerService()
        }
        AppLoggerHolder.appLoggerService = appLoggerService

        // Built on awsS3Client, so failed S3 calls are not retried by the interceptor chain, and
        // it uses the same fixed base host as the dynamic service.
        val awsS3ApiService = Retrofit.Builder()
            .baseUrl("https://mean.nothing.domain")
            .client(awsS3Client)
            .addConverterFactory(TextConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(AwsS3ApiService::class.java)
        AwsS3ApiClient.awsS3ApiService = awsS3ApiService
    }

    /** Creates the FTS service. */
    private fun configureIndependentClients(app: Context, appConfig: AppConfig) {
        val ftsService = Retrofit.Builder()
            .baseUrl("https://${AppConfig.getFtsServerPrefs(appConfig)}")
            .client(client)
            .addConverterFactory(TextConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(FtsApiService::class.java)
        // One instance is stored in both FtsApiHolder and the library's FtsApiClient.
        FtsApiHolder.ftsApiService = ftsService
        com.torlanix.base.api.FtsApiClient.ftsApiService = ftsService
    }
}
