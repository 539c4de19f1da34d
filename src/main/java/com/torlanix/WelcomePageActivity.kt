/*
 * Runs the app's welcome screen. On create it starts the startup reporter, builds the view model,
 * requests app update info on the first welcome page of the process and hands the launch intent to
 * the dispatcher. Each resume re-inflates the themed layout, re-registers the view-model observers
 * and dispatches the security check. Launching starts a fetch job only when none is active and the
 * network is available. With no network or a failed load, the offline page and its single reusable
 * dialog appear instead. binding.progressView is reassigned whenever either layout is set.
 */
package com.torlanix

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.helper.AppFlags
import app.push.DynamicLinkParser
import app.settings.AppConfig
import app.settings.PaymentType
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.util.ActivityUtils
import app.util.CartItemBuffer
import androidx.room.AfterLoadRunnable
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import dispatch.WelcomeDispatcher
import kotlinx.coroutines.launch
import monitor.WelcomePageReporter
import app.resource.ActivityHolder
import app.resource.AppUpdateSuccessListener2
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.RuntimeCheckCallback
import resources.StringResources
import app.resource.UpdateDialogHolder
import app.resource.UriOpenHandler
import app.resource.ViewIds
import app.resource.WelcomeErrorObserver
import app.resource.WelcomeLaunchAction
import app.resource.WelcomeOfflineDismissListener
import app.resource.WelcomePageObserver
import app.resource.WelcomeRetryAction
import app.resource.WelcomeSecurityCheckHandler
import tracking.TrackingManager
import welcomepage2.WelcomePageViewModel
import welcomepage2.WelcomePageViewModelFactory

class WelcomePageActivity : NyActionBarActivity() {

    /**
     * Set in onCreate; any use before that throws because it is lateinit.
     */
    lateinit var viewModel: WelcomePageViewModel
    lateinit var offlineView: WelcomeOfflineView

    /**
     * Null until the first offline page, then holds the one dialog that later offline pages show
     * again.
     */
    var offlineDialogHolder: UpdateDialogHolder? = null
    lateinit var startupTracker: WelcomePageReporter

    val handler = Handler()
    val dispatcher = WelcomeDispatcher(this)

    val launchRunnable: AfterLoadRunnable = AfterLoadRunnable(this, 3)

    /** The progress view of the page shown now (the welcome spinner, or the offline page's). */
    class Binding {
        @JvmField
        var progressView: View? = null
    }

    @JvmField
    val binding = Binding()

    /** Runs the welcome load (after the security check passed, or on retry from the offline page). */
    fun launchApp() = checkAppStatusAndLaunch()

    /** A failed load shows the offline page with the error's display code, if it has one. */
    fun showErrorDialog(error: DisplayCodeException?) = showOfflinePage(error)

    // ── Offline page ────────────────────────────────────────────────────

    fun showOfflinePage(error: DisplayCodeException?) {
        // The startup reporter's job is cancelled before the layout is swapped, so reporting stops
        // once the offline page appears.
        startupTracker.job?.cancel()
        // Replaces the whole content view; the offline layout's progress bar then becomes
        // binding.progressView.
        setContentView(LayoutIds.welcome_page_offline)

        offlineView = findViewById<WelcomeOfflineView>(ViewIds.offline_view)!!
        binding.progressView = offlineView.progressBar
        offlineView.setOnClickReconnectListener(WelcomeRetryAction(this))
        offlineView.setOnClickMemberBarCodeListener(WelcomeLaunchAction(this))

        // With no error (the no-network case) the layout's default offline texts stay. With an
        // error, the image and both texts switch to the data-error variant, and the second text
        // includes error.displayCode.
        if (error != null) {
            val imgOffline = offlineView.findViewById<ImageView>(ViewIds.offline_image)!!
            val tvOffline = offlineView.findViewById<TextView>(ViewIds.welcome_not_connect)!!
            val tvCheckWifi = offlineView.findViewById<TextView>(ViewIds.welcome_check_wifi)!!

            imgOffline.setImageResource(DrawableIds.error_maintain)
            tvOffline.text = offlineView.context.getString(StringResources.welcome_error_page_data_error)
            tvCheckWifi.text = offlineView.context.getString(
                StringResources.welcome_error_page_data_error_error_code,
                error.displayCode
            )
        }

        // The first call builds, stores and shows the dialog; later calls show that same dialog
        // if it is hidden, so at most one dialog exists per activity.
        offlineDialogHolder.let { holder ->
            if (holder == null) {
                val listener = WelcomeOfflineDismissListener(this)
                val newHolder = UpdateDialogHolder()
                // Not cancelable, so only the OK button, with its WelcomeOfflineDismissListener,
                // closes it.
                newHolder.dialog = AlertDialog.Builder(this)
                    .setMessage(getString(StringResources.offline_network_disable_msg))
                    .setCancelable(false)
                    .setPositiveButton(getString(StringResources.ok), listener)
                    .create()
                offlineDialogHolder = newHolder
                newHolder.dialog.show()
            } else {
                val dialog = holder.dialog
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    // ── Main launch flow ────────────────────────────────────────────────

    fun checkAppStatusAndLaunch() {
        // Getting the instance is the whole step; the result is not kept.
        if (AppConfig.isTrackingEnabled()) {
            TrackingManager.getInstance()
        }

        // Without network no fetch starts and the offline page is shown with no error code.
        if (CartItemBuffer.isNetworkAvailable(this)) {
            val appStatusChecker = ActivityHolder(this)
            val censorHelper = AppFlags.instance ?: AppFlags()
            val dynamicLinkParser: DynamicLinkParser = DynamicLinkParser()
            val intent = intent

            val existingJob = viewModel.loadJob
            // A running load job is left alone, so repeated launches from resumes or retry taps
            // run at most one fetch at a time. A finished or cancelled job is replaced.
            if (existingJob == null || !existingJob.isActive) {
                // The job runs in viewModelScope, so it outlives configuration changes and is
                // cancelled when the view model is cleared.
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    viewModel.fetchData(false, censorHelper, dynamicLinkParser, intent, appStatusChecker)
                }
            }
        } else {
            showOfflinePage(null)
        }
    }

    // ── Lifecycle ───────────────────────────────────────────────────────

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first so that showOfflinePage can always cancel its job.
        startupTracker = WelcomePageReporter(this, lifecycleScope)
        startupTracker.start()
        ActivityUtils.addBackCallback(this, RuntimeCheckCallback())
        viewModel = ViewModelProvider(this, WelcomePageViewModelFactory(this))
            .get(WelcomePageViewModel::class.java)

        // A companion flag, so update info is requested only by the first welcome page created in
        // the process.
        if (appUpdateChecked) {
            appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(AppUpdateSuccessListener2(this))
            appUpdateChecked = false
        }

        AnalyticsTracker.getInstance()

        val intent = intent
        dispatcher.dispatch(UriOpenHandler(intent))
        shouldCheckAppUpdate = false
    }

    public override fun onResume() {
        super.onResume()
        val languageCode = AppConfig.getLanguageCode()
        // The layout is set on every resume, so the observers below are re-registered each time;
        // the previous ones are removed first.
        setContentView(
            if (PaymentType.from(languageCode) == PaymentType.Px) {
                LayoutIds.welcome_page_px
            } else {
                LayoutIds.welcome_page
            },
        )

        val rootView = findViewById<View>(ViewIds.welcome_root)!!
        binding.progressView = findViewById(ViewIds.welcome_progressbar)
        val colorTheme = ColorThemeManager.getInstance()
        val naviBgColor = StaticThemeColors.getNaviBgColor()
        val mainThemeColor = AppConfig.sharingConfig.value
        // The background color is resolved by ColorThemeManager from the navigation background
        // color, the mainThemeColor key name and the sharingConfig value as hex fallback.
        rootView.setBackgroundColor(
            colorTheme.resolveColorWithHexFallback(
                naviBgColor,
                ColorKey.mainThemeColor.name,
                mainThemeColor
            )
        )

        viewModel.refreshSignal.removeObservers(this)
        viewModel.statusLive.removeObservers(this)
        viewModel.refreshSignal.observe(this, WelcomePageObserver(this))
        viewModel.statusLive.observe(this, WelcomeErrorObserver(this))

        // Dispatched last, after the new observers are attached, so the results of the security
        // check and any load it starts reach them.
        dispatcher.dispatch(WelcomeSecurityCheckHandler(this))
    }

    public override fun onDestroy() {
        // The pending launch runnable is removed before destruction so it cannot run against this
        // activity afterwards.
        handler.removeCallbacks(launchRunnable)
        super.onDestroy()
    }

    companion object {
        /**
         * Cleared after the first update-info request, and kept cleared for later instances in the
         * same process.
         */
        var appUpdateChecked: Boolean = true

        /** Cleared once a welcome page has started, so later screens skip their own update check. */
        var shouldCheckAppUpdate: Boolean = true
    }
}
