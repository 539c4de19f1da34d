package com.torlanix.search

import analytics.AnalyticsTracker
import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.item.HistoryItem
import app.model.item.HistoryItem2
import app.model.item.KeywordItem
import app.model.item.SearchItem
import app.model.item.StringItem
import app.model.item.StringItemAlt
import app.navigation.AppNavigator
import app.productcard.MemoryEntityStore
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.StringIds
import app.search.SearchAdapterUpdater
import app.search.SearchDataSources
import app.search.SearchPageRecommendARepo
import app.search.SearchPageSharedPreference
import app.search.SearchPageViewModel
import app.search.SearchQueryListener
import app.search.SearchRecommendUpdater
import app.search.SearchResultPageRecommendARepo
import app.search.SearchViewModelFactory
import app.search.ToolbarNavigationListener
import app.settings.AppSettingPrefs
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import com.torlanix.base.views.appcompat.ActionBarFragment
import io.reactivex.disposables.CompositeDisposable
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory

/**
 * The search page (the bottom bar's search tab): a search box in the toolbar over one list
 * ([SearchResultAdapter]) of the recent searches, the shop's popular keywords and the recommended
 * products; while the shopper types, the list shows the matching history, the part-number row and
 * the suggested keywords ([SearchQueryListener]). A submitted query goes to the platform search,
 * which SearchViewNavContentsActivity answers; a tapped row searches its keyword the same way.
 */
class SearchPageFragment : ActionBarFragment() {

    /** 0 while the query is empty and the history shows; [defaultState] while the shopper types. */
    var currentState = 0
    val defaultState = 1

    val adapter = SearchResultAdapter()

    /** The recommended products' cards, which the product card view model reads. */
    private val entityStore = MemoryEntityStore()

    val productCardViewModelLazy = viewModels<ProductCardViewModel> {
        ProductCardViewModelFactory(requireContext(), entityStore)
    }

    private val viewModelLazy = lazy {
        val context = requireContext().applicationContext
        val repo = SearchDataSources(
            entityStore,
            SearchPageRecommendARepo(context),
            SearchResultPageRecommendARepo(context),
            AppSettingPrefs(context),
        )
        ViewModelProvider(
            this,
            SearchViewModelFactory(requireActivity().application, repo, SearchPageSharedPreference(context)),
        )[SearchPageViewModel::class.java]
    }

    private val disposables = CompositeDisposable()

    fun getViewModel(): SearchPageViewModel = viewModelLazy.value

    fun getSearchPageViewModel(): SearchPageViewModel = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.search_layout, container, false)

        val toolbar = root.findViewById<Toolbar>(ViewIds.toolbar)
        // the navigation icon, which opens the sidebar (ToolbarNavigationListener)
        toolbar.navigationIcon = createIconStateDrawable(toolbar.context, StringIds.icon_hamburger, color = ColorThemeManager.getInstance()
            .getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))
        setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this, toolbar))
        val searchView = SearchView(toolbar.context).apply { setIconifiedByDefault(false) }
        toolbar.addView(searchView)
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(ComponentName(requireContext(), SearchViewNavContentsActivity::class.java)),
        )
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        adapter.itemListener = ItemListener()
        adapter.headerListener = HeaderListener()
        root.findViewById<RecyclerView>(ViewIds.search_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        val adapterUpdater = SearchAdapterUpdater(this)
        viewModel.keywordItemsLive.observe(viewLifecycleOwner) { adapterUpdater(it) }
        val recommendUpdater = SearchRecommendUpdater(this)
        viewModel.signalLiveData.value.observe(viewLifecycleOwner) { recommendUpdater(it) }
        // The popular keywords, then the page's rows around them (history, header, recommendation).
        val dataUpdater = SearchDataUpdater(viewModel)
        disposables.add(viewModel.repo.keywords.subscribe { dataUpdater(it) })
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(StringIds.ga_screen_name_search_page))
    }

    override fun onDestroyView() {
        disposables.clear()
        getViewModel().disposables.clear()
        super.onDestroyView()
    }

    /**
     * Searches [keyword] as the search box does: it joins the recent searches (a part number as
     * "@number&", the form the history keeps part numbers in) and its results open.
     */
    private fun search(keyword: String, byPartNumber: Boolean) {
        val preference = getViewModel().searchViewSharedPreference
        preference.addHistory(if (byPartNumber) "@$keyword&" else keyword)
        AppNavigator.openSearchResults(context, keyword, null, getString(StringIds.fa_search_type_search), byPartNumber)
    }

    private fun trackClick(action: Int, keyword: String) {
        AnalyticsTracker.instance.trackGaEventTriple(
            getString(StringIds.ga_data_category_search),
            getString(action),
            keyword,
        )
    }

    private inner class ItemListener : SearchResultAdapter.ItemClickListener {
        override fun onItemClick(item: SearchItem<*>?, position: Int) {
            when (item) {
                is KeywordItem -> item.text?.let {
                    trackClick(StringIds.ga_data_action_search_history, it)
                    search(it, false)
                }
                is StringItem -> item.text?.let {
                    trackClick(StringIds.ga_data_action_search_history, it)
                    search(it, true)
                }
                is StringItemAlt -> item.text?.let { search(it, true) }
                is HistoryItem2 -> item.text?.let {
                    trackClick(StringIds.ga_data_action_search_suggest, it)
                    search(it, false)
                }
                // The row still holds the state before the tap: the history opens when it was closed.
                is HistoryItem -> getViewModel().apply {
                    showAllHistory = !item.expanded
                    removeTransientItems()
                    keywordItems.addAll(0, buildInitialItems())
                    keywordItemsData.value = keywordItems
                }
            }
        }

        override fun onKeywordClick(keyword: String?) {
            keyword ?: return
            trackClick(StringIds.ga_data_action_search_hot_suggest, keyword)
            search(keyword, false)
        }
    }

    private inner class HeaderListener : SearchResultAdapter.HeaderClickListener {
        override fun onClearHistory() {
            getViewModel().apply {
                searchViewSharedPreference.clearHistory()
                showAllHistory = false
                removeTransientItems()
            }
        }
    }
}
