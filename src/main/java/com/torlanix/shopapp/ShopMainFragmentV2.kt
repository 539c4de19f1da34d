package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.resource.LayoutIds
import app.resource.ViewIds
import app.settings.AppConfig
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher2
import app.resources.R
import brand.BrandO2OBlock
import com.torlanix.data.model.brand.CustomizeBrandData
import com.google.android.material.tabs.TabLayout
import com.torlanix.views.NyBottomNavigationView
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import shopmain.FetchO2OBrandCoroutine
import shopmain.FetchO2OBrandLambdaCoroutine
import shopmain.ShopMainRepo
import shopmain.WalletListener

/**
 * The main screen's page in MainActivity's content frame: the shop's main tabs (settings
 * presenter.homeTabs, one MainTabHolder.MainTabType key a tab, in that order; the home tab alone
 * when none is set) in a pager, with the tab strip shown only when there is more than one. The
 * screen's bottom bar hands its wallet icons' events to the page (WalletListener), which opens the
 * wallet's page through its launcher. A family- or PX-brand shop (AppConfig.getPushTokenConfig) shows its
 * brand block (ShopBrandO2OView, ShopBrandO2OViewPx) over the tabs: the brand identity's member links, the member's outer
 * points and barcode, loaded with the page (FetchO2OBrandCoroutine).
 */
class ShopMainFragmentV2 : Fragment() {

    private val launcherProvider = FragmentWalletLauncherProvider(this)

    /** Opens the wallet's pages for the bottom bar's wallet icons; made with the page's view. */
    var walletLauncher: WalletLauncher2? = null
        private set

    lateinit var tabHolder: MainTabHolder
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.shop_main_layout_v2, container, false)
        walletLauncher = launcherProvider.launcher.apply { bind(viewLifecycleOwner) }
        activity?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)?.setOnWalletPageClickListener(WalletListener(this))
        val adapter = MainTabPagerAdapter(requireContext(), childFragmentManager)
        tabHolder = MainTabHolder(adapter)
        for (key in AppConfig.homeTabs) {
            val type = MainTabHolder.MainTabType.fromKey(key) ?: continue
            adapter.addPage(type, key)
        }
        if (adapter.count == 0) {
            adapter.addPage(MainTabHolder.MainTabType.Home, MainTabHolder.MainTabType.Home.name)
        }
        val pager = view.requireViewById<ViewPager>(ViewIds.shop_main_pager)
        val tabs = view.requireViewById<TabLayout>(ViewIds.shop_home_slidingtab)
        tabs.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
        tabs.setupWithViewPager(pager)
        // The category and store tabs read the shop introduction when they are made: with one of
        // them, the pages are made once the shop main repository has loaded it (on a failed load,
        // they open on their fallbacks, adapter.shopIntroduction).
        if (AppConfig.homeTabs.none { it == MainTabHolder.MainTabType.TelreMex.name || it == MainTabHolder.MainTabType.Location.name }) {
            pager.adapter = adapter
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.shopIntroduction = runCatching { shopMainRepo.value.fetchShopIntroduction() }.getOrNull()
                ensureActive()
                pager.adapter = adapter
            }
        }
        val blockLayout = when (AppConfig.getPushTokenConfig()) {
            "family" -> R.layout.shop_main_brand_o2o_family
            "px" -> R.layout.shop_main_brand_o2o_px
            else -> 0
        }
        if (blockLayout != 0) {
            val block = inflater.inflate(blockLayout, view as LinearLayout, false)
            view.addView(block, 0)
            brandDialog = block as BrandO2OBlock
            viewLifecycleOwner.lifecycleScope.launch { FetchO2OBrandCoroutine(true, this@ShopMainFragmentV2)() }
        }
        return view
    }

    /** The brand identity and the outer points' calls (FetchO2OBrandCoroutine). */
    val shopMainRepo = lazy { ShopMainRepo() }

    /** The page's brand block, when the shop's brand variant has one; null otherwise. */
    var brandDialog: BrandO2OBlock? = null

    /** The brand identity as last loaded, shown again when a later load fails. */
    var customizeBrandData: CustomizeBrandData? = null

    /** The member's outer points' address, as the brand identity names it. */
    var outerPointUrl: String? = null

    /** The brand block is to show once its brand identity is in ([showO2OBrand]). */
    var shouldShowBrand = false

    /** The page is paused: the brand block waits for it to resume. */
    var isPaused = false

    /** The brand block shows the brand identity last loaded, when it is to show and the page is not paused. */
    fun showO2OBrand() {
        val data = customizeBrandData ?: return
        if (!shouldShowBrand || isPaused) return
        shouldShowBrand = false
        brandDialog?.run {
            bind(activity, data, null)
            show()
        }
    }

    /** The brand load is done; the page keeps no loading indicator of its own while it runs. */
    fun hideLoading() {}

    override fun onResume() {
        super.onResume()
        isPaused = false
        brandDialog?.onResume()
        showO2OBrand()
        // back on the page (after a sign-in, say): the member's outer points are read again
        val url = outerPointUrl
        if (brandDialog != null && customizeBrandData != null && url != null) {
            viewLifecycleOwner.lifecycleScope.launch { FetchO2OBrandLambdaCoroutine(false, this@ShopMainFragmentV2, url)() }
        }
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }
}
