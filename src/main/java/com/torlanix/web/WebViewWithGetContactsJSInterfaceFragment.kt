package com.torlanix.web

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.helper.BrightnessHelper
import app.helper.PermissionRequester
import bridge.LocationJsBridge
import com.google.android.material.snackbar.Snackbar

/**
 * A web page (WebViewWithControlsFragment) with a progress circle over it while a page loads ([progressBar],
 * shown and hidden by the subclass's WebViewClient) and the runtime-permission requester its JS bridges use
 * ([mPermissionHelperV2]). A subclass that is a [LocationJsBridge] is added to the page as its "android"
 * interface and asks for the location permission once the page's view is up. The contact pick its name tells of
 * (web/callbacks ContactPermissionCallback, ContactSelectListener) waits: the tree names neither the page's JS call
 * that starts it nor its answer.
 */
open class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment() {

    protected val mPermissionHelperV2 = PermissionRequester()

    /** Sets the brightness of the page's window (web.callbacks.BrightnessRunnable). */
    val mBrightnessHelper: BrightnessHelper
        get() = BrightnessHelper(activity)

    lateinit var progressBar: ProgressBar

    /** The contacts permission's rationale snackbar while it is shown (web.callbacks.ContactPermissionCallback). */
    var permissionSnackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = super.onCreateView(inflater, container, savedInstanceState)
        val layout = FrameLayout(inflater.context)
        layout.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(inflater.context).apply { visibility = View.GONE }
        layout.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this as? LocationJsBridge)?.let {
            webView?.addJavascriptInterface(it, "android")
            it.requestLocationPermission()
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
