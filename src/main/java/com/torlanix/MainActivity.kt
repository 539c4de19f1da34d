package com.torlanix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.customui2.NavigationHandler
import app.resources.ColorRes2
import app.resources.StringIds
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import com.torlanix.data.model.customui.NavigationAction
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.cookie.SharedPreferencesWrapper
import app.forcelogout.ForceLogoutHelper
import app.helper.FeatureFlags
import app.helper.PermissionChecker
import app.helper.ShoppingCartCountHelper
import androidx.lifecycle.lifecycleScope
import android.util.Log
import kotlinx.coroutines.launch
import app.helper.PermissionRequester
import android.app.AlertDialog
import app.resource.AnnouncementForceLogoutPairer
import app.resource.AnnouncementListMapper
import app.resource.ActivityHolder
import app.resource.BackPressExitState
import app.resource.BlurNotifyObserver
import app.resource.CalleNixObserver
import app.resource.EcouponDialogObserver
import app.resource.ContentStabilityHolder
import app.resource.ForceLogoutObserver
import app.resource.ForceLogoutVersionListMapper
import app.resource.Function2BiFunction
import app.resource.MainActivityDialogObserver
import app.resource.ObserverSwitch
import app.resource.isShopStart
import app.resource.ShopStatusMapper
import com.torlanix.data.model.shopapp.ShopStatus
import app.resource.StabilityHolder
import com.torlanix.graphql.api.AppEnableStatusQuery
import app.resource.MarketUpdateClickListener
import app.resource.PostNotificationObserver
import app.resource.RefereeBindingObserver
import app.resource.ScreenStabilityHolder
import app.resource.ScreenshotDialogObserver
import app.resource.StringResources
import app.resources.R
import app.resource.VipSettingsExtractor
import app.resource.VipSettingsMapper
import app.settings.AppConfig
import app.util.ActionCallback
import app.coupon4.CouponData
import app.coupon4.CouponDialogPresenter
import app.coupon4.DialogHost
import app.wallet.WalletLauncher2
import app.wallet.WalletLauncherLifecycleObserver
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import app.errorhandling.DisposableBag
import io.reactivex.disposables.Disposable
import app.resource.IntentHandlerWrapper
import app.resource.IntentRouteLambda
import app.resource.MainActivityRouteLambda
import app.resource.NotificationDisplayer
import app.resource.NotifyMessageAction
import app.resource.OpenUrlLambda
import app.resource.RouteMetaComparator
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.callenix.CalleNix
import com.torlanix.shopapp.ShopMainFragmentV2
import java.lang.ref.WeakReference

/**
 * The app's main screen, which the welcome page starts once the start-up data is in: the toolbar
 * and the content frame for the shop's main page and the pages opened from the bars.
 */
class MainActivity : NyActionBarActivity(), MainScreenCallbacks, CouponDialogPresenter.CouponDialogListener {

    @JvmField
    var isPostNotificationRequested = false

    @JvmField
    var isScreenshotRequestShown = false

    @JvmField
    var screenshotPermissionRequested = false

    /** The "press back again to leave" state of the main back press (MainBackPressHandler). */
    @JvmField
    val backPressExitState = BackPressExitState()

    /**
     * The screenshot-detection request was declined (ScreenshotRequestDialog's negative button,
     * melrabex.ViewClickListener kind 0): it counts as asked, so this activity does not ask again.
     */
    fun onScreenshotPermissionDeclined() {
        screenshotPermissionRequested = true
    }

    /** Asks for runtime permissions on this page (the screenshot request's photo permission). */
    val permissionHelper = PermissionRequester()

    /** While set, a permission request on this page skips its rationale step (MainStartupCallback). */
    @JvmField
    var isRationaleSuppressed = false

    /** The start-up popups, one at a time in priority order, once every start-up check is done. */
    val popupDispatcher = PopupDispatcher()

    /** The same dispatcher under the name the Java dialog listeners use (MainDialogDismissListener). */
    @JvmField
    val popupManager = popupDispatcher

    /** Whether a granted permission is already in place (the screenshot request asks only when it is not). */
    val permissionChecker = PermissionChecker(this)

    /**
     * The app's shared preferences file, where the start-up requests mark that they were asked
     * (the notification and screenshot permission requests); set when the page is created.
     */
    lateinit var preferenceStore: SharedPreferencesWrapper

    /** [preferenceStore] under the name the Kotlin observers use. */
    val appPreferences: SharedPreferencesWrapper
        get() = preferenceStore

    /** The force-logout dialog's helper (ForceLogoutObserver): its dialogs show on this page. */
    @JvmField
    val forceLogoutHelper = ForceLogoutHelper().also {
        it.context = this
        it.logger = popupDispatcher
    }

    /** A start-up dialog of this page is on screen (cleared by MainDialogDismissListener). */
    @JvmField
    var isDialogShowing = false

    /** The shop-closed dialog's holder: its button finishes this page (ObserverSwitch kind 0). */
    val shopClosedHandler = ActivityHolder(this)

    /** Opens the wallet's pages from this page (ObserverDispatcher kind 0: a membership card's stored value), made when first used. */
    val walletLauncher: WalletLauncher2? by lazy { WalletLauncherLifecycleObserver(this).launcher }

    /** A start-up dialog was dismissed: the next start-up popup shows. */
    fun onPopupDismissed() {
        popupDispatcher.dispatchNext()
    }

    /**
     * The order reminder's turn among the start-up popups (its ReminderModeObserver applies the
     * reminder then); the dispatcher's event carries no value, handed on as Unit.
     */
    override val router: LiveData<Unit> by lazy { popupDispatcher.telriNexEvent.value.map { } }

    /** A popup asks for its turn (the order reminder): it waits while another start-up popup is on screen. */
    override fun showPopup(type: PopupDispatcher.PopupType) {
        PopupDispatcher.enqueue(type)
        if (!popupDispatcher.isShowing) popupDispatcher.dispatchNext()
    }

    /** The reminder (or the coupon dialog) is done: the next start-up popup shows, as after a dismissed dialog. */
    override fun refresh() {
        popupDispatcher.isShowing = false
        onPopupDismissed()
    }

    /** The order reminder's pending turn is dropped (its state is read anew). */
    override fun clearState() {
        PopupDispatcher.pendingTypes.remove(PopupDispatcher.PopupType.TelriNex)
    }

    /** The screenshot request is about to show: it counts as asked from now on (VipSettingsSubscriber reads the flag). */
    fun prepareScreenshotRequest() {
        appPreferences.sharedPreferences.edit()
            .putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true)
            .apply()
    }

    /** The popup ad on this page while it shows (CalleNixObserver keeps it here). */
    var calleNix: CalleNix? = null

    /** The start-up goes on after a permission answer (MainStartupCallback): the next start-up popup shows. */
    fun continueStartup() {
        popupDispatcher.dispatchNext()
    }

    /** The page shown in the content frame, if any. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(ViewIds.content_frame)

    /** Picks the start-up coupon dialog (one at most) and hands it to [showCouponDialog]; started with the start-up checks. */
    private val couponDialogPresenter by lazy { CouponDialogPresenter(DialogHost(this).repository, this) }

    /** The coupon dialog the presenter picked takes the coupon popup's turn. */
    override fun showCouponDialog(data: CouponData) {
        PopupDispatcher.couponData = data
        showPopup(PopupDispatcher.PopupType.Coupon)
    }

    /** The page's subscriptions (the start-up checks, the update dialog's app info), disposed with it. */
    private val disposables = DisposableBag()

    fun addDisposable(disposable: Disposable) {
        disposables.addDisposable(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preferenceStore = SharedPreferencesWrapper(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_main)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.activity_main_toolbar))
        // the sidebar opens from the toolbar's hamburger icon, as from the coupon page's top bar (NavToSideBarFunction)
        findViewById<Toolbar>(ViewIds.activity_main_toolbar).run {
            navigationIcon = createIconStateDrawable(context, StringIds.icon_hamburger, color = ColorThemeManager.getInstance()
                .getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))
            setNavigationOnClickListener { NavigationHandler(this@MainActivity).navigate(NavigationAction.NavToNavigationPage, null, null) }
        }
        observePopups()
        runStartupChecks()
        // the shop's main page (its tabs) is the first page; a re-created activity keeps its pages
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(ViewIds.content_frame, ShopMainFragmentV2()).commit()
            openTarget(intent)
        }
    }

    /** Each time the main screen shows, a signed-in member's cart count (the bars' cart badges) is fetched again. */
    override fun onResume() {
        super.onResume()
        if (FeatureFlags.isLoggedIn()) {
            lifecycleScope.launch {
                try {
                    ShoppingCartCountHelper.getAndUpdateShoppingCartItemCount(AppConfig.getShopId())
                } catch (e: Exception) {
                    Log.w("MainActivity", "cart count: " + e.message, e)
                }
            }
        }
    }

    override fun onDestroy() {
        disposables.clearDisposables()
        couponDialogPresenter.disposables.clearDisposables()
        super.onDestroy()
    }

    /** Each start-up popup the dispatcher emits is shown by its observer. */
    private fun observePopups() {
        with(popupDispatcher) {
            appDisableEvent.value.observe(this@MainActivity, Observer<Unit?> {
                ObserverSwitch(this@MainActivity, 0).onChanged(StabilityHolder)
            })
            announcementEvent.value.observe(this@MainActivity, MainActivityDialogObserver(this@MainActivity))
            forceLogoutEvent.value.observe(this@MainActivity, ForceLogoutObserver(this@MainActivity))
            forceLoginEvent.value.observe(this@MainActivity, BlurNotifyObserver(this@MainActivity))
            adEvent.value.observe(this@MainActivity, CalleNixObserver(this@MainActivity))
            couponEvent.value.observe(this@MainActivity, EcouponDialogObserver(this@MainActivity))
            employeeReferralCodeEvent.value.observe(this@MainActivity, RefereeBindingObserver(this@MainActivity))
            notificationPermissionEvent.value.observe(this@MainActivity, Observer<Unit?> {
                PostNotificationObserver(this@MainActivity).onChanged(ScreenStabilityHolder())
            })
            melraBexEvent.value.observe(this@MainActivity, Observer<Unit?> {
                ScreenshotDialogObserver(this@MainActivity).onChanged(ContentStabilityHolder())
            })
        }
    }

    /**
     * The start-up checks the popups wait for: this page is up once the welcome page is done and
     * the login state is read; the announcements with the forced-logout versions
     * (AnnouncementSubscriber), the app's enable status (onAppEnableStatus) and the VIP display
     * settings (VipSettingsSubscriber) are fetched.
     * No popup ad header or referral binding reaches this page (the after-login load binds a
     * scanned referral code), so those two checks are done at once.
     */
    private fun runStartupChecks() {
        popupDispatcher.isAppReady = true
        popupDispatcher.isSplashFinished = true
        popupDispatcher.isUserChecked = true
        popupDispatcher.isLoginChecked = true
        popupDispatcher.isPermissionChecked = true
        val shopId = AppConfig.getShopId()
        addDisposable(
            Flowable.zip(
                TorlaNixApiClient.query(AppAnnouncementQuery(shopId)).map { AnnouncementListMapper(it) },
                TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopId)).map { ForceLogoutVersionListMapper(it) },
                Function2BiFunction(AnnouncementForceLogoutPairer),
            ).subscribeWith(AnnouncementSubscriber(this))
        )
        addDisposable(
            TorlaNixApiClient.query(AppEnableStatusQuery(shopId)).map(ShopStatusMapper(isShopStart, 0))
                .subscribe({ onAppEnableStatus((it as ShopStatus).IsEnable) }, { onAppEnableStatus(true) })
        )
        addDisposable(
            Flowable.defer { TorlaNixApiClientV2.getLoyaltyPoint(shopId) }.map(VipSettingsMapper(VipSettingsExtractor, 0))
                .subscribeWith(VipSettingsSubscriber(this))
        )
        couponDialogPresenter.start()
    }

    /**
     * The maintenance check (AppEnableStatusQuery) is done: a switched-off app queues the
     * shop-closed popup, first in line; an unanswered check lets the app go on.
     */
    private fun onAppEnableStatus(isEnable: Boolean) {
        if (!isEnable) PopupDispatcher.enqueue(PopupDispatcher.PopupType.AppDisable)
        popupDispatcher.isMaintenanceChecked = true
        popupDispatcher.dispatchNext()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openTarget(intent)
    }

    /**
     * Opens what the intent carries, as the deprecated IntentTargetHandler did: a route in its MainActivityArgs,
     * else a link (its router match or its notify message; a Firebase dynamic link through the URL
     * classifier), else a push message. The first handler that takes the intent ends the search.
     */
    private fun openTarget(intent: Intent) {
        val displayer = NotificationDisplayer(WeakReference(this))
        val extras = intent.extras
        val fromFdl = extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") == true
        listOf(
            IntentHandlerWrapper(Pair(extras != null, MainActivityRouteLambda(displayer))),
            IntentHandlerWrapper(Pair(intent.scheme != null && !fromFdl, IntentRouteLambda(intent, displayer))),
            IntentHandlerWrapper(Pair(fromFdl, OpenUrlLambda(intent, displayer))),
            IntentHandlerWrapper(Pair(extras != null, NotifyMessageAction(extras ?: Bundle(), displayer))),
        ).filter { it.matches(intent) }
            .sortedWith(RouteMetaComparator())
            .any { it.handle(intent).invoke() }
    }

    companion object {
        /**
         * The push profiles the list gained since the device last saved it (positions [fromIndex] until
         * [toIndex]) switch on (NotifyProfileSwitcher saves the list then).
         */
        @JvmStatic
        fun updateNotifyProfileList(profiles: ArrayList<com.torlanix.data.model.notify.NotifyProfile>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until minOf(toIndex, profiles.size)) profiles[i].switchValue = true
        }

        /**
         * The suggested update (announcement type 101): update now, through the store page or,
         * outside Google Play ([isNonGooglePlay]), the APK download; or later.
         */
        @JvmStatic
        fun showAnnouncementDialog(
            activity: MainActivity,
            packageName: String,
            isNonGooglePlay: Boolean,
            builder: AlertDialog.Builder,
            callback: ActionCallback,
        ) {
            builder.updateNow(activity, packageName, isNonGooglePlay, callback)
                .setNegativeButton(StringResources.cancel, null)
                .show()
        }

        /** The required update (announcement type 103): as [showAnnouncementDialog], with no way past it but the update. */
        @JvmStatic
        fun showBlockingAnnouncementDialog(
            activity: MainActivity,
            packageName: String,
            isNonGooglePlay: Boolean,
            builder: AlertDialog.Builder,
            callback: ActionCallback,
        ) {
            builder.updateNow(activity, packageName, isNonGooglePlay, callback)
                .setCancelable(false)
                .show()
        }

        /** The update dialogs' title and their update-now button. */
        private fun AlertDialog.Builder.updateNow(
            activity: MainActivity,
            packageName: String,
            isNonGooglePlay: Boolean,
            callback: ActionCallback,
        ): AlertDialog.Builder =
            setTitle(R.string.suggest_update_dialog_title)
                .setPositiveButton(
                    R.string.suggest_update_dialog_update_button,
                    MarketUpdateClickListener(activity, isNonGooglePlay, callback, packageName),
                )
    }
}
