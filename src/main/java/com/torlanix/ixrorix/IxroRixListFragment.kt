package com.torlanix.ixrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixrorix.IxroRixListObserver
import app.ixrorix.IxroRixListViewModel
import app.ixrorix.IxroRixListViewModelFactory
import app.ixrorix.IxroRixRepository
import app.ixrorix.LoadType
import app.ixrorix.LoadingStateObserver
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.R
import app.talrebex.IxroRixListAdapter
import com.torlanix.views.TorlanixEmptyView

/**
 * The staff boards' list (catalog/collectionList): IxroRixListViewModel loads the shop's board works
 * (Android_getIxroRixAndFilterQuery first, then pages of Android_getIxroRixListQuery) into
 * IxroRixListAdapter's cards under the count header; IxroRixListObserver and LoadingStateObserver
 * draw the list, the empty view and the loading bar. The filter panels over the list (category,
 * brand, height) are what the filter buttons' click listeners open and close.
 */
class IxroRixListFragment : Fragment() {

    /** A filter panel over the list: shown, hidden, or dismissed with a callback run once hidden. */
    class Panel(private val view: View) {
        val isShowing: Boolean get() = view.isVisible
        fun show(onShown: (() -> Unit)?) {
            view.isVisible = true
            onShown?.invoke()
        }
        fun hide(onHidden: (() -> Unit)?) {
            view.isVisible = false
            onHidden?.invoke()
        }
        fun dismiss(onHidden: (() -> Unit)?) = hide(onHidden)
    }

    /** Leaves the list (the back button of the page). */
    inner class Navigator {
        fun navigateBack(result: Bundle?) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    val viewModel: IxroRixListViewModel by viewModels { IxroRixListViewModelFactory(IxroRixRepository()) }

    private lateinit var categoryPanel: Panel
    private lateinit var brandPanel: Panel
    private lateinit var heightPanel: Panel

    var recyclerView: RecyclerView? = null
    lateinit var emptyView: Lazy<TorlanixEmptyView>
    lateinit var loadingBar: Lazy<View>
    lateinit var categoryFilterButton: Lazy<TextView>
    lateinit var brandFilterButton: Lazy<TextView>
    lateinit var heightFilterButton: Lazy<TextView>
    val adapter: Lazy<IxroRixListAdapter> = lazy { IxroRixListAdapter() }

    val navigator = Navigator()
    val filterPanel: Panel get() = categoryPanel
    val sortPanel: Panel get() = heightPanel
    fun headerPanel(): Panel = brandPanel
    fun menuPanel(): Panel = heightPanel
    fun optionsPanel(): Panel = categoryPanel

    /** A panel's choice applies when it closes: the list is loaded again. */
    fun onFilterPanelHidden() = viewModel.fetchIxroRixListAndFilter()
    fun onSortPanelHidden() = viewModel.fetchIxroRixListAndFilter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.ixrorix_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(StringResources.staff_board_list_title)
        categoryPanel = Panel(view.requireViewById<View>(ViewIds.dropdown_ixrorix_category))
        brandPanel = Panel(view.requireViewById<View>(ViewIds.dropdown_ixrorix_brand))
        heightPanel = Panel(view.requireViewById<View>(ViewIds.dropdown_ixrorix_height))
        emptyView = lazyOf(view.requireViewById(ViewIds.empty_view))
        loadingBar = lazyOf(view.requireViewById(R.id.progress_bar))
        categoryFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_category))
        brandFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_brand))
        heightFilterButton = lazyOf(view.requireViewById(ViewIds.bn_board_tab_height))
        recyclerView = view.requireViewById<RecyclerView>(ViewIds.rv_ixrorix_list).apply {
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
        if (savedInstanceState == null && viewModel.listState.value == null) {
            viewModel.fetchIxroRixListAndFilter()
        }
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }
}
