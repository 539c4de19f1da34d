/*
 * Builds the shop-information screen in code (a tab strip over a pager with a centered spinner).
 * Once the view exists, it fetches the shop information off the main thread and passes the loaded
 * multi-language data through an RxJava Flowable to a ShopInformationTabObserver. The coroutine
 * runs in the view lifecycle scope, and the subscription is kept so onDestroyView can dispose it.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.api.continuation.GetShopInformationContinuation
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import app.settings.AppConfig
import app.shopinfo.MultiLangShopInfo
import app.shopinfo.MultiLangShopInfoLoader
import app.shopinfo.ShopInformationTabObserver
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The shop's information page ("about us": the sidebar, the member zone's contact-us, the order
 * reminder): the shop's tabs (introduction, shopping information, customer service when the shop
 * shows it) in a pager, from the web API's shop information (GetShopInformationContinuation) and its
 * introduction's multi-language summary (MultiLangShopInfoLoader); ShopInformationTabObserver builds
 * the tabs and picks the one the "shop_information_default_tab" argument names.
 */
class ShopInformationTabFragment : ActionBarFragment() {

    /**
     * Set by onCreateView from the views it builds; null until then.
     */
    @JvmField
    var mViewPager: ViewPager? = null

    @JvmField
    var mTabLayout: TabLayout? = null

    @JvmField
    var mLoadingView: View? = null

    /**
     * The Rx subscription: non-null only after the fetch succeeds, then disposed and cleared in
     * onDestroyView.
     */
    private var observer: ShopInformationTabObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val tabs = TabLayout(context)
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(context)
        val pager = ViewPager(context)
        // A ViewPager built in code has no id, and fragment-backed pager adapters file their pages
        // under the pager's id, so one is generated here.
        pager.id = View.generateViewId()
        content.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val loading = ProgressBar(context)
        content.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        // Height 0 with weight 1 lets the pager area take all the height left under the tab strip.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mTabLayout = tabs
        mViewPager = pager
        mLoadingView = loading
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(StringResources.sidebar_item_aboutus)
        val shopId = AppConfig.getMinAppVersion()
        val lang = AppConfig.getDefaultLocale()
        // Scoped to the view lifecycle, so the fetch, and the loader launched inside it, are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val info = try {
                withContext(Dispatchers.IO) { GetShopInformationContinuation(shopId, lang) }
            } catch (e: Exception) {
                // On failure the error is reported, the spinner is hidden and no observer is
                // created, so the screen stays without tabs.
                ErrorHandler.handleError(e)
                mLoadingView?.visibility = View.GONE
                return@launch
            }
            // The inner launch runs in this coroutine's scope, so the loader stops with the view;
            // BUFFER keeps every emitted item until the observer takes it.
            observer = Flowable.create<MultiLangShopInfo>({ emitter ->
                launch(Dispatchers.IO) { MultiLangShopInfoLoader(true, info, emitter, emitter, info).invokeSuspend() }
            }, BackpressureStrategy.BUFFER).subscribeWith(ShopInformationTabObserver(this@ShopInformationTabFragment))
        }
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down keeps the observer from acting on views that no
        // longer exist.
        observer?.dispose()
        observer = null
        super.onDestroyView()
    }
}
