package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.resource.LayoutIds
import app.resource.ViewIds
import app.settings.AppConfig
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher2
import com.google.android.material.tabs.TabLayout
import com.torlanix.views.NyBottomNavigationView
import shopmain.WalletListener

/**
 * The main screen's page in MainActivity's content frame: the shop's main tabs (settings
 * presenter.homeTabs, one MainTabHolder.MainTabType key a tab, in that order; the home tab alone
 * when none is set) in a pager, with the tab strip shown only when there is more than one. The
 * screen's bottom bar hands its wallet icons' events to the page (WalletListener), which opens the
 * wallet's page through its launcher.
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
        // The category and store tabs read the shop introduction when they are made; until the
        // shop main repository loads it, they open on their fallbacks (adapter.shopIntroduction).
        pager.adapter = adapter
        return view
    }
}
