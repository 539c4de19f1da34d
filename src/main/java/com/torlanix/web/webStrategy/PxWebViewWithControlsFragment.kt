/*
 * Hosts a web page in a fragment and links it to native features. It shares the device location
 * with page script and shows or hides toolbar buttons based on the query of each finished page. It
 * also sets app-version and device cookies whenever requests move to a new host. onCreate must run
 * first, because it stores the navigation argument URL and builds the location manager that
 * onResume and onPause start and stop. Links to a few external apps or to SMS are taken out of the
 * WebView and handed to other activities, and for app links the page is told by a script call
 * whether the app opened.
 */
package com.torlanix.web.webStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.fragment.navArgs

import app.helper.Invokable
import app.helper.Location2
import app.helper.LocationListener
import app.helper.LocationManager
import app.helper.LocationRequestCallback
import app.helper.PermissionRequester

import permissions.Permission

import app.navigation.AppNavigator
import app.navigation.ConsentChecker
import app.navigation.ToastUtils

import app.resource.BottomNavigationHelper

import app.config2.PaymentType

import app.settings.AppConfig

import app.util.isPackageInstalled
import app.util.CrashLogger
import app.util.UrlChecker

import analytics.sdk.QuantumGraphInitializer as MarketingSdkConfig

import bridge.LocationJsBridge

import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import com.quantumgraph.sdk.QG

class PxWebViewWithControlsFragment : WebViewWithGetContactsJSInterfaceFragment(), LocationJsBridge {

    private val fragmentArgs by navArgs<PxWebFragmentArgs>()

    /**
     * Host of the most recent intercepted request, compared against each new request so cookies
     * are set only when the host changes.
     */
    private var lastHost: String? = null
    /**
     * Latest fix from the location manager, or null until the first fix arrives.
     */
    private var lastLocation: Location2? = null
    private lateinit var locationManagerV2: LocationManager

    /**
     * Called from page script on a WebView background thread, so loadUrl has to be posted to the
     * UI thread. If no fix has arrived yet, nothing happens and the page's setLocation is never
     * called.
     */
    @JavascriptInterface
    override fun GET_LOCATION() {
        lastLocation?.let { location ->
            activity?.runOnUiThread {
                webView?.loadUrl("javascript:setLocation(${location.latitude}, ${location.longitude})")
            }
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return PageWebViewClient()
    }

    override fun handleBackPressed(): Boolean {
        // On a page whose current URL contains /redeem/, back is handed to the page's
        // goto_last_url script instead of navigating.
        webView?.let { wb ->
            wb.url?.let { url ->
                if (url.contains("/redeem/")) {
                    webView?.loadUrl("javascript:goto_last_url()")
                    return true
                }
            }
        }

        // The query here is read from the fragment's url property, which onCreate sets from the
        // navigation argument, not from the page shown now. isBackShow=false closes the whole
        // activity.
        val isBackShow = Uri.parse(url).getQueryParameter("isBackShow")
        if ("false" == isBackShow) {
            activity?.finish()
            return true
        }

        return super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = fragmentArgs.url
        // The listener keeps the first fix and stops updates at once, so each onResume yields one
        // fresh location rather than a stream.
        locationManagerV2 = LocationManager(mPermissionHelperV2, object : LocationListener {
            override fun onLocationChanged(location: Location2) {
                lastLocation = location
                locationManagerV2.stopUpdates()
            }
        }, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout: View = super.onCreateView(inflater, container, savedInstanceState)
        // The marketing SDK's script interface is attached only when that SDK is enabled, using
        // the WebView that exists once the superclass view is built.
        if (MarketingSdkConfig.isEnabled()) {
            webView?.let {
                QG.getInstance(requireContext()).addJavaScriptInterface(it)
            }
        }
        return layout
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume; both rely on locationManagerV2 having been set in onCreate.
        locationManagerV2.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationManagerV2.startUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? WebViewContentActivity)?.toolbar?.navigationIcon = null
        BottomNavigationHelper.updateBottomNavVisibility(activity, false)
    }

    override fun requestLocationPermission() {
        // The rationale callback re-requests straight away without showing anything, and
        // never-ask-again sends the user to app settings. Only a grant starts location updates,
        // while request-again and cancel do nothing.
        mPermissionHelperV2.requestPermissions(requireActivity(), object : PermissionRequester.PermissionCallback {
            override fun onNeverAskAgain() {
                AppNavigator.openAppSettings(0, requireActivity())
            }

            override fun onShowRationale(requestAgainInvokable: Invokable) {
                requestAgainInvokable.invoke()
            }

            override fun onRequestAgain(requestAgainInvokable: LocationRequestCallback) {
            }

            override fun onPermissionGranted(permission: Permission) {
                locationManagerV2.startUpdates()
            }

            override fun onCancel() {
            }
        }, *PermissionRequester.locationPermissions)
    }

    private inner class PageWebViewClient : ControlledWebViewClient() {

        /**
         * Re-sends the form data every time a page asks to resubmit, without prompting the user.
         */
        override fun onFormResubmission(view: WebView, dontResend: Message?, resend: Message?) {
            resend?.sendToTarget()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val parseUrl = Uri.parse(url)

            /**
             * isReloadShow : whether the toolbar's reload button is shown
             * isBackShow : whether the toolbar's back button is shown
             * isCloseShow : whether the toolbar's close button is shown
             */

            val activity = context as? WebViewContentActivity
            if (activity != null) {
                // A button stays visible unless its parameter is exactly the string false. A
                // missing parameter gives null, which is not equal to false, so the button shows.
                val isReloadShow = parseUrl.getQueryParameter("isReloadShow") != "false"
                val isCloseShow = parseUrl.getQueryParameter("isCloseShow") != "false"
                activity.setToolbarButtonsVisible(isReloadShow, isCloseShow)

                val isBackShow = parseUrl.getQueryParameter("isBackShow")
                // isBackShow=false removes the back icon; any other value, or none, wires the icon
                // to the activity's back handling.
                if ("false" == isBackShow) {
                    activity.toolbar?.navigationIcon = null
                } else {
                    activity.setBackNavigation(View.OnClickListener { activity.onBackPressed() })
                }
            }
            // Paired with onPageStarted, which shows the progress bar for each new load.
            progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }

        /**
         * WebView calls this off the UI thread for every resource, not only pages, so images and
         * scripts also count as host changes.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            url?.let {
                val uri = Uri.parse(url)
                uri.let {
                    val baseUrl: String = uri.scheme + "://" + uri.host + "/"
                    val host: String? = Uri.parse(url).host
                    if (lastHost != host && host != null) { // 若本次載入的 host 與上次不同, 則送出 app 版本與裝置資訊
                        ConsentChecker.setCookie(baseUrl, "appVer", ToastUtils.getAppVersionName(), uri.host)
                        ConsentChecker.setCookie(baseUrl, "device", "Android", uri.host)
                    }
                    // Updated on every request, even when the host is null. With requests to hosts
                    // A, A, B, A, the cookies are set three times: for the first A, for B, and for
                    // the second A.
                    lastHost = host
                }
            }

            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Line links, links starting with the FBMessenger item's URL (ignoring case) and PXPay
            // links go to an app. If the config has no FBMessenger item, that middle test is
            // false.
            if (UrlChecker.startsWithLineUrl(url) ||
                AppConfig.findItemByEnum(PaymentType.FBMessenger)?.let { url.startsWith(it.url, true) } == true ||
                UrlChecker.containsPxPayUrl(url)
            ) {
                var isAppInstalled: Boolean
                var isOpenStore = false

                // The same tests are repeated to choose which configured package to check for.
                if (UrlChecker.startsWithLineUrl(url)) {
                    isAppInstalled = context.isPackageInstalled(AppConfig.findItemByEnum(PaymentType.Line)?.packageName)
                } else if (AppConfig.findItemByEnum(PaymentType.FBMessenger)?.let { url.startsWith(it.url, true) } == true) {
                    isAppInstalled = context.isPackageInstalled(AppConfig.findItemByEnum(PaymentType.FBMessenger)?.packageName)
                } else if (UrlChecker.containsPxPayUrl(url)) {
                    isAppInstalled = context.isPackageInstalled(AppConfig.findItemByEnum(PaymentType.PXPay)?.packageName)
                } else {
                    isAppInstalled = false
                }
                if (isAppInstalled) {
                    try {
                        // The intent carries only the URL as data plus NEW_TASK. If no activity
                        // handles it, the app is reported as not installed.
                        val intent = Intent()
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        isOpenStore = true
                    }
                }

                // True only when the package is present and the launch did not throw.
                isAppInstalled =  isAppInstalled && !isOpenStore

                // Reports the result to page script. Returning true stops the WebView from loading
                // the link itself, whether or not the app opened.
                webView?.loadUrl("javascript:isAppInstalled($isAppInstalled)")

                return true
            } else if (UrlChecker.isSmsUrl(url)) {
                try {
                    val i = Intent()
                    i.action = Intent.ACTION_SENDTO
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    i.data = Uri.parse(url)
                    startActivity(i)
                } catch (ex: Exception) {
                    CrashLogger.instance.logIntentFailedException(ex)
                }

                return true
            }

            // All other URLs follow the superclass's handling.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
