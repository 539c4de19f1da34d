/*
 * Shows one coupon for use in a store and lets the member mark an app-confirmed coupon as used.
 * onCreate reads the route arguments, gets the view model through a factory keyed by its class,
 * and wraps the verify call in a VerifyConfig. It then builds a scrolling content view with a
 * centred progress bar over it and routes each of the view model's five LiveData streams to an
 * action object built around this activity. Loading starts only on a fresh start or when the
 * retained view model has no display data.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coupon.offline.CouponOfflineUseRepo
import app.coupon.offline.CouponOfflineUseViewModel
import app.coupon.offline.CouponOfflineUseViewModelFactory
import app.coupon.offline.FinishActivityListener
import app.coupon.offline.OfflineUseComponent
import app.coupon.offline.SetVerifiedInfoAction
import app.coupon.offline.SetupBarcodeAction
import app.coupon.offline.ShowOfflineUseDataAction
import app.coupon.offline.ShowVerifyErrorAction
import app.coupon.offline.ToggleLoadingAction
import com.google.common.collect.ImmutableMap
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlinx.coroutines.launch
import prefs.PrefsRepo
import javax.inject.Provider

/**
 * Using a coupon in a store (the coupon offline-use route, CouponOfflineUseActivityArgs): the
 * coupon, the codes the cashier scans and, for a coupon the member confirms in the app
 * (CouponVerificationType.App), a button that uses it now.
 */
class CouponOfflineUseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CouponOfflineUseViewModel

    /** The page's content, built on first use. */
    val offlineUseLayout: Lazy<View> = lazy { CouponOfflineUseLayout(this) }

    /**
     * Null until onCreate adds it, and hidden at first.
     */
    var progressBar: ProgressBar? = null

    lateinit var couponSetting: CouponSetting

    /** How the page's coupon is used: its [verifyConfig]. */
    class CouponSetting(val verifyConfig: VerifyConfig)

    /** A coupon the member confirms in the app (and not yet shown as used, [isHistory]) gets [onVerify] as its button's action. */
    class VerifyConfig(
        private val type: CouponVerificationType,
        private val isHistory: Boolean,
        private val onVerify: () -> Unit,
    ) {
        /**
         * Example: App with isHistory false gives onVerify; App with isHistory true, or any other
         * type, gives null, and CouponOfflineUseLayout.setupData then hides the button.
         */
        fun getVerifiedListener(): (() -> Unit)? =
            if (type == CouponVerificationType.App && !isHistory) onVerify else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = CouponOfflineUseActivityArgs.fromBundle(intent.extras ?: Bundle())
        val info = args.info
        val displayData = args.displayData
        val component = OfflineUseComponent(applicationContext)
        // ViewModelProvider calls this only when the activity's store holds no
        // CouponOfflineUseViewModel, so after a rotation the retained one, with its first info, is
        // reused.
        val creator = Provider<ViewModel> {
            CouponOfflineUseViewModel(
                CouponOfflineUseRepo(PrefsRepo(applicationContext), applicationContext),
                component.client, applicationContext, info, displayData,
            )
        }
        viewModel = ViewModelProvider(
            this,
            CouponOfflineUseViewModelFactory(ImmutableMap.of(CouponOfflineUseViewModel::class.java, creator)),
        )[CouponOfflineUseViewModel::class.java]
        // Rebuilt on every onCreate so the button's verify runs in the current activity's
        // lifecycleScope and is cancelled with it.
        couponSetting = CouponSetting(VerifyConfig(info.verificationType, info.isHistory) {
            lifecycleScope.launch { viewModel.verify() }
        })

        val root = FrameLayout(this)
        root.addView(ScrollView(this).apply { addView(offlineUseLayout.value) })
        progressBar = ProgressBar(this).apply { visibility = View.GONE }
        // Added after the scroll view so it draws above the content, centred.
        root.addView(progressBar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)

        val toggleLoading = ToggleLoadingAction(this)
        val showData = ShowOfflineUseDataAction(this)
        val setupBarcode = SetupBarcodeAction(this)
        val setVerifiedInfo = SetVerifiedInfoAction(this)
        val showError = ShowVerifyErrorAction(this)
        viewModel.loadingState.observe(this) { toggleLoading(it) }
        viewModel.displayData.observe(this) { showData(it) }
        viewModel.barcode.observe(this) { setupBarcode(it) }
        viewModel.verifiedInfo.observe(this) { setVerifiedInfo(it) }
        viewModel.error.observe(this) { showError(it) }
        // A recreated activity skips the load when the retained view model already has display
        // data; LiveData hands the observers above its latest values.
        if (savedInstanceState == null || viewModel.displayData.value == null) {
            lifecycleScope.launch { viewModel.refresh(true) }
        }
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    companion object {
        /** Tells [message]; its button closes the page. */
        @JvmStatic
        fun showErrorDialog(activity: CouponOfflineUseActivity, message: String) {
            // Not cancelable, so the dialog ends only through its button, which finishes the
            // activity.
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, FinishActivityListener(activity))
                .show()
        }
    }
}
