package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.jalnetix.FetchPickupListCoroutine
import app.jalnetix.GoToRetailStoreMapEvent
import app.jalnetix.KeyHideListener
import app.jalnetix.PickupSearchFocusListener
import app.jalnetix.RetailStoreAdapter
import app.jalnetix.RetailStorePickupListViewModel
import app.jalnetix.SearchRetailStoreCoroutine
import app.jalnetix.ShowEmptyView
import app.jalnetix.ShowPickupList
import app.resource.LayoutIds
import app.resource.ViewIds
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import kotlinx.coroutines.launch

/**
 * The retail store picker's pickup tab, by store name: the PX stores that take pickup orders
 * (FetchPickupListCoroutine over StoreRepository.fetchRetailStoreList), the list or its empty view
 * as the view model's showPickupList/emptyState say, under a search field that dims the list
 * while it has focus and looks stores up by name on the keyboard's search action
 * (SearchRetailStoreCoroutine). One row a store (app.jalnetix.RetailStoreAdapter); a row's tap
 * (app.promotion5.IndexedClickListener) opens the picker's pickup-store map on that store.
 */
class RetailStorePickupListFragment : Fragment() {

    companion object {
        /** The tab's title in the picker (pribebex SelectStoreHandler). */
        @JvmField
        val PICKUP_TAB_TITLE = R.string.select_retail_store_tab_pickup
    }

    internal val viewModel: RetailStorePickupListViewModel by viewModels()

    /** Dims the list while the search field has focus (PickupSearchFocusListener). */
    lateinit var blurView: View

    /** Whether the search field has focus (PickupSearchFocusListener). */
    var isSearchFocused = false

    private lateinit var listView: RecyclerView
    private lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.retail_store_pickup_list_fragment, container, false)
        val search: EditText = root.findViewById(ViewIds.retail_store_pickup_list_search)
        listView = root.findViewById(ViewIds.retail_store_pickup_list_recycler_view)
        emptyView = root.findViewById(ViewIds.retail_store_pickup_list_empty_view)
        blurView = root.findViewById(R.id.retail_store_pickup_list_blur)
        search.onFocusChangeListener = PickupSearchFocusListener(this)
        search.setOnKeyListener(KeyHideListener(this, search))
        // The keyboard's search action looks the stores up by the typed name (StoreRepository's search).
        search.setOnEditorActionListener { field, actionId, _ ->
            val query = field.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && query.isNotEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch { SearchRetailStoreCoroutine(viewModel, query).invoke() }
                true
            } else {
                false
            }
        }
        listView.layoutManager = LinearLayoutManager(requireContext())
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.adapter = RetailStoreAdapter(viewLifecycleOwner, viewModel)
        viewModel.showPickupList.value.observe(viewLifecycleOwner) {
            listView.visibility = if ((it as? ShowPickupList)?.shouldShow == true) View.VISIBLE else View.GONE
        }
        viewModel.loading.value.observe(viewLifecycleOwner) {
            if (it is GoToRetailStoreMapEvent) (activity as? SelectRetailStoreActivity)?.openRetailStoreMap(it.retailStorePickupList)
        }
        viewModel.emptyState.value.observe(viewLifecycleOwner) {
            emptyView.visibility = if ((it as? ShowEmptyView)?.shouldShow == true) View.VISIBLE else View.GONE
        }
        // No location is known here, so the stores come in the server's order.
        viewLifecycleOwner.lifecycleScope.launch {
            FetchPickupListCoroutine(viewModel, null, null).invoke()
        }
    }
}
