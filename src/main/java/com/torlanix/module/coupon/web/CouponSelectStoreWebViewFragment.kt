/*
 * Hosts a web page where the user picks a store for a point-exchange coupon, and answers two calls
 * that the page's scripts make through the "android" bridge object. The store page arrives from
 * SEND_LOCATION_DATA as JSON, is checked against the location-detail API, and then ends in an
 * error dialog or a confirm dialog whose listener carries out the exchange. A loading indicator is
 * shown once the activity is created and is hidden when a page finishes or fails, and again after
 * each location lookup. Lookups still in flight when the fragment stops are disposed through
 * disposableBag.
 */
package com.torlanix.module.coupon.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import app.dialog.AlertDialogHelper
import app.callbacks.ExchangePointCouponClickListener
import app.callbacks.FinishActivityClickListener
import app.callbacks.LeaveDialogContinueListener
import app.callbacks.ReloadOrLaunchClickListener
import app.coupon.repo.ECouponStatusRepository
import app.errorhandling.ErrorHandler
import app.errorhandling.LoggingDisposableSubscriber
import app.errorhandling.DisposableBag
import app.settings.AppConfig
import com.google.gson.Gson
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import coupon.util.CouponStrings
import vallelor.Coupon2
import jsbridge.JsBridge
import jsbridge.StoreLocationData
import api.ApiReturnCode
import rxutil.ApiResultTransformer
import navargs.ArgsLazy

class CouponSelectStoreWebViewFragment : WebViewWithControlsFragment(), JsBridge {
    private val args by ArgsLazy(CouponSelectStoreWebViewFragmentArgs::class) { requireArguments() }
    val repository = ECouponStatusRepository(AppConfig.getDefaultLocale())
    val disposableBag = DisposableBag()
    /**
     * Parsed lazily from the JSON in the route arguments, so a malformed couponJson fails only on
     * first access, not at creation.
     */
    private val coupon: Coupon2 by lazy { Gson().fromJson(args.couponJson, Coupon2::class.java) }

    /** The coupon the page exchanges, as the exchange's answer (ExchangePointCouponSubscriber) updates and shows it. */
    val storeConfig by lazy { MutableLiveData(coupon) }

    /**
     * Only adds hiding the loading indicator to the parent client's behaviour, so the spinner
     * shown in onActivityCreated clears on success and on error alike.
     */
    inner class SelectStoreWebViewClient : ControlledWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            hideLoading()
        }
    }

    /**
     * Lets the page close the whole hosting activity, not just this fragment; it does nothing if
     * the fragment is detached.
     */
    @JavascriptInterface
    override fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    /**
     * Called by the page with the chosen store as JSON; only locationId is sent to the server,
     * while exchangePoint, couponName and couponId are reused in the dialog and the exchange
     * listener.
     */
    @JavascriptInterface
    override fun SEND_LOCATION_DATA(jsonString: String) {
        val location: StoreLocationData = kotlin.run {
            Gson().fromJson(
                jsonString, StoreLocationData::class.java
            )
        }
        showLoading()
        // Asks for details of just the one chosen location; the response is read as a list and
        // only its first entry is used.
        val disposable = ApiResultTransformer.transform(TorlaNixApiClient.instance.o2OService.getLocationDetailList(LocationDetailListRequest(AppConfig.getMinAppVersion(), listOf<Int>(location.locationId)))).subscribeWith(object : LoggingDisposableSubscriber<Any>() {
            // Network or mapping failures go to the shared error handler; the loading indicator
            // must still be hidden here because onNext will not run.
            override fun onError(th: Throwable) {
                ErrorHandler.handleError(th)
                hideLoading()
            }

            override fun onNext(obj: Any?) {
                val locationDetailListResponse = obj as LocationDetailListResponse?
                locationDetailListResponse?.let {
                    // Success requires both the API0001 code and at least one entry; any other
                    // code, or an empty list, shows the server's message with no follow-up action.
                    when {
                        it.returnCode == ApiReturnCode.API0001.toString() &&
                                it.data.isNotEmpty() -> {
                            when {
                                // A store that is deleted or hidden cannot be chosen, so the user
                                // gets a dialog whose listener reloads or relaunches, rather than
                                // the exchange confirmation.
                                it.data[0].isDelete || it.data[0].isInvisible ->
                                    AlertDialogHelper.showMessageDialog(
                                        context,
                                        getString(CouponStrings.coupon_select_store_store_miss_error),
                                        ReloadOrLaunchClickListener(this@CouponSelectStoreWebViewFragment, 0)
                                    )
                                else -> {
                                    // Confirm dialog with the point cost and coupon name; only the
                                    // OK button starts the exchange, and a store with no outer
                                    // code passes "" to the listener.
                                    AlertDialogHelper.showTwoButtonDialog(
                                        context,
                                        getString(CouponStrings.coupon_point_exchange_list_point_to_exchange, location.exchangePoint, location.couponName),
                                        true,
                                        getString(CouponStrings.coupon_point_exchange_list_ok),
                                        ExchangePointCouponClickListener(this@CouponSelectStoreWebViewFragment, location.couponId, location.locationId, it.data[0].outerLocationCode
                                                ?: "", it.data[0].name),
                                        getString(CouponStrings.coupon_point_exchange_list_cancel),
                                        null
                                    )
                                }
                            }
                        }
                        else -> AlertDialogHelper.showMessageDialog(
                            context,
                            it.message,
                            null
                        )
                    }
                }
                // Runs for every onNext, including a null response, so the indicator never stays
                // up after a reply.
                hideLoading()
            }
        })
        disposableBag.addDisposable(disposable)
    }

    override fun createWebViewClient(): WebViewClient = SelectStoreWebViewClient()

    /**
     * Back first walks the web view's own history; only at its first page does it ask before
     * leaving, and returning true marks the press as consumed while the dialog decides.
     */
    override fun handleBackPressed(): Boolean {
        return if (getWebView()?.canGoBack() == true) {
            super.handleBackPressed()

        } else {
            AlertDialogHelper
                .showAlertDialog(context,
                    null,
                    getString(CouponStrings.coupon_select_store_leave_dialog_msg),
                    getString(CouponStrings.coupon_select_store_btn_continue),
                    LeaveDialogContinueListener(),
                    getString(CouponStrings.coupon_select_store_btn_leave),
                    FinishActivityClickListener(this),
                    true)
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The address must be set in onCreate, before the parent's view creation loads it.
        url = args.url
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val title = getString(CouponStrings.coupon_select_store_title)
        this.title = title
        updateTitle(title)
        // In the standard web content activity, the cart and share toolbar buttons are turned off
        // for this screen.
        if(context is WebViewContentActivity) {
            (context as WebViewContentActivity).showToolbarButtons(isShowShoppingCartView = false, isShowShareView = false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Exposes FINISH_WEBVIEW and SEND_LOCATION_DATA to the page's scripts
        getWebView()?.addJavascriptInterface(this@CouponSelectStoreWebViewFragment, "android")
        return view
    }

    override fun onStop() {
        super.onStop()
        // Tied to onStop rather than onDestroy, so returning to the screen starts with no pending
        // lookups.
        disposableBag.clearDisposables()
    }

}
