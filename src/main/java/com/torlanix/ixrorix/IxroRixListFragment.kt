package com.torlanix.ixrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.callback.DelegatingCallback
import app.ixrorix.DropdownDismissListener
import app.ixrorix.FilterObserver
import app.ixrorix.ItemSelectionListener
import app.ixrorix.IxroRixListObserver
import app.ixrorix.IxroRixListViewModel
import app.ixrorix.IxroRixListViewModelFactory
import app.ixrorix.IxroRixRepository
import app.ixrorix.LoadType
import app.ixrorix.LoadingStateObserver
import app.ixrorix.RefreshObserver
import app.ixrorix.ShareObserver
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.R
import app.sytelio.IxroRixFilter
import app.talrebex.IxroRixListAdapter
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.ixrorix.order.DropdownLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView

/**
 * The staff boards' list (catalog/collectionList): IxroRixListViewModel loads the shop's board works
 * (Android_getIxroRixAndFilterQuery first, then pages of Android_getIxroRixListQuery) into
 * IxroRixListAdapter's cards under the count header; IxroRixListObserver and LoadingStateObserver
 * draw the list, the empty view and the loading bar. The filter panels over the list (category,
 * brand, height: DropdownLayouts holding IxroRixFilterLayouts) are what the filter buttons' click
 * listeners open and close; FilterObserver fills them with the options the first load offers, a
 * picked option (FilterPicked) closes its panel and loads the list again with it. Pulling the list
 * down loads it again too (DelegatingCallback.refreshIxroRix).
 */
class IxroRixListFragment : ActionBarFragment() {

    /** A picked option of one filter panel: the selection takes it, the panel's button shows it and the panel closes, loading the list again. */
    inner class FilterPicked(private val pick: (IxroRixFilter) -> Unit, private val kind: Int) : ItemSelectionListener {
        override fun onItemClick(item: IxroRixFilter) {
            pick(item)
            filterButton(kind).text = item.displayValue
            panel(kind).dismiss { viewModel.refresh() }
        }
    }

    val viewModel: IxroRixListViewModel by viewModels { IxroRixListViewModelFactory(IxroRixRepository()) }

    lateinit var categoryFilterLayout: DropdownLayout
    lateinit var brandFilterLayout: DropdownLayout
    lateinit var heightFilterLayout: DropdownLayout
    lateinit var tabBar: LinearLayout
    lateinit var tabBarLayout: TripleLayoutRecyclerView
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var recyclerView: RecyclerView? = null
    lateinit var emptyView: Lazy<TorlanixEmptyView>
    lateinit var loadingBar: Lazy<View>
    lateinit var categoryFilterButton: Lazy<TextView>
    lateinit var brandFilterButton: Lazy<TextView>
    lateinit var heightFilterButton: Lazy<TextView>
    val adapter: Lazy<IxroRixListAdapter> = lazy { IxroRixListAdapter() }

    val categoryFilterSelectionListener = FilterPicked({ viewModel.filters.category = it }, 0)
    val brandFilterSelectionListener = FilterPicked({ viewModel.filters.brand = it }, 1)
    val heightFilterSelectionListener = FilterPicked({ viewModel.filters.height = it }, 2)
    /** An open panel's button is shown selected. */
    val toggleListener = DropdownLayout.ToggleListener { layout, isShowing ->
        filterButton(listOf(categoryFilterLayout, brandFilterLayout, heightFilterLayout).indexOf(layout)).isSelected = isShowing
    }

    val filterPanel: DropdownLayout get() = categoryFilterLayout
    val sortPanel: DropdownLayout get() = heightFilterLayout
    fun headerPanel(): DropdownLayout = brandFilterLayout
    fun menuPanel(): DropdownLayout = heightFilterLayout
    fun optionsPanel(): DropdownLayout = categoryFilterLayout

    private fun panel(kind: Int) = listOf(categoryFilterLayout, brandFilterLayout, heightFilterLayout)[kind]
    private fun filterButton(kind: Int) = listOf(categoryFilterButton, brandFilterButton, heightFilterButton)[kind].value

    /** What the share sheet titles the list's shared link with (ShareObserver). */
    val shareable: IxroRixListFragment get() = this
    fun getShareTitle(): String = getString(StringResources.staff_board_list_title)

    /** A panel's choice applies when it closes: the list is loaded again from its first page. */
    fun onFilterPanelHidden() = viewModel.refresh()
    fun onSortPanelHidden() = viewModel.refresh()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.ixrorix_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(StringResources.staff_board_list_title)
        categoryFilterLayout = view.requireViewById(ViewIds.dropdown_ixrorix_category)
        brandFilterLayout = view.requireViewById(ViewIds.dropdown_ixrorix_brand)
        heightFilterLayout = view.requireViewById(ViewIds.dropdown_ixrorix_height)
        heightFilterLayout.dismissListener = DropdownDismissListener(this)
        tabBar = view.requireViewById(ViewIds.layout_ixrorix_list_tab)
        swipeRefreshLayout = view.requireViewById<SwipeRefreshLayout>(ViewIds.ptr_layout).apply {
            setOnRefreshListener { DelegatingCallback(this@IxroRixListFragment).refreshIxroRix() }
        }
        emptyView = lazyOf(view.requireViewById(ViewIds.empty_view))
        loadingBar = lazyOf(view.requireViewById(R.id.progress_bar))
        categoryFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_category))
        brandFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_brand))
        heightFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_height))
        tabBarLayout = view.requireViewById(ViewIds.rv_ixrorix_list)
        recyclerView = tabBarLayout.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@IxroRixListFragment.adapter.value
            // the next page once the last card shows (the view model stops after the last page)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        viewModel.fetchIxroRixList(LoadType.LOAD_MORE)
                    }
                }
            })
        }
        viewModel.listState.observe(viewLifecycleOwner, IxroRixListObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, RefreshObserver(this))
        viewModel.summary.observe(viewLifecycleOwner, FilterObserver(this))
        viewModel.shareUrl.observe(viewLifecycleOwner, ShareObserver(this))
        if (savedInstanceState == null && viewModel.listState.value == null) {
            viewModel.fetchIxroRixListAndFilter()
        }
    }

    override fun onDestroyView() {
        recyclerView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
