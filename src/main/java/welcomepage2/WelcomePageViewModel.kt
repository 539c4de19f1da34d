/*
 * Holds the welcome page state and drives its startup load. fetchData runs FetchDataCoroutine
 * inside a coroutineScope of its own, and the tasks it starts come back here to be awaited.
 * awaitAllOrCancel stops the whole load on the first thrown failure and posts it to status.
 * hintWhenFail only logs Result failures and keeps them in errors. updateAppSetting fetches the
 * app settings from the repo and copies them into the config and preference stores, and observers
 * follow outcomes through status and refreshSignal, each exposed under more than one name.
 */
package welcomepage2

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import app.api.init.ApiServiceInitializer
import app.api.init.CdnServiceSetup
import app.cookie.RetailStorePrefs
import app.cookie.ShoppingCartPreviewPrefs
import app.currency.CurrencyRateManager
import app.customui2.CustomUIUseCase
import errormapping.ErrorCodeMapper
import errormapping.FailureResult
import app.lifecycle.gate.MutableLiveData2
import app.navigation3.NavigationType
import app.productcard.ProductCardConfig
import app.settings.AppConfig
import app.settings.AppSettingPrefs
import app.settings.WebViewSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import android.content.Intent
import app.helper.AppFlags
import app.push.DynamicLinkParser
import app.resource.ActivityHolder

class WelcomePageViewModel(
        internal val repo: WelcomePageRepoV2,
        internal val customUIUseCase: CustomUIUseCase,
        internal val currencyRateManager: CurrencyRateManager
) : ViewModel() {

    var pageKey: String? = null
    var pageName: String? = null
    var uri: Uri? = null

    /**
     * awaitAllOrCancel cancels this job when a task throws; while it is null there is nothing to
     * cancel and the failure is only posted.
     */
    internal var loadJob: Job? = null
    internal val loader = ErrorCodeMapper()

    internal val refreshSignal = MutableLiveData2<Unit>()
    val refreshSignalLiveData: MutableLiveData2<Unit> = refreshSignal

    /**
     * Only collectAwaitErrors adds to this list, at most one entry per call, and no code in this
     * class clears it.
     */
    internal val errors = arrayListOf<FailureResult>()
    internal val status = MutableLiveData2<FailureResult>()
    val statusLiveData: MutableLiveData2<FailureResult> = status

    /** The refresh signal as the load posts it; observers read it as refreshSignal. */
    internal val refreshTrigger get() = refreshSignal
    val statusLive get() = status

    /** The links the launch reads: Facebook's deferred app link, an apps-path link, a parsed dynamic link. */
    val appLinkUri get() = uri
    val appsLink get() = pageKey
    val dynamicLink get() = pageName

    /** Awaits the tasks; a failure is logged and kept (the first per call) for the status posted after the load. */
    internal suspend fun hintWhenFail(tasks: List<Deferred<Result<Any?>>>) = collectAwaitErrors(tasks)

    /** The whole welcome load (FetchDataCoroutine) in a scope of its own, so it ends when all its tasks have. */
    suspend fun fetchData(
        logErrors: Boolean,
        appFlags: AppFlags,
        dynamicLinkParser: DynamicLinkParser,
        intent: Intent,
        activityHolder: ActivityHolder,
    ) = coroutineScope {
        // The current scope is handed in, so tasks that FetchDataCoroutine starts from it are
        // children; coroutineScope returns only after all of them finish, and a failing child
        // cancels the rest.
        FetchDataCoroutine(logErrors, this@WelcomePageViewModel, appFlags, dynamicLinkParser, intent, activityHolder)(this)
    }

    /**
     * awaitAll throws as soon as any task fails. That failure ends the load through loadJob and is
     * posted as an ApiFailure instead of being rethrown.
     */
    internal suspend fun awaitAllOrCancel(tasks: List<Deferred<Result<Any?>>>) {
        try {
            tasks.awaitAll()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            loadJob?.cancel()
            // postValue is used because this can run off the main thread; observers receive the
            // value later on the main thread.
            status.postValue(FailureResult.ApiFailure(error))
        }
    }

    private suspend fun collectAwaitErrors(tasks: List<Deferred<Result<Any?>>>) {
        // Each task returns a Result, so a failed fetch arrives here as a value. awaitAll throws
        // only if a deferred itself fails or is cancelled.
        val results = tasks.awaitAll()
        val failures = results.mapNotNull { it.exceptionOrNull() }
        if (failures.isNotEmpty()) {
            failures.forEach {
                Log.e("welcomepage", it.message, it)
            }
            // Only the first failure is stored. With three tasks where the second and third fail,
            // both are logged but errors grows by one UnknownFailure wrapping the second's
            // exception.
            errors.add(FailureResult.UnknownFailure(failures[0]))
        }
    }

    /**
     * Suspends on fetchAppSettings, and if that throws, nothing is written. The groups below are
     * then applied in order, so an exception partway leaves the earlier groups already stored.
     */
    internal suspend fun updateAppSetting() {
        val appSetting = repo.fetchAppSettings()
        val context = repo.context

        // static app configs
        context.run {
            appSetting.run {
                // The default locale and the CDN client are both set from the same cdnServer
                // value.
                AppConfig.setDefaultLocale(cdnServer)
                CdnServiceSetup.configure(cdnServer, ApiServiceInitializer.client)
                AppConfig.getOfficialShopUrlPrefs2().run {
                    officialUrlAvailable = isOfficialUrlAvailable
                    forcedOfficialDomain = isForcedOfficialDomain
                    officialUrl = appSetting.officialUrl
                    mobileDomain = appSetting.mobileDomain
                }
                AppConfig.getFbFanPagePrefs().run {
                    fanPageEnabled = appSetting.fanPageEnabled
                }
                AppConfig.setDebugLogEnabled(debugLogEnabled)
                AppConfig.getSoldOutTypePrefs().run {
                    soldOutTypeMode = appSetting.soldOutTypeMode
                }
                AppConfig.getSkuPrefs().run {
                    skuEnabled = appSetting.skuEnabled
                }
                AppConfig.getMemberPrefs2().run {
                    sessionFlag = appSetting.sessionEnabled
                }

                AppConfig.getAppSettingPrefs2().run {
                    isEnableBackInStockAlert = backInStockAlert
                    isEnabledMultiLayerCategory = multiLayerCategory
                    isAlwaysUpdateBarCode = alwaysUpdateBarCode
                }
            }
        }

        // shopping cart setting
        context.run {
            appSetting.run {
                val previewPrefs = ShoppingCartPreviewPrefs.getInstance(context)
                previewPrefs.isPreviewPageEnable = previewPageEnabled

                val retailStorePrefs = RetailStorePrefs.getInstance(context)
                retailStorePrefs.service = serviceList
            }
        }

        context.run {
            appSetting.run {
                // The label is needed because salePageGroupSetting also has an
                // isEnableSalePageGroup. Without it, the assignment inside the nested run would
                // not target ProductCardConfig.
                ProductCardConfig(context).run productCardConfig@{
                    isSuggestPriceFirst = suggestPriceFirst
                    isEnableComingSoon = comingSoon
                    isSuggestPriceShowPrice = suggestPriceShowPrice
                    salePageGroupSetting.run {
                        this@productCardConfig.isEnableSalePageGroup = isEnableSalePageGroup
                        // Icon style and show type are stored as their raw value fields, not as
                        // the enum-like objects.
                        salePageGroupIconStyle = iconStyle.value
                        salePageGroupShowType = showType.value
                    }
                }
            }
        }

        context.run {
            appSetting.run {
                AppSettingPrefs(context).run {
                    isEnablePartNumberSearch = appSetting.partNumberSearch
                    partNumberFieldDefinition = appSetting.partNumberFieldDefinition
                }
            }
        }

        context.run {
            appSetting.run {
                // CMS inline modules are enabled only when moduleTypes holds
                // NavigationType.INLINE's value. If the list is empty or lacks it, the flag is
                // written as false.
                moduleTypes.contains(NavigationType.INLINE.value).also {
                    AppConfig.getAppSettingPrefs2().isEnableCmsInlineModuleType = it
                }
            }
        }

        context.run {
            appSetting.run {
                WebViewSettings(context).run {
                    webViewCacheEnabled = appSetting.webViewCacheEnabled
                    webViewJavascriptEnabled = appSetting.webViewJavascriptEnabled
                }
            }
        }
    }
}
