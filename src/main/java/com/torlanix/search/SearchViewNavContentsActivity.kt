/*
 * Hosts the search result screen. On creation it wires the bottom navigation's wallet button to a
 * lazily obtained wallet launcher and sets the toolbar. It then reads the launching intent and
 * shows a SearchResultFragment. A system search intent saves its query and copies the shipping
 * type from the search app data into the intent first, since showSearchResult reads it from there;
 * other intents pass their keyword and search type extras directly.
 */
package com.torlanix.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsManager
import app.navigator.FragmentNavigator
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resource.WalletClickListener
import app.resources.StringIds
import app.search.ItemContentTypeFactory
import app.wallet.WalletLauncher2
import app.wallet.WalletLauncherLifecycleObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.views.NyBottomNavigationView

class SearchViewNavContentsActivity : NyBaseDrawerActivity() {

    /**
     * Built during construction, before onCreate, so the observer exists from the start; the
     * launcher is read only later, through walletLauncher.
     */
    internal val walletLauncherHolder = WalletLauncherLifecycleObserver(this)

    val walletLauncher: WalletLauncher2 by lazy {
        walletLauncherHolder.launcher
    }

    /**
     * keyword must be non-null; a null keyword throws NullPointerException before any navigation.
     * The shipping type comes from the current intent.
     */
    fun showSearchResult(keyword: String?, searchType: String?, isSearchByPartNumber: Boolean) {
        FragmentNavigator().apply {
            targetFragment = SearchResultFragment.newInstance(
                keyword!!,
                intent.getStringExtra("com.torlanix.search.SHIPPING_TYPE"),
                searchType,
                isSearchByPartNumber,
            )
            containerId = ViewIds.result_layout_fragment
            navigateUp()
        }.navigate(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.searchview_nav_contents)

        // The wallet click listener is set only when the layout contains the bottom navigation
        // view.
        walletLauncher.run {
            findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)?.setOnWalletPageClickListener(
                WalletClickListener(
                    walletLauncher = this,
                ),
            )
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.activity_main_toolbar))

        val searchType = intent.getStringExtra("com.torlanix.searchview.SEARCH_TYPE")

        if (intent.action == Intent.ACTION_SEARCH) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            val contentTypeFactory = ItemContentTypeFactory(this@SearchViewNavContentsActivity)
            contentTypeFactory.saveKeyword(query!!)

            // 取得帶進來的shippingType值
            val vendorSearchData = intent.getBundleExtra(SearchManager.APP_DATA)
            // Without app data the shipping type is null, and that null is still written into the
            // intent.
            val shippingType = vendorSearchData?.getString("com.torlanix.search.SHIPPING_TYPE")
            intent.putExtra("com.torlanix.search.SHIPPING_TYPE", shippingType)

            // System searches use a fixed search type from resources instead of the intent's
            // SEARCH_TYPE extra; the part-number flag defaults to false.
            showSearchResult(query, getString(StringIds.fa_search_type_search), intent.getBooleanExtra("com.torlanix.search.by.part.number", false))
        } else {
            val keyword = intent.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD")
            showSearchResult(keyword, searchType, intent.getBooleanExtra("com.torlanix.search.by.part.number", false))
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so returning to the activity reports the screen again.
        AnalyticsManager.getInstance().sendScreenName(getString(StringIds.ga_screen_name_search_page))
    }
}
